// Stand-in for the player library's TrackSelectionArray (ExoPlayer 2.9).
package w4;

public class g_2 {
}
