/*
 * Lazily creates one alpha animation and hands the same object to every caller.
 */
package app.prefs2;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * One shared blinking animation (fades out and back every half second, until stopped), used to
 * mark a recording or a timer that is running out.
 */
public class AnimationProvider {

    /**
     * Null until the first getInstance call creates it.
     */
    public static AnimationProvider instance;

    public final Animation animation;

    public AnimationProvider() {
        animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500L);
        // REVERSE with INFINITE repeats makes each cycle fade out over 500 ms and back in over 500
        // ms.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
    }

    public static AnimationProvider getInstance() {
        if (instance == null) {
            instance = new AnimationProvider();
        }
        return instance;
    }

    public Animation getAnimation() {
        return animation;
    }

    /** Stops the blinking on every view that runs it. */
    public void stop() {
        animation.cancel();
    }
}
