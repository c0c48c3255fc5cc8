/*
 * Lists the user's payment history in a vertical RecyclerView and opens a details screen for a
 * tapped entry. onViewCreated wires the back control and the adapter, registering this fragment as
 * the adapter's item listener. It then asks the presenter to load history, with this fragment as
 * the PaymentHistoryView callback. The presenter answers through showPaymentHistory, which fills
 * the adapter or shows the empty text, or through showPaymentError. View lookups go through
 * findCachedView, whose cache onDestroyView empties.
 */
package app.checkout;


import app.prefs2.ItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryDetailsActivity;
import com.sollador.solartech.R;

import app.payment.PaymentHistoryPresenter;
import app.payment.PaymentHistoryPresenterImpl;
import app.payment.PaymentHistoryView;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.session.SessionSettingsImpl;
import app.ui.adapter.PaymentHistoryAdapter;
import app.ui.course.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaymentHistoryFragment extends BaseFragment implements ItemClickListener, PaymentHistoryView {

    /**
     * Created in onViewCreated; loadPaymentHistory reports back through showPaymentHistory or
     * showPaymentError.
     */
    public PaymentHistoryPresenter presenter;
    public LinearLayoutManager layoutManager;
    public PaymentHistoryAdapter paymentHistoryAdapter;
    /**
     * Maps a view id to its view in the current tree, holding only successful lookups until
     * onDestroyView.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Caches only non-null lookups. It returns null when the view is null or the id is not found.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = cachedViews;
        // The int id is autoboxed for the map lookup, so an id that was never found gives null
        // here.
        View findViewById = map.get(i);
        if (findViewById == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(i);
                if (findViewById != null) {
                    map.put(i, findViewById);
                }
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that lookups after onDestroyView do not return views held from before it.
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new SessionSettingsImpl(getActivity());
        if (getArguments() != null) {
            getArguments().getString("BUNDLE_DIVISION_ID");
        }
        if (getArguments() != null) {
            getArguments().getString("CONTENTID");
        }
        if (getArguments() != null) {
            getArguments().getString("BUNDLE_COURSE_NAME");
        }

        paymentHistoryAdapter = new PaymentHistoryAdapter();

        presenter = new PaymentHistoryPresenterImpl(getContext());

        LinearLayout ivBack = (LinearLayout) findCachedView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(this);
        }
        new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView) findCachedView(R.id.rvPaymentHistory)).setLayoutManager(layoutManager);
        RecyclerView rvPaymentHistory = (RecyclerView) findCachedView(R.id.rvPaymentHistory);
        if (rvPaymentHistory != null) {
            rvPaymentHistory.setAdapter(paymentHistoryAdapter);
        }
        if (paymentHistoryAdapter != null) {
            // Without this assignment, item taps would not reach onItemClick.
            paymentHistoryAdapter.listener = this;
        }

        // Called last, after the adapter is attached, so a result delivered at once finds the
        // adapter and the empty text in place.
        presenter.loadPaymentHistory(this);
    }

    @Override
    public void showPaymentHistory(List<UserPaymentHistoryResponse> res) {
        // The callback may run when the fragment is no longer added to its activity; in that case
        // nothing is changed.
        if (!isAdded()) {
            return;
        }
        // A non-empty list hides the empty text with INVISIBLE, which keeps its layout space, and
        // replaces the adapter's whole list. An empty list only shows the empty text, and rows
        // already in the adapter stay.
        if (!res.isEmpty()) {
            TextView tvEmpty = (TextView) findCachedView(R.id.tvEmpty);
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.INVISIBLE);
            }
            if (paymentHistoryAdapter != null) {
                paymentHistoryAdapter.payments = res;
                paymentHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            TextView tvEmpty = (TextView) findCachedView(R.id.tvEmpty);
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPaymentError(String err) {
        // The error text is shown as a toast and the empty text is made visible; the adapter's
        // list is left as it was.
        DialogUtils.showToast(getContext(), err);
        TextView tvEmpty = (TextView) findCachedView(R.id.tvEmpty);
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_history, container, false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Integer viewId = view != null ? view.getId() : null;
        // Only the ivBack control leads back; other clicks do nothing beyond the base handler.
        if (viewId != null && viewId == R.id.ivBack) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        if (data instanceof UserPaymentHistoryResponse) {
            // Entries without a plan name show a toast instead of opening the details screen.
            if (((UserPaymentHistoryResponse) data).getPlanName() != null) {
                Intent intent = new Intent(getContext(), PaymentHistoryDetailsActivity.class);
                // The cast relies on UserPaymentHistoryResponse implementing Parcelable; the
                // record is sent under the INTENT_PAYMENT_DETAILS extra.
                intent.putExtra("INTENT_PAYMENT_DETAILS", (Parcelable) data);
                startActivity(intent);
            } else {
                DialogUtils.showToast(getContext(), "Not Available!!");
            }
        }
    }
}
