/*
 * Screen that lists package plans for one class division and opens a details dialog when a plan is
 * tapped. onViewCreated reads the division, content id and course name from the fragment
 * arguments, fills the header and the optional start/end period, and wires the list. It then asks
 * EnrollmentPresenterImpl for the plans and the user details, and the presenter answers through
 * the EnrollmentView and UserDetailsView callbacks. showPackagePlans keeps only plans whose status
 * is "1" and switches between the list and the empty-state views. showUserDetailsList copies the
 * first user's id, email and mobile into session settings. Views are looked up through an id-keyed
 * cache that is cleared with the view hierarchy.
 */
package app.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.StudentClassDivisionResponse;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse;
import com.sollador.cloud.responsemodel.student.UserResponse;
import com.sollador.enterprise.ui.activity.NotificationActivity;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorError;

import app.enrollment.EnrollmentPresenter;
import app.enrollment.EnrollmentPresenterImpl;
import app.enrollment.EnrollmentView;
import app.enrollment.UserDetailsView;
import app.prefs2.ItemClickListener;
import app.presenter.SessionStore;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.PlansAdapter;
import app.ui.dialog.PackageDetailsDialog;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlanDetailsFragment extends BaseFragment implements ItemClickListener, EnrollmentView, UserDetailsView {
    /**
     * Division passed in under BUNDLE_DIVISION. It supplies the subtitle, the period dates and the
     * division id for the plan request.
     */
    public StudentClassDivisionResponse classDivision;
    public String contentId;
    /**
     * Shown in tvLabel. It becomes null when no arguments are given, because onViewCreated
     * overwrites the empty default.
     */
    public String courseName;
    /**
     * Passed as COURSE_NAME to the plan details dialog.
     */
    public String divisionName;
    public LinearLayoutManager layoutManager;
    public PlansAdapter planAdapter;
    public EnrollmentPresenter presenter;
    public SessionSettings profilePresenter;
    /**
     * Request code used to register this fragment as the plan dialog's target.
     */
    public int requestCode;
    /**
     * Filled lazily by findCachedView and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache;

    public PlanDetailsFragment() {
        this.requestCode = 300;
        this.contentId = "";
        this.courseName = "";
        this.divisionName = "";
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_plans_details, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        StudentClassDivisionResponse studentClassDivisionResponse;
        String str;
        String str2;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Created first, so it is ready when showUserDetailsList stores the data from the fetch
        // started at the end of this method.
        this.profilePresenter = new SessionSettingsImpl(activity);
        Bundle bundle2 = getArguments();
        String str3 = null;
        // Without arguments, the division, content id and course name all become null, replacing
        // the empty-string defaults set by the constructor.
        if (bundle2 == null) {
            studentClassDivisionResponse = null;
        } else {
            studentClassDivisionResponse = (StudentClassDivisionResponse) bundle2.getParcelable("BUNDLE_DIVISION");
        }
        this.classDivision = studentClassDivisionResponse;
        Bundle bundle3 = getArguments();
        if (bundle3 == null) {
            str = null;
        } else {
            str = bundle3.getString("CONTENTID");
        }
        this.contentId = str;
        Bundle bundle4 = getArguments();
        if (bundle4 == null) {
            str2 = null;
        } else {
            str2 = bundle4.getString("BUNDLE_COURSE_NAME");
        }
        this.courseName = str2;
        this.planAdapter = new PlansAdapter();
        Context context = getContext();
        // The presenter must exist before the two fetch calls at the end of this method, which
        // pass this fragment as the view that receives the answers.
        this.presenter = new EnrollmentPresenterImpl(context);
        ((TextView) findCachedView(R.id.tvLabel)).setText(this.courseName);
        TextView textView = (TextView) findCachedView(R.id.tv_courseNature);
        if (textView != null) {
            StudentClassDivisionResponse studentClassDivisionResponse2 = this.classDivision;
            // With no division, the subtitle text is set to null.
            textView.setText(studentClassDivisionResponse2 == null ? null : studentClassDivisionResponse2.getDivisionName());
        }
        StudentClassDivisionResponse studentClassDivisionResponse3 = this.classDivision;
        this.divisionName = studentClassDivisionResponse3 == null ? null : studentClassDivisionResponse3.getDivisionName();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        StudentClassDivisionResponse studentClassDivisionResponse4 = this.classDivision;
        String startDate = studentClassDivisionResponse4 == null ? null : studentClassDivisionResponse4.getStartDate();
        // The period row is shown only when the division has both a non-empty start and a
        // non-empty end. In every other case the three period views are hidden.
        if (startDate != null && startDate.length() != 0) {
            StudentClassDivisionResponse studentClassDivisionResponse5 = this.classDivision;
            String endDate = studentClassDivisionResponse5 == null ? null : studentClassDivisionResponse5.getEndDate();
            if ((endDate == null || endDate.length() == 0) ? false : true) {
                StudentClassDivisionResponse studentClassDivisionResponse6 = this.classDivision;
                String periodStart = studentClassDivisionResponse6 == null ? null : studentClassDivisionResponse6.getStartDate();
                // Both values must be numeric strings, or Long.parseLong throws
                // NumberFormatException. Multiplying by 1000 gives the milliseconds that Date
                // expects.
                Intrinsics.checkNotNull(periodStart);
                // Period dates are Unix timestamps in seconds.
                Date date = new Date(Long.parseLong(periodStart) * 1000);
                StudentClassDivisionResponse studentClassDivisionResponse7 = this.classDivision;
                String periodEnd = studentClassDivisionResponse7 == null ? null : studentClassDivisionResponse7.getEndDate();
                Intrinsics.checkNotNull(periodEnd);
                Date date2 = new Date(Long.parseLong(periodEnd) * 1000);
                // Each label is the string resource followed directly by the date in dd MMM yyyy
                // form; month names follow the default locale because no locale is given to
                // SimpleDateFormat.
                findCachedView(R.id.tv_periodStart).setVisibility(View.VISIBLE);
                findCachedView(R.id.tv_periodEnds).setVisibility(View.VISIBLE);
                findCachedView(R.id.tv_periodTo).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.tv_periodStart)).setText(Intrinsics.stringPlus(getString(R.string.starts), simpleDateFormat.format(date)));
                ((TextView) findCachedView(R.id.tv_periodEnds)).setText(Intrinsics.stringPlus(getString(R.string.ends), simpleDateFormat.format(date2)));
            } else {
                findCachedView(R.id.tv_periodTo).setVisibility(View.GONE);
                findCachedView(R.id.tv_periodStart).setVisibility(View.GONE);
                findCachedView(R.id.tv_periodEnds).setVisibility(View.GONE);
            }
        } else {
            findCachedView(R.id.tv_periodTo).setVisibility(View.GONE);
            findCachedView(R.id.tv_periodStart).setVisibility(View.GONE);
            findCachedView(R.id.tv_periodEnds).setVisibility(View.GONE);
        }
        LmsLinearLayout lmsLinearLayout = (LmsLinearLayout) findCachedView(R.id.ivBackArrow);
        if (lmsLinearLayout != null) {
            // The back arrow and the notification row both route to onClick below.
            lmsLinearLayout.setOnClickListener(this);
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.ll_Notify);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(this);
        }
        new ArrayList();
        getActivity();
        // Orientation 1 is vertical, so the list scrolls vertically.
        this.layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        ((RecyclerView) findCachedView(R.id.rvPlanDetails)).setLayoutManager(this.layoutManager);
        // The adapter starts empty and is filled when showPackagePlans runs.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvPlanDetails);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.planAdapter);
        }
        PlansAdapter plansAdapter = this.planAdapter;
        if (plansAdapter != null) {
            // Registering this fragment as the adapter's listener makes row taps arrive in
            // onItemClick.
            Intrinsics.checkNotNullParameter(this, "listeners");
            plansAdapter.listener = this;
        }
        EnrollmentPresenter enrollmentPresenter = this.presenter;
        if (enrollmentPresenter != null) {
            StudentClassDivisionResponse studentClassDivisionResponse8 = this.classDivision;
            if (studentClassDivisionResponse8 != null) {
                str3 = studentClassDivisionResponse8.getDivisionId();
            }
            // A missing division sends a null division id together with the content id.
            enrollmentPresenter.fetchPackagePlans(this, str3, this.contentId);
            EnrollmentPresenter enrollmentPresenter2 = this.presenter;
            if (enrollmentPresenter2 != null) {
                enrollmentPresenter2.fetchUserDetails(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first. This method then opens NotificationActivity for
        // ll_Notify or goes back for ivBackArrow, and ignores other ids.
        super.onClick(view);
        Integer clickedId = view == null ? null : Integer.valueOf(view.getId());
        if (clickedId != null && clickedId.intValue() == R.id.ll_Notify) {
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        } else if (clickedId != null && clickedId.intValue() == R.id.ivBackArrow) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, views cached from the old hierarchy would be returned after the view is
        // recreated.
        this.viewCache.clear();
    }

    // Looks views up in the fragment's root view and caches them by id.
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        // A cache hit skips findViewById.
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            view = null;
        } else {
            view = view2.findViewById(i);
        }
        // Misses are not cached, including lookups made while getView() is null, so a later call
        // searches again.
        if (view == null) {
            return view;
        }
        map.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void showUserDetails(UserResponse userResponse) {
        Intrinsics.checkNotNullParameter(userResponse, "response");
    }

    @Override
    public void showError(String str) {
    }

    @Override
    public void showMigrationSuccess() {
    }

    @Override
    public void showNoClasses() {
    }

    @Override
    public void showNoPlans(String str) {
        // Shows the same empty state as a filtered list with no plans in showPackagePlans.
        findCachedView(R.id.rvPlanDetails).setVisibility(View.GONE);
        findCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findCachedView(R.id.iv_no_data);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoUserDetails() {
    }

    @Override
    public void showUserError(SolladorError message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void showPackagePlans(ArrayList<PackagePlansResponse> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "packagePlan");
        // Results that arrive while isAdded() is false are dropped without touching views.
        if (isAdded()) {
            List<PackagePlansResponse> checkPlans = new ArrayList<>();
            for (PackagePlansResponse next : arrayList) {
                if (Intrinsics.areEqual(next.getStatus(), "1")) {
                    checkPlans.add(next);
                }
            }
            List<PackagePlansResponse> arrayList2 = new ArrayList<>();
            for (PackagePlansResponse next2 : arrayList) {
                if (Intrinsics.areEqual(next2.getStatus(), "1")) {
                    arrayList2.add(next2);
                }
            }
            // Only plans whose status equals "1" are shown. For example, statuses "1", "0", "1"
            // give the adapter two plans; if no plan has status "1", the empty state appears
            // instead.
            if (!arrayList2.isEmpty()) {
                PlansAdapter plansAdapter = this.planAdapter;
                if (plansAdapter != null) {
                    List<PackagePlansResponse> arrayList3 = new ArrayList<>();
                    for (PackagePlansResponse next3 : arrayList) {
                        if (Intrinsics.areEqual(next3.getStatus(), "1")) {
                            arrayList3.add(next3);
                        }
                    }
                    // The adapter's list is replaced outright, not appended to, before it is asked
                    // to redraw.
                    plansAdapter.plans = arrayList3;
                    plansAdapter.notifyDataSetChanged();
                }
                findCachedView(R.id.rvPlanDetails).setVisibility(View.VISIBLE);
                findCachedView(R.id.tvEmpty).setVisibility(View.GONE);
                ImageView imageView = (ImageView) findCachedView(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                findCachedView(R.id.rvPlanDetails).setVisibility(View.GONE);
                findCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
                ImageView imageView2 = (ImageView) findCachedView(R.id.iv_no_data);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showUserDetailsList(List<LMSAppUserDetailsResponse> list) {
        Intrinsics.checkNotNullParameter(list, "userDetails");
        // Only the first entry is used. The list must hold at least one element, and a null first
        // entry skips the update.
        if (isAdded() && list.get(0) != null) {
            SessionStore sessionStore = this.profilePresenter;
            if (sessionStore != null) {
                // The student id, email and mobile are each written separately into the session
                // settings.
                sessionStore.setUserId(list.get(0).getStudentId());
            }
            SessionSettings sessionSettings = this.profilePresenter;
            if (sessionSettings != null) {
                sessionSettings.setStudentEmail(list.get(0).getEmail());
            }
            SessionSettings sessionSettings2 = this.profilePresenter;
            if (sessionSettings2 != null) {
                sessionSettings2.setStudentMobile(list.get(0).getMobile());
            }
        }
    }

    @Override
    public void showClassNames(List<? extends SolladorAppGetClassName> list) {
        Intrinsics.checkNotNullParameter(list, "className");
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        Integer valueOf;
        if (view == null) {
            valueOf = null;
        } else {
            valueOf = Integer.valueOf(view.getId());
        }
        // Only plan objects open the dialog; other items do nothing.
        if (obj instanceof PackagePlansResponse) {
            PackagePlansResponse packagePlansResponse = (PackagePlansResponse) obj;
            String str = this.divisionName;
            Intrinsics.checkNotNullParameter(packagePlansResponse, "packageGetResponse");
            Intrinsics.checkNotNullParameter("0", "flag");
            PackageDetailsDialog packageDetailsDialog = new PackageDetailsDialog();
            Bundle bundle = new Bundle();
            // The dialog receives the plan, the flag "0" and the division name under COURSE_NAME.
            bundle.putParcelable("INTENT_PACKAGE_PLANS_RESPONSE", packagePlansResponse);
            bundle.putString("INTENT_PACKAGE_FLAG", "0");
            bundle.putString("COURSE_NAME", str);
            packageDetailsDialog.setArguments(bundle);
            packageDetailsDialog.setCancelable(true);
            // The target is set with requestCode so the dialog can address its result to this
            // fragment.
            packageDetailsDialog.setTargetFragment(this, this.requestCode);
            FragmentActivity activity = getActivity();
            // Throws if the fragment is no longer attached to an activity.
            Intrinsics.checkNotNull(activity);
            packageDetailsDialog.show(activity.getSupportFragmentManager(), packageDetailsDialog.getTag());
        }
    }
}
