// Stand-in for the player library's DefaultBandwidthMeter (ExoPlayer 2.9).
package y4;

public class k_2 {
}
