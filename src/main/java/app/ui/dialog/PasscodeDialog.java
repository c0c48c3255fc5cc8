/*
 * Bottom-sheet dialog that asks for a quiz passcode. It reads the quiz from the EXAM_DATA
 * argument, keeps the quiz's passcode in passCode and shows the hidden-passcode icon. It then
 * passes the cancel button, the attend button and the visibility icon to listener objects built
 * with this dialog. Views come from findCachedView, and each result is null-checked, so a view
 * missing from the layout is simply left unwired.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PasscodeDialog extends BaseBottomSheetFragment {

    /**
     * Starts false, matching the hide icon set in onViewCreated.
     */
    public boolean passcodeVisible;

    public SolladorQuiz quiz;
    /**
     * Null when no quiz argument was given or the quiz has no passcode.
     */
    public String passCode;


    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        String quizPassCode;

        Bundle arguments = this.getArguments() ;
        SolladorQuiz examData ;
        if (arguments == null) {
            examData = null;
        } else {
            examData = (SolladorQuiz) arguments.getParcelable("EXAM_DATA");
        }

        this.quiz = examData;


        ImageView ivShowPswrd = ((ImageView) this.findCachedView(R.id.ivShowPswrd));
        if (ivShowPswrd != null) {
            // The icon starts in the hidden state before any click.
            ivShowPswrd.setBackgroundResource(R.drawable.ic_pass_hide);
        }

        if (this.quiz == null) {
            quizPassCode = null;
        } else {
            quizPassCode = this.quiz.getPassCode() ;
        }
        this.passCode = quizPassCode ;
        MaterialButton actionButton = ((MaterialButton) this.findCachedView(R.id.btnCancel)) ;
        if (actionButton != null ) {
            actionButton.setOnClickListener(new DismissClickListener(this));
        }

        actionButton = ((MaterialButton) this.findCachedView(R.id.btnAttend)) ;
        if (actionButton != null) {
            actionButton.setOnClickListener(new PasscodeSubmitListener(this));
        }

        ivShowPswrd = ((ImageView) this.findCachedView(R.id.ivShowPswrd));
        if (ivShowPswrd != null) {
            ivShowPswrd.setOnClickListener(new PasswordVisibilityListener(this));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.bottom_dialog_passcode, container, false);
    }

    @Override
    public void releaseViews() {
        this.viewCache.clear();
    }

    /**
     * Cached lookup by id: returns null when there is no root view or no such child, and misses
     * are not cached.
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
        // Drops views of the destroyed hierarchy so that a recreated view is looked up afresh.
        this.viewCache.clear();
    }
}
