/*
 * Turns the payment history reply into a typed list for the view. After onFinished, an accepted
 * non-null body has its data re-read as a list of UserPaymentHistoryResponse; a non-empty list is
 * shown, while an empty list, rejected response, null body or network failure all show the generic
 * something-wrong message.
 */
package app.payment;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of the payment history request.
 */
public final class PaymentHistoryCallback implements Callback {

    public final PaymentHistoryView view;

    public PaymentHistoryCallback(
            PaymentHistoryView view,
            PaymentHistoryPresenterImpl presenter) {

        this.view = view;
        this.presenter = presenter;
    }

    public final PaymentHistoryPresenterImpl presenter;

    @Override
    public void onResponse(Call call, Response response) {

        if (view != null) view.onFinished();

        SolladorCloudBaseResponse planRes = (SolladorCloudBaseResponse) response.body();

        if (presenter.checkResponse(response, view) && planRes != null) {

            TypeToken<List<? extends UserPaymentHistoryResponse>> widgetsType =
                    new PaymentHistoryTypeToken();

            // Serializing data back to JSON and parsing it with the type token rebuilds the
            // untyped data of the raw response as typed list items.
            List<UserPaymentHistoryResponse> plans = new Gson()
                    .fromJson(new Gson().toJson(planRes.data), widgetsType.getType());


            if (plans != null && !plans.isEmpty()) {
                if (view == null) return; else view.showPaymentHistory(plans);
                return;
            }
            // Reached with an empty or null list; a non-null view falls through to the error
            // below.
            if (view == null) return;
        } else
            if (view == null) return;

            view.showPaymentError(presenter.getResourceString(R.string.msg_something_wrong));
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        if (view != null) view.onFinished();
        if (view != null) view.showPaymentError(presenter.getResourceString(R.string.msg_something_wrong));
    }
}
