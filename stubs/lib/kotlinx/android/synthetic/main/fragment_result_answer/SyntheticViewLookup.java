// Stand-in for the lookup that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no
// longer available for this Kotlin version) generated into each fragment: the view with that id in
// the fragment's view, or null when the fragment has no view.
package kotlinx.android.synthetic.main.fragment_result_answer;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViewLookup {

    private SyntheticViewLookup() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
