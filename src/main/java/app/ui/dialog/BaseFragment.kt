/*
 * Base for dialog fragments. It routes success, token, error, finish and failure results to the
 * host BaseActivity, but only while attached. It also keeps a map of views by id, which is emptied
 * each time the view is destroyed.
 */
package app.ui.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import app.callbacks.AuthCallback
import app.error.HttpError
import app.ui.common.BaseActivity

    abstract class BaseFragment : DialogFragment(), View.OnClickListener, AuthCallback {

        /**
         * Keyed by view id. Entries belong only to the current view hierarchy, which is why
         * onDestroyView clears the map.
         */
        val viewCache = mutableMapOf<Int, View>()

        override fun onDestroyView() {
            super.onDestroyView()

            // Clearing runs after the superclass, so no cached view keeps pointing at a destroyed
            // hierarchy. Subclasses that override this should call through to keep the shared map
            // emptied.
            clearViewCache()
        }

        /**
         * Empties the view cache; subclasses that keep their own cache override this to clear it.
         */
        open fun clearViewCache() {
            viewCache.clear()
        }

        override fun onTokenSaved(msg: String, status: Boolean?) {
            if (isAdded) {
                (activity as BaseActivity).onTokenSaved(msg, status!!)
            }
        }

        override fun onSuccess(msg: String) {
            if (isAdded) {
                (activity as BaseActivity).onSuccess(msg)
            }
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            if (isAdded) {
                (activity as BaseActivity).onError(errorCode, errorMessage)
            }
        }

        override fun onFinished() {
            if (isAdded) {
                (activity as BaseActivity).onFinished()
            }
        }

        override fun onFailure(error: HttpError) {
            if (isAdded) {
                (activity as BaseActivity).onFailure(error)
            }
        }

        override fun onClick(view: View?) { /* no-op */
        }
    }
