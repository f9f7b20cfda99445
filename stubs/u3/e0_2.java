// Stand-in for the player library's Timeline (ExoPlayer 2.9).
package u3;

public class e0_2 {
}
