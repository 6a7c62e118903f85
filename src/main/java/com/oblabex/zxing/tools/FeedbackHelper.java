/*
 * Signals a read code with a 150 ms beep on the music stream at volume 80, played only when
 * playBeep is set and the ringer is in normal mode. It then vibrates for 200 ms on every call.
 */
package com.oblabex.zxing.tools;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Tells the user a code was read: a short beep (when asked for) and a short vibration.
 */
public class FeedbackHelper {

    public static void play(Activity activity, boolean playBeep) {
        if (playBeep) {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Silent and vibrate ringer modes suppress the beep but not the vibration.
            if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
