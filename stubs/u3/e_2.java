// Stand-in for the player library's EventLogger (ExoPlayer 2.9); logs nothing.
package u3;

public class e_2 {
}
