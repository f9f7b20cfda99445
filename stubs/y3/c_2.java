// Stand-in for the player library's DefaultExtractorsFactory (ExoPlayer 2.9).
package y3;

public class c_2 {
}
