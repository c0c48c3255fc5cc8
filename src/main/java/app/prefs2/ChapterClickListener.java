/*
 * One callback receiving the tapped view and the tile's position.
 */
package app.prefs2;

import android.view.View;

/** A tap on a chapter, option or media tile at a position. */
public interface ChapterClickListener {
    void onChapterClick(View view, int position);
}
