// Stand-in for the player library's DataSource (ExoPlayer 2.9); a is its Factory.
package y4;

public interface g_2 {
    interface a {
    }
}
