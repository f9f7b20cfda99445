// Stand-in for the player library's AdaptiveTrackSelection (ExoPlayer 2.9); a_2 is its Factory.
package w4;

public class a {
    public static class a_2 {
        public a_2(y4.k_2 bandwidthMeter) {
        }
    }
}
