// Stand-in for the YouTube player library: the player service; it keeps what it is given.
package b.e.b.c.a.e;

import android.os.RemoteException;

public interface e {

    class a_2 {

        public static class a_3 implements e {

            public boolean fullscreenButton;
            public String style;
            public m listener;
            public String videoId;

            public void c(boolean show) throws RemoteException {
                fullscreenButton = show;
            }

            public void a(String style) throws RemoteException {
                this.style = style;
            }

            public void a(m listener) throws RemoteException {
                this.listener = listener;
            }

            public void a(String videoId, int startMillis) throws RemoteException {
                this.videoId = videoId;
                listener.a(videoId);
            }
        }
    }
}
