// Stand-in for the player library's MediaSource (ExoPlayer 2.9): the windows it plays, in order.
package l4;

import java.util.List;

public abstract class j_2 {
    public abstract void windows(List<h_2> out);
}
