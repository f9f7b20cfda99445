// Stand-in for the player library's Renderer (ExoPlayer 2.9): track type and the last message it got.
package u3;

public class a0_2 {
    private final int trackType;
    public int messageType;
    public Object payload;

    public a0_2(int trackType) { this.trackType = trackType; }

    public int p() { return trackType; }
}
