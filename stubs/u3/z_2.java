// Stand-in for the player library's PlayerMessage (ExoPlayer 2.9): hands type and payload to a renderer.
package u3;

public class z_2 {
    private final a0_2 target;
    private int type;
    private Object payload;

    z_2(a0_2 target) { this.target = target; }

    public z_2 d(int type) { this.type = type; return this; }

    public z_2 c(Object payload) { this.payload = payload; return this; }

    public z_2 b() {
        target.messageType = type;
        target.payload = payload;
        return this;
    }
}
