/*
 * Dialog click listeners call one of these after closing the dialog.
 */
package app.prefs2;

/**
 * The two answers of a confirm dialog: the positive button confirms, the negative one dismisses.
 */
public interface ActivityCallback {
    void onConfirmed();

    void onDismissed();
}
