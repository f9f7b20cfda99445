// Stand-in for the player library's PlaybackParameters (ExoPlayer 2.9).
package u3;

public class w_2 {
}
