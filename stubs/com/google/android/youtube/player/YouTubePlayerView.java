// Stand-in for the YouTube player library: checks for the YouTube app and hands out a mute player.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.e.b.c.a.b_2;
import b.e.b.c.a.c_2;
import b.e.b.c.a.d;
import b.e.b.c.a.e.n;
import b.e.b.c.a.e.s;

public class YouTubePlayerView extends FrameLayout implements d.e {

    public static final int MIN_VERSION_CODE = 1200;

    public n player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores key and calls the listener before returning, unlike the library's
     * initialize, which binds to the YouTube app's service and reports once that connects.
     */
    public void a(String key, d.b_2 listener) {
        Context context = getContext();
        c_2 result = c_2.SUCCESS;
        try {
            PackageInfo app = context.getPackageManager().getPackageInfo(s.a(context), 0);
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (!app.applicationInfo.enabled) {
                result = c_2.SERVICE_DISABLED;
            } else if (app.versionCode < MIN_VERSION_CODE) {
                result = c_2.SERVICE_VERSION_UPDATE_REQUIRED;
            } else if (network == null || !network.isConnected()) {
                result = c_2.NETWORK_ERROR;
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = c_2.SERVICE_MISSING;
        }
        if (result == c_2.SUCCESS) {
            player = new n(new b.e.b.c.a.e.e.a_2.a_3());
            listener.a(this, player, context instanceof b_2 && ((b_2) context).restored);
        } else {
            listener.a(this, result);
        }
    }
}
