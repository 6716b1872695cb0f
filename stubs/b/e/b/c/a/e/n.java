// Stand-in for the YouTube player library: the player.
package b.e.b.c.a.e;

import b.e.b.c.a.d;

public class n implements d {

    public final b.e.b.c.a.e.e b_4;
    public boolean fullscreen;

    public n(b.e.b.c.a.e.e service) {
        b_4 = service;
    }

    public void c(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
