/*
 * Base for bottom-sheet dialogs. It forwards success, token, error, finish and failure results to
 * the hosting BaseActivity, but only while the fragment is attached. It also makes subclasses
 * release their views when the view is destroyed.
 */
package app.ui.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.callbacks.AuthCallback
import app.error.HttpError
import app.ui.common.BaseActivity

    abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(),
        View.OnClickListener,
        AuthCallback {

        /**
         * Runs from onDestroyView after the superclass, so subclasses can drop view references
         * that would otherwise outlive the view.
         */
        abstract fun releaseViews()

        override fun onDestroyView() {
            super.onDestroyView()

            releaseViews()
        }

        override fun onSuccess(msg: String) {
            // The isAdded check skips results that arrive after detachment, when activity is null
            // and the cast would fail.
            if (isAdded) {
                (activity as BaseActivity).onSuccess(msg)
            }
        }

        override fun onTokenSaved(msg: String, status: Boolean?) {
            if (isAdded) {
                (activity as BaseActivity).onTokenSaved(msg, status!!)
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
