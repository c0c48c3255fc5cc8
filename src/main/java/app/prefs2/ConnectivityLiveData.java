/*
 * Emits the connected state: the current value when observation starts, then updates from a
 * default-network callback registered only while observers are active.
 */
package app.prefs2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

/**
 * Whether the device has a connected network: true or false, updated while observed.
 */
public class ConnectivityLiveData extends LiveData<Boolean> {

    public final ConnectivityManager manager;

    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // Network callbacks arrive off the main thread, so postValue is used rather than
            // setValue.
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            postValue(false);
        }
    };

    public ConnectivityLiveData(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        // onActive runs on the main thread, so setValue gives observers the present state before
        // any callback arrives.
        setValue(info != null && info.isConnected());
        manager.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        // Unregistered when the last observer leaves; the next onActive registers it again.
        manager.unregisterNetworkCallback(callback);
    }
}
