package app.prefs2;

/**
 * One callback with no arguments, called once the work is done.
 */
public interface Callback2 {
    void onComplete();

    /** The screen's settings control was tapped. */
    default void onSettingsClicked() {}
}
