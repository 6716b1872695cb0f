// Stand-in for the YouTube player library: where the YouTube app is found.
package b.e.b.c.a.e;

import android.content.Context;
import android.net.Uri;

public class s {

    public static final Uri a = Uri.parse("market://details");

    public static String a(Context context) {
        return "com.google.android.youtube";
    }
}
