// Stand-in for the player library's TrackGroupArray (ExoPlayer 2.9).
package l4;

public class x_2 {
}
