/*
 * Implements payment order creation and verification against the LMS extension service, taking the
 * login app id from session settings and the org id and access token from UserSession. Each method
 * shows a please-wait message and enqueues the call with its own callback; without a network it
 * shows the checkout screen's no-network error instead. The callbacks end the wait state, unwrap
 * the untyped data into a typed list through a JSON round trip, and pass the first element to the
 * view or report a generic error. The view passed in must be a BaseFragment and, on the offline
 * path, a CheckoutFragment.
 */
package app.payment2;

import android.content.Context;

import app.callbacks.AuthCallback;
import app.checkout.CheckoutFragment;
import app.presenter.UserSession;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.course.BaseFragment;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.lmsext.LMSExtManager;
import com.sollador.cloud.requestmodel.SolladorPaymentVerification;
import com.sollador.cloud.requestmodel.SolladorRazorPaymentReq;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPayRes;
import com.sollador.cloud.responsemodel.payments.SolladorRazorPaymentIdRes;
import com.sollador.solartech.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class  PaymentPresenterImpl extends UserSession<Object> implements PaymentPresenter {

    /**
     * Built in the constructor from the same context; it supplies the login app id for order
     * requests.
     */
    public SessionSettings repository;

    public PaymentPresenterImpl(Context context) {
        super(context);
        repository = new SessionSettingsImpl(context);
    }

    @Override
    public void createRazorOrder(PaymentView view, String amount, String planId, String custId) {
        if (isNetworkAvailable((AuthCallback)view)) {
            // Request arguments are app id, customer id, amount, the fixed code 203 as text, org
            // id and plan id, in the order the request constructor takes them.
            Call call = SolladorCloudClient.getClient(
                    getAccessToken()).create(LMSExtManager.class).generateRazorPayOrderId(new SolladorRazorPaymentReq(
                            repository.getLoginAppId(),custId,amount,String.valueOf(203),getOrgId(),planId
            ));
            ((BaseFragment) view).onSuccess(getResourceString(R.string.msg_pleaseWait));

            // The please-wait message is shown before enqueueing, so a callback's onFinished
            // always comes after it.
            call.enqueue(new OrderCallback(view,this));
        } else {
            getResourceString(R.string.msg_no_netconnection);
            ((CheckoutFragment) view).showNoNetworkError();
        }
    }

    @Override
    public void verifyPayment(PaymentView view, String signature, String id, String ref, String status) {
        if (isNetworkAvailable((AuthCallback)view)) {
            // id is passed separately from the verification body, which carries signature, ref,
            // code 203 as text, status and org id.
            Call call = SolladorCloudClient.getClient(
                    getAccessToken()).create(LMSExtManager.class).paymentVerification(
                            id,new SolladorPaymentVerification(signature,ref, String.valueOf(203),status,getOrgId()));
            ((BaseFragment) view).onSuccess(getResourceString(R.string.msg_pleaseWait));

            call.enqueue(new VerifyCallback(view,this));
        }
        else{
            getResourceString(R.string.msg_no_netconnection);
            ((CheckoutFragment) view).showNoNetworkError();
        }
    }

    /**
     * Each callback keeps the view and presenter it was created with; a null view makes every
     * branch return without reporting anything.
     */
    private final class OrderCallback implements Callback {

        private final PaymentView view;
        private final PaymentPresenterImpl presenter;

        public OrderCallback(PaymentView view, PaymentPresenterImpl presenter) {
            this.view = view;
            this.presenter = presenter;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // onFinished comes first so the wait state ends before any error is shown.
            if (view != null) {
                ((AuthCallback) view).onFinished();
            }
            if (view != null) {
                view.showOrderError(presenter.getResourceString(R.string.msg_something_wrong));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call call, Response response) {
            if (view != null) {
                ((AuthCallback) view).onFinished();
            }

            SolladorCloudBaseResponse res = (SolladorCloudBaseResponse) response.body();
            if (presenter.checkResponse(response,view) && res != null) {
                // res.data is re-serialised and parsed so an untyped payload becomes a typed list;
                // a null data parses to null and reports a generic error.
                List<SolladorRazorPaymentIdRes> planRes = new Gson().fromJson(
                        new Gson().toJson(res.data),
                        new OrderIdListType().getType());

                // Only the first order id is used: a two-element list shows element 0, while an
                // empty list falls through to the generic error below.
                if (planRes != null && !planRes.isEmpty()) {
                    if (view == null) {
                        return;
                    }
                    view.showOrderId(planRes.get(0));
                    return;
                }
                if (view == null) {
                    return;
                }
            } else if (view == null) {
                return;
            }

            // Reached on a failed checkResponse, a null body, or a null or empty list.
            view.showOrderError(presenter.getResourceString(R.string.msg_something_wrong));
        }
    }

    private final class VerifyCallback implements Callback {

        private final PaymentView view;
        private final PaymentPresenterImpl presenter;

        public VerifyCallback(PaymentView view, PaymentPresenterImpl presenter) {
            this.view = view;
            this.presenter = presenter;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            if (view != null) {
                ((AuthCallback) view).onFinished();
            }
            if (view != null) {
                view.showVerificationError(presenter.getResourceString(R.string.msg_something_wrong));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call call, Response response) {
            if (view != null) {
                ((AuthCallback) view).onFinished();
            }

            SolladorCloudBaseResponse res = (SolladorCloudBaseResponse) response.body();
            if (presenter.checkResponse(response,view) && res != null) {
                // Same JSON round trip as the order path; a null data parses to null and ends in
                // the verification error.
                List<SolladorRazorPayRes> planRes = new Gson().fromJson(
                        new Gson().toJson(res.data),
                        new VerifyListType().getType());

                if (planRes != null && !planRes.isEmpty()) {
                    if (view == null) {
                        return;
                    }
                    // Only the first entry's subscription status, an int, is passed on.
                    view.showSubscriptionStatus(planRes.get(0).getSubscriptionStatus());
                    return;
                }
                if (view == null) {
                    return;
                }
            } else if (view == null) {
                return;
            }

            view.showVerificationError(presenter.getResourceString(R.string.msg_something_wrong));
        }
    }

    /**
     * The wildcard bound makes Gson build each element as SolladorRazorPaymentIdRes, as
     * VerifyListType does for SolladorRazorPayRes.
     */
    private static final class OrderIdListType extends TypeToken<List<? extends SolladorRazorPaymentIdRes>> {
    }

    private static final class VerifyListType extends TypeToken<List<? extends SolladorRazorPayRes>> {
    }

}
