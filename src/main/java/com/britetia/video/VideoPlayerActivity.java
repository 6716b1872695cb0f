/*
 * Plays one video in a YouTubePlayerView, using the id that RemoteFragment puts in the starting
 * intent. onCreate reads that id and calls playerView.a with the API key and this activity. The
 * first a overload then sets the player up through a chain of calls and passes the id unless
 * wasRestored is true. The second a overload either shows a dialog with a localized title, text
 * and button built for three named results, or shows a toast with the result's name. When the
 * dialog's request returns with REQ_RESOLVE_SERVICE_MISSING, onActivityResult repeats the same
 * playerView.a call.
 */
package com.britetia.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.widget.Toast;

import b.e.b.c.a.b_2;
import b.e.b.c.a.c_2;
import b.e.b.c.a.d;
import b.e.b.c.a.e.e;
import b.e.b.c.a.e.k;
import b.e.b.c.a.e.m;
import b.e.b.c.a.e.n;
import b.e.b.c.a.e.s;

import com.britetia.videogametrailers.R;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VideoPlayerActivity extends b_2 implements d.b_2 {

    /**
     * Passed with the dialog's intent for all three dialog cases, not only SERVICE_MISSING, and
     * matched in onActivityResult to start another attempt.
     */
    private static final int REQ_RESOLVE_SERVICE_MISSING = 1;

    public YouTubePlayerView playerView;

    public static final String KEY_VIDEO_ID = "video_id";
    public String videoId;

    // Define listener for YouTubePlayer
    public d.c_2 playerListener = new d.c_2() {

        @Override
        public void a(String s) {

        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }

        @Override
        public void a(d.a_2 playerError) {

        }

        @Override
        public void a() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_player);

        // getStringExtra returns null when the extra is absent, and that null would reach the
        // setup call that takes videoId.
        videoId = getIntent().getStringExtra(KEY_VIDEO_ID);

        playerView = findViewById(R.id.player);
        // The API key comes from a string resource, and this activity is passed so the a overloads
        // below can be called back.
        playerView.a(getString(R.string.api_key), this);

    }

    // Implement initialization listener methods
    @Override
    public void a(d.e provider, d player, boolean wasRestored) {

        // The cast throws ClassCastException if the player passed in is not an n.
        final n stream = (n) player;

        try {
            // Every call in this block goes through stream or its b_4 field, and a RemoteException
            // from any of them is rethrown wrapped in k, so setup stops at the first failure.
            stream.c(true);
            ((e.a_2.a_3) stream.b_4).c(false);
            ((e.a_2.a_3) stream.b_4).a(d.d_2.DEFAULT.name());
            ((e.a_2.a_3) stream.b_4).a(new m(stream, playerListener));

            // Queue the video unless the player was restored
            if (!wasRestored) {
                ((e.a_2.a_3) stream.b_4).a(videoId, 0);
            }
        } catch (RemoteException e) {
            throw new k(e);
        }
    }

    @Override
    public void a(d.e provider, c_2 result) {
        // When result.a() is true, a dialog with an action button is shown; otherwise a short
        // toast names the result.
        if (result.a()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Intent intent = null;

            switch (result) {
                case SERVICE_MISSING:
                    String packageName = s.a(this);
                    // The URI from s.a gets an id query parameter set to the package name from
                    // s.a(this), and the intent is limited to the com.android.vending package.
                    intent = new Intent(Intent.ACTION_VIEW)
                            .setData(s.a.buildUpon()
                                    .appendQueryParameter("id", packageName)
                                    .build())
                            .setPackage("com.android.vending")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    break;

                case SERVICE_VERSION_UPDATE_REQUIRED:
                    packageName = s.a(this);
                    intent = new Intent(Intent.ACTION_VIEW)
                            .setData(s.a.buildUpon()
                                    .appendQueryParameter("id", packageName)
                                    .build())
                            .setPackage("com.android.vending")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    break;

                case SERVICE_DISABLED:
                    // Builds a package: URI, so the settings screen opens on the details page for
                    // that package.
                    Uri uri = Uri.fromParts("package", s.a(this), null);
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(uri);
                    break;
            }

            // The listener gets the intent chosen above and the request code, which later reaches
            // onActivityResult.
            c_2.b_2 onClickListener = new c_2.b_2(this, intent, REQ_RESOLVE_SERVICE_MISSING);

            Resources resources = getResources();
            // Falls back to Locale.getDefault() when the resources, their configuration or its
            // locale is null.
            Locale locale = (resources == null || resources.getConfiguration() == null
                    || resources.getConfiguration().locale == null)
                    ? Locale.getDefault()
                    : resources.getConfiguration().locale;
            // English defaults, one per key, stay in place for any key the two calls below leave
            // untouched.
            Map<String, String> translations = new HashMap<>();
            translations.put("error_initializing_player", "An error occurred while initializing the YouTube player.");
            translations.put("get_youtube_app_title", "Get YouTube App");
            translations.put("get_youtube_app_text", "This app won't run without the YouTube App, which is missing from your device");
            translations.put("get_youtube_app_action", "Get YouTube App");
            translations.put("enable_youtube_app_title", "Enable YouTube App");
            translations.put("enable_youtube_app_text", "This app won't work unless you enable the YouTube App.");
            translations.put("enable_youtube_app_action", "Enable YouTube App");
            translations.put("update_youtube_app_title", "Update YouTube App");
            translations.put("update_youtube_app_text", "This app won't work unless you update the YouTube App.");
            translations.put("update_youtube_app_action", "Update YouTube App");
            b.e.b.a.b.j.d.a(translations, locale.getLanguage());
            // The map goes through the same call twice, first with the language code and then with
            // language and country, for example "en" and then "en_US".
            b.e.b.a.b.j.d.a(translations, locale.getLanguage() + "_" + locale.getCountry());
            // Every case below overwrites this default; a result outside the three cases reaches
            // default and throws instead of showing a dialog.
            String positiveButton = translations.get("error_initializing_player");
            String message = "";
            switch (result) {
                case SERVICE_MISSING:
                    positiveButton = translations.get("get_youtube_app_action");
                    message = translations.get("get_youtube_app_text");
                    builder.setTitle(translations.get("get_youtube_app_title"));
                    break;
                case SERVICE_DISABLED:
                    positiveButton = translations.get("enable_youtube_app_action");
                    message = translations.get("enable_youtube_app_text");
                    builder.setTitle(translations.get("enable_youtube_app_title"));
                    break;
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    positiveButton = translations.get("update_youtube_app_action");
                    message = translations.get("update_youtube_app_text");
                    builder.setTitle(translations.get("update_youtube_app_title"));
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected errorReason: " + result.name());
            }


            builder
                    .setMessage(message)
                    .setPositiveButton(positiveButton, onClickListener)
                    .create()
                    .show();

        } else {
            // The result's name is formatted into the error_player string resource and shown in a
            // long toast.
            String errorMessage = String.format(getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_RESOLVE_SERVICE_MISSING) {
            // Runs again whatever resultCode is, repeating the call made in onCreate, so its
            // outcome comes back through the a overloads.
            playerView.a(getString(R.string.api_key), this);
        }
    }
}
