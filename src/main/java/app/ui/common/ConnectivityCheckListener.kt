/*
 * On confirmation, logs out through the dashboard's presenter only if an active network is
 * connected; dismissal does nothing.
 */
package app.ui.common

import android.content.Context
import android.net.ConnectivityManager
import app.prefs2.ActivityCallback
import com.sollador.enterprise.ui.activity.DashboardActivity

class ConnectivityCheckListener(val activity: DashboardActivity) : ActivityCallback {

    override fun onConfirmed() {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // Null network info means offline, so the confirmation is silently ignored.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            activity.presenter?.logout(activity)
        }
    }

    override fun onDismissed() {
    }
}
