// Stand-in for the player library's DefaultTrackSelector (ExoPlayer 2.9).
package w4;

public class c_2 {
    public c_2(a.a_2 factory) {
    }
}
