/*
 * The constructor stores the AudioManager in a static field, which every later handleClick uses,
 * so one construction serves all screens.
 */
package helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * Plays the system key-click sound on every tap. A screen sets it up with new ClickHelper(this)
 * in onCreate.
 */
public class ClickHelper {

    private static AudioManager audioManager;

    public ClickHelper(Context context) {
        // Taking the application context keeps the static field from holding on to a screen.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static void handleClick(Context context) {
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
