/*
 * Loads payment history. When the network is available it builds the request from the session's
 * token, org, content app and user ids, shows a please-wait message and enqueues it with a
 * PaymentHistoryCallback; offline, it shows the no-connection message through the view.
 */
package app.payment;

import android.content.Context;

import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.lmsext.LMSExtManager;
import com.sollador.solartech.R;

import app.presenter.UserSession;
import app.session.SessionSettingsImpl;
import app.checkout.PaymentHistoryFragment;
import app.ui.course.BaseFragment;

import retrofit2.Call;

public final class PaymentHistoryPresenterImpl extends UserSession<Object> implements PaymentHistoryPresenter {

    public  PaymentHistoryPresenterImpl(Context context) {
        super(context);
        new SessionSettingsImpl(context);
    }

    @Override
    public void loadPaymentHistory(PaymentHistoryView mView) {

        // The view must be both a BaseFragment and a PaymentHistoryFragment, or the casts in the
        // branches below throw ClassCastException.
        if (isNetworkAvailable(mView)) {

            Call call = SolladorCloudClient
                    .getClient(getAccessToken())
                    .create(LMSExtManager.class)
                    .getPaymentHistory(
                            "1",
                            getOrgId(),
                            getContentAppId(),
                            getUserId()
                    );

            ((BaseFragment) mView).onSuccess(getResourceString(R.string.msg_pleaseWait));
            call.enqueue(new PaymentHistoryCallback(mView, this));

        } else {

            ((PaymentHistoryFragment) mView).showPaymentError(getResourceString(R.string.msg_no_netconnection));
        }
    }
}
