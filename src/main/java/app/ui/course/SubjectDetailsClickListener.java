/*
 * Click handler that opens SubjectSelectFragment as a dialog listing RecordedClassesFragment's
 * subjects. It registers that fragment as the dialog's target with request code 200 so the choice
 * can be sent back to it.
 */
package app.ui.course;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.SubjectSelectFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SubjectDetailsClickListener implements View.OnClickListener {
    public final RecordedClassesFragment fragment;

    public SubjectDetailsClickListener(RecordedClassesFragment recordedClassesFragment) {
        this.fragment = recordedClassesFragment;
    }

    @Override
    public final void onClick(View view) {
        RecordedClassesFragment recordedClassesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(recordedClassesFragment, "this$0");
        List list = (List) recordedClassesFragment.subjects;
        SubjectSelectFragment subjectSelectFragment = new SubjectSelectFragment();
        Bundle bundle = new Bundle();
        // The subjects are copied into a new ArrayList because putParcelableArrayList takes an
        // ArrayList; a null subjects field would throw here.
        bundle.putParcelableArrayList("INTENT_SUBJECT_DETAILS", new ArrayList<>(list));
        subjectSelectFragment.setArguments(bundle);
        subjectSelectFragment.setCancelable(true);
        subjectSelectFragment.setTargetFragment(recordedClassesFragment, 200);
        FragmentActivity activity = recordedClassesFragment.getActivity();
        // Throws if the fragment is detached when the click arrives.
        Intrinsics.checkNotNull(activity);
        subjectSelectFragment.show(activity.getSupportFragmentManager(), subjectSelectFragment.getTag());
    }
}
