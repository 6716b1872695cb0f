// Stand-in for the YouTube player library: its dialog strings' translations.
package b.e.b.a.b.j;

import java.util.Map;

public class d {

    private static final String[][] FRENCH = {
        {"get", "Installer", "Cette application ne fonctionne pas sans l'application YouTube, absente de l'appareil."},
        {"enable", "Activer", "Cette application ne fonctionne que si l'application YouTube est activ\u00e9e."},
        {"update", "Mettre \u00e0 jour", "Cette application ne fonctionne que si l'application YouTube est \u00e0 jour."},
    };

    // Puts the translations held for the locale ("fr", "fr_CA", ...) into the map.
    public static void a(Map<String, String> translations, String locale) {
        for (String[] dialog : "fr".equals(locale) ? FRENCH : new String[0][]) {
            translations.put(dialog[0] + "_youtube_app_title", dialog[1] + " l'application YouTube");
            translations.put(dialog[0] + "_youtube_app_action", dialog[1] + " l'application YouTube");
            translations.put(dialog[0] + "_youtube_app_text", dialog[2]);
        }
    }
}
