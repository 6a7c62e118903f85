/*
 * Shares one MediaPlayer reference app-wide: classes in this package set it, and screens reach the
 * same instance through getInstance.
 */
package com.calroria.messagelist.messages;

import android.media.MediaPlayer;

/**
 * Holds the player of voice messages shared by the list, so a screen can replay the clip playing now.
 */
public class ViewHolderController {
    private static final ViewHolderController INSTANCE = new ViewHolderController();
    private MediaPlayer mediaPlayer;

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Plays the current clip again from its start. */
    public void replayVoice() {
        // The player is rewound only while it is playing; a null, paused or stopped player is left
        // as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        }
    }
}
