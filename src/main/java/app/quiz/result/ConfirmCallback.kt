/*
 * Wraps a lambda as an ActivityCallback; the Boolean the lambda returns is discarded.
 */
package app.quiz.result

import app.prefs2.ActivityCallback

/**
 * Confirm action of QuestionFragment's permission dialog: confirming runs the given action, and
 * dismissing does nothing.
 */
class ConfirmCallback(private val action: () -> Boolean) : ActivityCallback {

    override fun onConfirmed() {
        action()
    }

    override fun onDismissed() {
    }
}
