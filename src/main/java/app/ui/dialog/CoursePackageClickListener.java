/*
 * Handles the package dialog's proceed click. If the package's first subject has a course code, it
 * opens CheckOutActivity with the package data from the owning dialog; otherwise it shows a toast.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prefs2.DialogUtils;

import com.sollador.enterprise.ui.activity.cart.CheckOutActivity;
import com.sollador.solartech.R;

public final class CoursePackageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (owner.getActivity() != null) {
            // The toast appears for a null or empty subject list and for a null first element or
            // course code. For example, subjectModes of [null] shows it.
            if (owner.subjectModes == null || owner.subjectModes.isEmpty() || (owner.subjectModes.get(0) != null ? owner.subjectModes.get(0).getCourseCode() : null) == null) {
                DialogUtils.showToast(owner.getContext(), "No Subject Available For this Package!!");
            } else {
                Intent cartIntent = new Intent(owner.getActivity(), CheckOutActivity.class);
                cartIntent.putExtra("PACKAGE_PLANS", owner.packagePlans);
                cartIntent.putExtra("COURSE_SUBJECT", owner.courseSubject);
                cartIntent.putExtra("PACKAGE_FLAG", owner.packageFlag);
                cartIntent.putExtra("BUNDLE_COURSE_NAME", owner.courseName);
                owner.startActivity(cartIntent);

                // The activity is read again after startActivity, and the transition animation is
                // skipped if the fragment is no longer attached.
                Activity activity = owner.getActivity();
                if (activity == null) {
                    return;
                }

                activity.overridePendingTransition(R.anim.enter_from_left, R.anim.enter_to_right);
            }
        }
    }

    public CoursePackageClickListener(PackageDetailsDialog dialogLocal) {
        this.owner = dialogLocal;
    }

    public final PackageDetailsDialog owner;
}
