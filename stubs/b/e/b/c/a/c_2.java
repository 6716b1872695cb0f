// Stand-in for the YouTube player library: how initialization ended.
package b.e.b.c.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public enum c_2 {
    SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, NETWORK_ERROR;

    public boolean a() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    public static class b_2 implements DialogInterface.OnClickListener {

        private final Activity activity;
        private final Intent intent;
        private final int requestCode;

        public b_2(Activity activity, Intent intent, int requestCode) {
            this.activity = activity;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
