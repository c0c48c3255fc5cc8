/*
 * One callback; the action code tells which of the item's actions was chosen.
 */
package app.prefs2;

import android.view.View;

/** An action on a media item: the view, the media, its position and the action code (700...). */
public interface MediaClickListener {
    void onMediaClick(View view, Object media, int position, int action);
}
