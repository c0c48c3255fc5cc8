/*
 * Adapters pass the item itself, untyped, along with its position.
 */
package app.prefs2;

import android.view.View;

/** A tap on a list item: the view tapped, the item and its position. */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}
