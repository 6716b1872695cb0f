// Stand-in for the YouTube player library: the activity that hosts the player view.
package b.e.b.c.a;

import android.app.Activity;
import android.os.Bundle;

public class b_2 extends Activity {

    public boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }
}
