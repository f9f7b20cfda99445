// Stand-in for the player library's PlayerMessage (ExoPlayer 2.9): hands type and payload to a renderer.
package com.google.android.exoplayer2;

public class PlayerMessage {
    private final Renderer target;
    private int type;
    private Object payload;

    PlayerMessage(Renderer target) { this.target = target; }

    public PlayerMessage setType(int type) { this.type = type; return this; }

    public PlayerMessage setPayload(Object payload) { this.payload = payload; return this; }

    /**
     * Delivered at once here; ExoPlayer delivers it on its playback thread.
     */
    public PlayerMessage send() {
        target.messageType = type;
        target.payload = payload;
        return this;
    }
}
