// Stand-in for ExoPlayer's AdaptiveTrackSelection and its Factory
// (com.google.android.exoplayer2.trackselection, not served here): MediaPlayer picks its own tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
