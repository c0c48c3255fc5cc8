/*
 * Shows the details of one payment record, which arrives in the fragment arguments under
 * BUNDLE_PAYMENT_DETAILS. onViewCreated reads that record and fills each text view it finds
 * through findCachedView. That method memoizes view lookups in cachedViews, and onDestroyView
 * clears them. Dates come as epoch-second strings, and formatDate turns them into readable text.
 * The record's subject list goes to a SubjectAdapter shown in a vertical RecyclerView, and the
 * back control is wired to onClick, which passes the press to the activity.
 */
package app.checkout;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.lmsuser.UserPaymentHistoryResponse;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import app.payment.PaymentHistoryPresenterImpl;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.SubjectAdapter;
import app.ui.course.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PaymentDetailsFragment extends BaseFragment implements ItemClickListener {


    /**
     * Set in onViewCreated from the arguments; it stays null when there are no arguments or no
     * parcelable under that key.
     */
    public UserPaymentHistoryResponse paymentDetails;
    public LinearLayoutManager layoutManager;
    public SubjectAdapter courseAdapter;
    /**
     * Supplies the student class name that is shown as the course name, rather than a field of the
     * payment record.
     */
    public SessionSettings presenter;
    /**
     * Maps a view id to the view found for it in the current view tree. findCachedView fills it
     * and onDestroyView empties it.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that lookups after onDestroyView do not return views held from before it.
        cachedViews.clear();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new SessionSettingsImpl(getActivity());
        // Null when getArguments() is null or the key is absent. Every read below checks for that.
        paymentDetails = getArguments() != null ? (UserPaymentHistoryResponse) getArguments().getParcelable("BUNDLE_PAYMENT_DETAILS") : null;
        if (getArguments() != null) {
            getArguments().getString("CONTENTID");
        }
        if (getArguments() != null) {
            getArguments().getString("BUNDLE_COURSE_NAME");
        }

        courseAdapter = new SubjectAdapter();

        new PaymentHistoryPresenterImpl(getContext());

        TextView tv_courseName = (TextView) findCachedView(R.id.tv_courseName);
        if (tv_courseName != null) {
            tv_courseName.setText(presenter.getStudentClassName());
        }

        // Both period rows are filled only when the record and its plan duration are present;
        // otherwise they keep the layout's own text.
        if (paymentDetails != null && paymentDetails.getPlanDuration() != null) {
            TextView tv_course_details = (TextView) findCachedView(R.id.tv_course_details);
            if (tv_course_details != null) {
                StringBuilder string = new StringBuilder("Course Period: ");
                String startDate = paymentDetails != null ? paymentDetails.getDivisionStartDate() : null;
                // requireNonNull throws NullPointerException when the start date is missing, so a
                // record with a plan duration must also carry both division dates.
                Objects.requireNonNull(startDate);
                string.append(formatDate(startDate)).append('-');
                String endDate = paymentDetails != null ? paymentDetails.getDivisionEndDate() : null;
                Objects.requireNonNull(endDate);
                // The text reads "Course Period: " followed by the formatted start, a hyphen with
                // no spaces around it, then the formatted end.
                tv_course_details.setText(string.append(formatDate(endDate)).toString());
            }

            TextView tv_coursePeriod = (TextView) findCachedView(R.id.tv_coursePeriod);
            if (tv_coursePeriod != null) {
                StringBuilder string = new StringBuilder("Subscription period: ");
                Object days = paymentDetails != null ? paymentDetails.getPlanDuration() : null;
                // A duration of 30 gives "Subscription period: 30 Days".
                tv_coursePeriod.setText(string.append(days).append(" Days").toString());
            }
        }

        TextView tv_course_period = (TextView) findCachedView(R.id.tv_course_period);
        if (tv_course_period != null) {
            String courseperiod = paymentDetails != null ? paymentDetails.getDivisionName() : null;
            tv_course_period.setText(courseperiod);
        }
        TextView tv_courseNature = (TextView) findCachedView(R.id.tv_courseNature);
        if (tv_courseNature != null) {
            String coursenature = paymentDetails != null ? paymentDetails.getPlanName() : null;
            tv_courseNature.setText(coursenature);
        }
        TextView tv_coursePrice = (TextView) findCachedView(R.id.tv_coursePrice);
        if (tv_coursePrice != null) {
            Object courseprice = paymentDetails != null ? paymentDetails.getAmountPaid() : null;
            // String concatenation turns a null amount into the text null after the currency
            // symbol.
            tv_coursePrice.setText("\u20b9" + courseprice);
        }

        String courseStatus = paymentDetails != null ? paymentDetails.getPayStatus() : null;
        // Only the exact string 604 shows Success; any other status, including null when there is
        // no record, shows Failed.
        if (Objects.equals(courseStatus, "604")) {
            TextView tv_courseStatus = (TextView) findCachedView(R.id.tv_courseStatus);
            if (tv_courseStatus != null) {
                tv_courseStatus.setText("Success");
            }
        } else {
            TextView tv_courseStatus = (TextView) findCachedView(R.id.tv_courseStatus);
            if (tv_courseStatus != null) {
                tv_courseStatus.setText("Failed");
            }
        }

        TextView tv_packagePrice = (TextView) findCachedView(R.id.tv_packagePrice);
        if (tv_packagePrice != null) {
            Object packagePrice = paymentDetails != null ? paymentDetails.getAmount() : null;
            tv_packagePrice.setText("\u20b9" + packagePrice);
        }

        TextView tv_discountPrice = (TextView) findCachedView(R.id.tv_discountPrice);
        if (tv_discountPrice != null) {
            Object offerprice = paymentDetails != null ? paymentDetails.getOfferAmount() : null;
            // The discount gets a leading minus sign before the currency symbol, so it reads as a
            // deduction from the package price.
            tv_discountPrice.setText("-\u20b9" + offerprice);
        }

        TextView tv_Reference = (TextView) findCachedView(R.id.tv_Reference);
        if (tv_Reference != null) {
            String orderid = paymentDetails != null ? paymentDetails.getOrderId() : null;
            tv_Reference.setText(orderid);
        }

        String paymentType = paymentDetails != null ? paymentDetails.getOsType() : null;

        // Only the exact string 203 shows ANDROID; any other value, null included, shows WEB.
        if (Objects.equals(paymentType, "203")) {
            TextView tv_Device = (TextView) findCachedView(R.id.tv_Device);
            if (tv_Device != null) {
                tv_Device.setText("ANDROID");
            }
        } else {
            TextView tv_Device = (TextView) findCachedView(R.id.tv_Device);
            if (tv_Device != null) {
                tv_Device.setText("WEB");
            }
        }


        TextView tv_PurchasedOn = (TextView) findCachedView(R.id.tv_PurchasedOn);
        if (tv_PurchasedOn != null) {
            String created = paymentDetails != null ? paymentDetails.getCreated() : null;
            // The created value is shown as received, whereas the expiry below passes through
            // formatDate.
            tv_PurchasedOn.setText(created);
        }

        TextView tv_ExpiresOn = (TextView) findCachedView(R.id.tv_ExpiresOn);
        if (tv_ExpiresOn != null) {
            String enddate = paymentDetails != null ? paymentDetails.getDivisionEndDate() : null;
            // This row needs an end date: when the view exists and the record or its end date is
            // null, requireNonNull throws NullPointerException.
            Objects.requireNonNull(enddate);
            tv_ExpiresOn.setText(formatDate(enddate));
        }

        LmsLinearLayout iv_back_history = (LmsLinearLayout) findCachedView(R.id.iv_back_history);
        if (iv_back_history != null) {
            // Clicks go to onClick, which reacts only to the iv_back_history id.
            iv_back_history.setOnClickListener(this);
        }


        Context requireContext = getActivity();
        // Orientation 1 is RecyclerView.VERTICAL, and false keeps items in normal rather than
        // reversed order.
        layoutManager = new LinearLayoutManager(requireContext, 1, false);
        ((RecyclerView) findCachedView(R.id.rv_content_list)).setLayoutManager(layoutManager);
        RecyclerView rv_content_list = (RecyclerView) findCachedView(R.id.rv_content_list);
        if (rv_content_list != null) {
            rv_content_list.setAdapter(courseAdapter);
        }

        Collection subjects = paymentDetails != null ? paymentDetails.getSubjects() : null;
        // The adapter gets subjects only for a non-empty list; for a null or empty list it keeps
        // whatever list it had when created.
        if (subjects != null && !subjects.isEmpty()) {
            SubjectAdapter subjectAdapter = courseAdapter;
            if (subjectAdapter != null) {
                subjectAdapter.subjects = (paymentDetails != null ? paymentDetails.getSubjects() : null);
                subjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses value as whole seconds since the epoch and multiplies by 1000 for the millisecond
     * Date constructor. It then formats as two-digit day, short month name, four-digit year and
     * 12-hour time with AM or PM, in the default locale and time zone. For example, 90 becomes
     * 90000 ms. A non-numeric or null string throws NumberFormatException, and each call builds
     * its own SimpleDateFormat.
     */
    public final String formatDate(String value) {
        // Timestamp in seconds
        long expiry = Long.parseLong(value);
        long lexpiry = expiry * 1000;
        Date expiryDate = new Date(lexpiry);
        String mDate =
                new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(expiryDate);

        return mDate;
    }


    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_payment_details_history, container, false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Boxed so that a null view gives a null id instead of a call on null.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.iv_back_history) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                // Leaves this screen the same way the system back action does.
                activity.onBackPressed();
            }
        }
    }

    /**
     * Returns null when the view is null or the id is not found. A miss is not cached, so that id
     * is searched again on the next call.
     */
    public View findCachedView(int i) {
        View findViewById;
        Map map = cachedViews;
        findViewById = (View) map.get(Integer.valueOf(i));
        // A cached hit skips the tree search; a miss searches the current view tree.
        if (findViewById == null) {
            View view = getView();
            // getView is null before onCreateView has returned a view and after that view is
            // destroyed.
            if (view != null) {
                findViewById = view.findViewById(i);
                if (findViewById != null) {
                    map.put(Integer.valueOf(i), findViewById);
                }
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }
}
