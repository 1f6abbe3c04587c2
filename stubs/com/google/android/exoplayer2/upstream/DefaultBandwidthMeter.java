// Stand-in for ExoPlayer's DefaultBandwidthMeter (com.google.android.exoplayer2.upstream, not served
// here): nothing is measured.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
