// Stand-in for the player library's Player interface (ExoPlayer 2.9); b is its EventListener.
package u3;

public interface y_2 {
    interface b {
        void j();

        void f(e0_2 timeline, Object manifest, int reason);

        void c(boolean isLoading);

        void b(boolean playWhenReady, int playbackState);

        void g(int repeatMode);

        void d(int reason);

        void n(l4.x_2 trackGroups, w4.g_2 selections);

        void h(h_2 error);

        void o(boolean shuffle);

        void p(w_2 parameters);
    }
}
