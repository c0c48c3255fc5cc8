/*
 * onCreateActionMode returns true so that the selection mode starts. The prepare and click
 * callbacks return false, so the menu is left as built and no item is handled here, and the
 * system's own actions run.
 */
package app.ui.course;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The selection action mode of the task answer's text field: the standard text actions, unchanged.
 */
public final class EditTextCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
