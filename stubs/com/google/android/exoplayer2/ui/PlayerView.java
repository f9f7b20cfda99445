// Stand-in for the player library's PlayerView (ExoPlayer 2.9 UI): a plain black surface.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private SimpleExoPlayer player;
    private int resizeMode;

    public PlayerView(Context context) { this(context, null); }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Only stored: this view draws no video and shows no controls.
     */
    public void setPlayer(SimpleExoPlayer player) { this.player = player; }

    public void setResizeMode(int resizeMode) { this.resizeMode = resizeMode; }
}
