// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2.trackselection, not served
// here): MediaPlayer picks its own tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
