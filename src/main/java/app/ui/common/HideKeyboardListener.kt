package app.ui.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the keyboard on click and then goes back. The keyboard is hidden first, so the back press
 * does not only dismiss the keyboard.
 */
class HideKeyboardListener(val activity: BaseActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        activity.onBackPressed()
    }
}
