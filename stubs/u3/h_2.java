// Stand-in for the player library's ExoPlaybackException (ExoPlayer 2.9).
package u3;

public class h_2 extends Exception {
    public h_2(Throwable cause) { super(cause); }
}
