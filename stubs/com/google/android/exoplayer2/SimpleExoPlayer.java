// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer2, not served here): a small
// player over android.media.MediaPlayer. State changes reach the listeners on the main looper.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /** Opens the source's Uri (a file path or an http address) and prepares it. */
    public void prepare(ExtractorMediaSource mediaSource) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(STATE_READY);
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("SimpleExoPlayer", "playback error " + what + "/" + extra);
                // An error here is only logged and the state returned to STATE_IDLE. ExoPlayer
                // also reports errors to its listeners through onPlayerError, which this listener
                // type does not have.
                setState(STATE_IDLE);
                return true;
            }
        });
        setState(STATE_BUFFERING);
        try {
            mediaPlayer.setDataSource(mediaSource.getUri().toString());
        } catch (IOException e) {
            Log.e("SimpleExoPlayer", "cannot open " + mediaSource.getUri(), e);
            setState(STATE_IDLE);
            return;
        }
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        mediaPlayer.prepareAsync();
    }

    /** Starts playback once ready, or pauses it. */
    public void setPlayWhenReady(boolean playWhenReady) {
        // ExoPlayer reports a change of playWhenReady to its listeners through
        // onPlayerStateChanged. This stub only stores the flag and notifies no listener.
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || playbackState != STATE_READY) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    /** Frees the MediaPlayer; nothing more is reported after this. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setVideoSurfaceHolder(null);
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    /** The surface the video is shown on (PlayerView hands over its own). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
            if (mediaPlayer != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                mediaPlayer.setDisplay(holder);
            }
        } else if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    private void setState(final int state) {
        playbackState = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }
}
