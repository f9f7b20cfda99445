// Stand-in for the player library's ConcatenatingMediaSource (ExoPlayer 2.9).
package l4;

import java.util.List;

public class e_2 extends j_2 {
    private final j_2[] sources;

    public e_2(j_2... sources) { this.sources = sources; }

    @Override
    public void windows(List<h_2> out) {
        for (j_2 source : sources) source.windows(out);
    }
}
