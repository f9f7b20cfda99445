// Stand-in for the player library's Player interface (ExoPlayer 2.9) with its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    interface EventListener {
        void onSeekProcessed();

        /**
         * The stub engine never calls onTimelineChanged, onLoadingChanged or onTracksChanged,
         * which the real player reports after prepare.
         */
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onPositionDiscontinuity(int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections);

        void onPlayerError(ExoPlaybackException error);

        void onShuffleModeEnabledChanged(boolean shuffle);

        void onPlaybackParametersChanged(PlaybackParameters parameters);
    }
}
