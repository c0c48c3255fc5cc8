/*
 * Bottom-sheet dialog that shows one package plan. It reads the course name, plan and flag from
 * its arguments and asks a CourseSubjectPresenter for the subjects. When showSubjects is called,
 * it fills the subject list and the plan texts and sets the buy button's price label. The label
 * shows the full amount, or the amount struck through and then amount minus offer when the offer
 * is positive. Views come from findCachedView, whose id-to-view map is cleared in onDestroyView
 * and releaseViews.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.planlist.CourseSubjectModesResponse;
import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import app.course.CourseSubjectPresenter;
import app.course.CourseSubjectPresenterImpl;
import app.course.CourseSubjectView;
import app.prefs2.ItemClickListener;
import app.session.SessionSettingsImpl;
import app.ui.adapter.SubjectAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PackageDetailsDialog extends BaseBottomSheetFragment implements CourseSubjectView, ItemClickListener {

    /**
     * Created in onViewCreated and null until then.
     */
    public CourseSubjectPresenter presenter;
    /**
     * Text form of the plan id sent to loadSubjects; it stays empty until onViewCreated sets it.
     */
    public String packageId = "";
    /**
     * Plan read from the arguments; it may be null, and each later read checks for that.
     */
    public PackagePlansResponse packagePlans;

    public String packageFlag = "";
    public String courseName = "";

    /**
     * Separate list holding the modes of the first subject; it is rebuilt on each showSubjects
     * call.
     */
    public ArrayList<CourseSubjectModesResponse> subjectModes;

    public LinearLayoutManager layoutManager;

    /**
     * First element of the list last passed to showSubjects.
     */
    public CourseSubjectResponse courseSubject;

    /**
     * Set in onViewCreated and read through getAdapter, which throws while it is unset.
     */
    public SubjectAdapter2 adapter;

    /**
     * Caches views found by id so that repeated lookups skip findViewById; it is emptied when the
     * view hierarchy goes away.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        new SessionSettingsImpl(requireContext());
        Bundle arguments = this.getArguments();
        String courseNameArg;
        if (arguments == null) {
            courseNameArg = null;
        } else {
            courseNameArg = arguments.getString("COURSE_NAME");
        }

        // COURSE_NAME is required: a missing argument bundle or key makes checkNotNull throw
        // NullPointerException.
        Intrinsics.checkNotNull(courseNameArg);
        Intrinsics.checkNotNullExpressionValue(courseNameArg, "arguments?.getString(IntentValues.COURSE_NAME)!!");
        this.courseName = courseNameArg;
        Bundle arguments2 = this.getArguments();
        PackagePlansResponse packagePlansRes;
        if (arguments2 == null) {
            packagePlansRes = null;
        } else {
            // The plan is optional; without it, the texts and prices below take their null paths.
            packagePlansRes = (PackagePlansResponse) arguments2.getParcelable("INTENT_PACKAGE_PLANS_RESPONSE");
        }

        this.packagePlans = packagePlansRes;
        Bundle argPackageFlag = this.getArguments();
        String packageFlagArg;
        if (argPackageFlag == null) {
            packageFlagArg = null;
        } else {
            packageFlagArg = argPackageFlag.getString("INTENT_PACKAGE_FLAG");
        }

        // INTENT_PACKAGE_FLAG is required in the same way as COURSE_NAME.
        Intrinsics.checkNotNull(packageFlagArg);
        Intrinsics.checkNotNullExpressionValue(packageFlagArg, "arguments?.getString(Int…es.INTENT_PACKAGE_FLAG)!!");
        this.packageFlag = packageFlagArg;
        PackagePlansResponse plans = this.packagePlans;
        // With no plan this yields the text "null", because String.valueOf of a null reference
        // returns that text.
        this.packageId = String.valueOf(plans != null ? plans.getId() : null);
        ((LmsMaterialButton) this.findCachedView(R.id.btnBuy)).setOnClickListener(new CoursePackageClickListener(this));
        // requireActivity returns the host here because onViewCreated runs while the fragment is
        // attached.
        this.presenter = new CourseSubjectPresenterImpl(this.requireActivity());
        // The adapter must exist before loadSubjects, because showSubjects reads it through
        // getAdapter.
        this.adapter = new SubjectAdapter2();
        CourseSubjectPresenter subjectPresenter = this.presenter;
        if (subjectPresenter != null) {
            // This dialog is passed as the CourseSubjectView whose showSubjects and showError are
            // implemented below; "1" and "40497" are fixed arguments, and packageId comes from the
            // plan.
            subjectPresenter.loadSubjects(this, "1", "40497", this.packageId);
        }

    }

    @Override
    public void showSubjects(ArrayList<CourseSubjectResponse> courseSubjectResponse) {
        Intrinsics.checkNotNullParameter(courseSubjectResponse, "courseSubjectResponse");
        // Skips everything once the fragment is no longer added, because requireContext and the
        // view lookups below need an attached fragment with a view.
        if (this.isAdded()) {
            // Only the first subject is used; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            Object firstItem = courseSubjectResponse.get(0);
            Intrinsics.checkNotNullExpressionValue(firstItem, "courseSubjectResponse[0]");
            CourseSubjectResponse subjectResponse = (CourseSubjectResponse) firstItem;
            this.courseSubject = courseSubjectResponse.get(0);
            // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed order.
            this.layoutManager = new LinearLayoutManager(this.requireContext(), 1, false);
            ((RecyclerView) this.findCachedView(R.id.rv_subject)).setLayoutManager(this.layoutManager);
            ((RecyclerView) this.findCachedView(R.id.rv_subject)).setAdapter(this.getAdapter());
            SubjectAdapter2 subjectAdapter = this.getAdapter();
            PackageDetailsDialog listener = this;
            Intrinsics.checkNotNullParameter(listener, "listeners");
            // A fresh list on each call, so modes from an earlier call are not kept.
            this.subjectModes = new ArrayList<>();
            List<CourseSubjectModesResponse> modes = subjectResponse.getModes();
            if (modes != null) {
                ArrayList<CourseSubjectModesResponse> modeList = this.subjectModes;
                Intrinsics.checkNotNull(modeList);
                modeList.addAll(modes);
            }

            Collection modeCollection = subjectResponse.getModes();
            // A null mode list and an empty one are handled alike: both show the empty-subject
            // text.
            boolean noModes = modeCollection == null || modeCollection.isEmpty();
            if (!noModes) {
                subjectAdapter = this.getAdapter();
                modes = subjectResponse.getModes();
                Intrinsics.checkNotNullParameter("1", "flag");
                // The adapter's fields are set directly, so notifyDataSetChanged is needed for the
                // list to redraw with the new modes.
                subjectAdapter.subjects = modes;
                subjectAdapter.bulletMode = "1";
                subjectAdapter.notifyDataSetChanged();
                // INVISIBLE, not GONE, so the empty text keeps its space in the layout.
                this.findCachedView(R.id.tvEmptySubject).setVisibility(View.INVISIBLE);
            } else {
                this.findCachedView(R.id.tvEmptySubject).setVisibility(View.VISIBLE);
            }

            ((TextView) this.findCachedView(R.id.tvPackageName)).setText((CharSequence) (this.packagePlans == null ? (CharSequence) null : this.packagePlans.getPlanName()));
            ((TextView) this.findCachedView(R.id.tvPackageDesc)).setText((CharSequence) (this.packagePlans == null ? (CharSequence) null : this.packagePlans.getDes()));
            ((LmsTextView) this.findCachedView(R.id.tvSubscriptionPeriod)).setText((CharSequence) (this.packagePlans == null ? (CharSequence) null : this.packagePlans.getSubscriptionType()));
            // Without a positive offer amount the button shows the full price only
            if ((this.packagePlans == null ? null : this.packagePlans.getOffer_amount()) == null
                    || this.packagePlans.getOffer_amount().compareTo("0") <= 0
                    || Double.parseDouble(this.packagePlans.getOffer_amount()) <= 0) {
                // The inner test repeats the outer one. When the outer test holds, this branch
                // sets the full-price label and returns; when it fails, control falls through to
                // the discount code below.
                String offerAmount;
                if (this.packagePlans == null) {
                    offerAmount = null;
                } else {
                    offerAmount = this.packagePlans.getOffer_amount();
                }

                // The same test as above: an offer that does not sort after "0" as a string or is
                // not positive as a number ("0", "0.00", "-1") shows the full price.
                if (offerAmount == null || offerAmount.compareTo("0") <= 0 || Double.parseDouble(offerAmount) <= 0) {
                    // The label is the order text, one space, then the amount with two decimals;
                    // an amount of "499" gives the label followed by 499.00.
                    StringBuilder labelBuilder = (new StringBuilder()).append(this.getString(R.string.label_order_now_for)).append(' ');
                    Double planAmount = null;
                    if (this.packagePlans != null && this.packagePlans.getAmount() != null) {
                        // parseDouble throws NumberFormatException for an amount that is not a
                        // number.
                        planAmount = Double.parseDouble(this.packagePlans.getAmount());
                    }
                    // String.format without a Locale uses the default locale, so the decimal
                    // separator can be a comma on some devices.
                    String formattedAmount = String.format("%.2f", Arrays.copyOf(new Object[]{planAmount}, 1));
                    Intrinsics.checkNotNullExpressionValue(formattedAmount, "format(format, *args)");
                    ((LmsMaterialButton) this.findCachedView(R.id.btnBuy)).setText((CharSequence) labelBuilder.append(formattedAmount).toString());
                    return;
                }
            }

            // Reached only when the offer sorts after "0" as a string and also parses as a
            // positive number.
            Double amountValue;
            if (this.packagePlans == null) {
                amountValue = null;
            } else if (this.packagePlans.getAmount() == null) {
                amountValue = null;
            } else {
                amountValue = Double.parseDouble(this.packagePlans.getAmount());
            }

            Double offerValue;
            if (this.packagePlans == null) {
                offerValue = null;
            } else if (this.packagePlans.getOffer_amount() == null) {
                offerValue = null;
            } else {
                offerValue = Double.parseDouble(this.packagePlans.getOffer_amount());
            }

            // Both values must be non-null here: a plan that has an offer but no amount makes
            // checkNotNull throw NullPointerException.
            Intrinsics.checkNotNull(amountValue);
            Intrinsics.checkNotNull(offerValue);
            // The offer is subtracted, not used as the final price: an amount of "500" with an
            // offer of "100" gives 400.0.
            double discountedPrice = amountValue - offerValue;

            // Original price is shown struck through, followed by the discounted price
            StringBuilder strikeBuilder = new StringBuilder("<strike> ₹");
            Double strikeAmount;
            if (this.packagePlans == null) {
                strikeAmount = null;
            } else if (this.packagePlans.getAmount() == null) {
                strikeAmount = null;
            } else {
                strikeAmount = Double.parseDouble(this.packagePlans.getAmount());
            }

            // Builds the struck-through original price, for example "<strike> ₹500.00</strike>"
            // for an amount of "500".
            String strikeText = String.format("%.2f", Arrays.copyOf(new Object[]{strikeAmount}, 1));
            Intrinsics.checkNotNullExpressionValue(strikeText, "format(format, *args)");
            strikeText = strikeBuilder.append(strikeText).append("</strike>").toString();
            Button buyButton = (LmsMaterialButton) this.findCachedView(R.id.btnBuy);
            String orderLabel = this.getString(R.string.label_order_now_for);
            String formattedPrice = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(discountedPrice)}, 1));
            Intrinsics.checkNotNullExpressionValue(formattedPrice, "format(format, *args)");
            // Html.fromHtml turns the strike tags into styled text. With amount 500 and offer 100,
            // the button shows the order label, ₹500.00 struck through, two spaces and ₹400.00.
            buyButton.setText(Html.fromHtml(String.valueOf(orderLabel) + strikeText + "  ₹" + formattedPrice));
        }

    }

    @Override
    public void showError(String message) {
        // Any loading error just closes the dialog; the message is not shown.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Returns the adapter, or throws UninitializedPropertyAccessException before onViewCreated has
     * set it.
     */
    public final SubjectAdapter2 getAdapter() {
        SubjectAdapter2 subjectAdapter = this.adapter;
        if (subjectAdapter != null) {
            return subjectAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.bottom_dialog_package_details, container, false);
    }

    @Override
    public void releaseViews() {
        // Empties the cache so that the next lookups go back to findViewById.
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for this id. On a miss it searches the root view and caches the
     * result; it returns null when there is no view yet or the id is absent. Misses are not
     * cached, so a later call tries again.
     */
    public View findCachedView(int id) {
        View result;
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View rootView = this.getView();
            if (rootView == null) {
                result = null;
            } else {
                cached = rootView.findViewById(id);
                if (cached == null) {
                    result = null;
                } else {
                    cache.put(id, cached);
                    result = cached;
                }

            }
        } else {
            result = cached;
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so a new view must be looked up
        // afresh.
        this.viewCache.clear();
    }
}
