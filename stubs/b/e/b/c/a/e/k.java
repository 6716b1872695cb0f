// Stand-in for the YouTube player library: an unchecked RemoteException.
package b.e.b.c.a.e;

import android.os.RemoteException;

public class k extends RuntimeException {

    public k(RemoteException cause) {
        super(cause);
    }
}
