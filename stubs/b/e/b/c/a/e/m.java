// Stand-in for the YouTube player library: forwards the service's calls to the state listener.
package b.e.b.c.a.e;

import b.e.b.c.a.d;

public class m {

    private final d.c_2 listener;

    public m(n player, d.c_2 listener) {
        this.listener = listener;
    }

    public void a(String videoId) {
        listener.a(videoId);
    }
}
