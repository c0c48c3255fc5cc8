/*
 * Posts a please-wait message to the UI thread of the activity reached through the owner's this$0,
 * and does nothing when that activity is null.
 */
package app.office.control;

import android.app.Activity;

import com.sollador.enterprise.utility.customviews.office.system.MainControl$1;
import com.sollador.solartech.R;

import app.prefs2.MessageRunnable;

public final class WaitDialogTask implements Runnable {
    
    public final MainControl$1 owner;
    
    public WaitDialogTask( MainControl$1 owner) {
        this.owner =owner;
    }
    
    @Override
    public final void run() {
       MainControl$1 handler = owner;
        
        Activity activity = handler.this$0.getActivity();
        // The string is looked up only when an activity exists, because getString needs a Context.
        String message = activity != null ? activity.getString( R.string.msg_pleaseWait) : null;
        
        if(activity !=null) {
            try{
                // Anything thrown while posting is caught and discarded, so run always returns
                // normally.
                activity.runOnUiThread(
                 new MessageRunnable(activity, activity, message)
                );
            } catch(Exception e) {
            }
        }
    }
    
}
