// Stand-in for the YouTube player library: the player and its listeners.
package b.e.b.c.a;

public interface d {

    interface b_2 {
        void a(e provider, d player, boolean wasRestored);

        void a(e provider, b.e.b.c.a.c_2 result);
    }

    interface c_2 {
        void a(String videoId);

        void b();

        void c();

        void a(a_2 error);

        void a();
    }

    interface e {
    }

    enum a_2 {
        UNKNOWN
    }

    enum d_2 {
        DEFAULT
    }
}
