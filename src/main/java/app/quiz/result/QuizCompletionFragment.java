/*
 * Shows the end-of-quiz result screen and closes it. When the view is created, the score and
 * question total are read from the fragment arguments. A score below 3 styles the screen in red
 * with the "oops" image, and anything higher styles it in green with the congratulations image.
 * The continue button finishes the host activity and may open the feedback screen. Every view is
 * found through findCachedView, which keeps a per-fragment id-to-view map that is emptied when the
 * view is destroyed.
 */
package app.quiz.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model.ProfileRecord;
import app.prefs2.SessionUtils;
import app.ui.course.BaseFragment;

import com.sollador.enterprise.ui.activity.feedback.FeedbackActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class QuizCompletionFragment extends BaseFragment {
    /**
     * Maps view ids to views already found under the fragment's root view. findCachedView fills
     * it, and clearViewCache empties it on view destruction so views from an old hierarchy are not
     * reused.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Both are read from the arguments in onViewCreated. They are null only when the fragment has
     * no arguments; a missing key yields 0 because Bundle.getInt defaults to 0.
     */
    public Integer progress;
    public Integer totalQuestions;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares by equality against the cached continue button, so a click from any other view
        // routed here does nothing.
        if (Intrinsics.areEqual(v, (LmsMaterialButton) findCachedView(R.id.btContinue))) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            // The feedback screen opens only when the stored profile's feedbackFlag equals "1". A
            // missing profile or any other flag value only finishes the host activity.
            ProfileRecord record = SessionUtils.getProfileRecord(this.getContext());
            if (Intrinsics.areEqual(record == null ? null : record.feedbackFlag, "1")) {
                Intent intent = new Intent(this.getActivity(), FeedbackActivity.class);
                this.startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_completion_final, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();

        this.progress = arguments == null ? null : Integer.valueOf(arguments.getInt("INTENT_PROGRESS"));
        Bundle arguments1 = this.getArguments();
        this.totalQuestions = arguments1 != null ? Integer.valueOf(arguments1.getInt("TOTAL_QUEST")) : null;
        // Scores below 3 take the red "oops" styling and 3 or more take the green trophy. For
        // example, progress 2 with totalQuestions 5 shows the oops image, and the message joins
        // the three string resources with 2 and 5 using single spaces.
        if (this.progress != null) {
            Integer progressValue = this.progress;
            Intrinsics.checkNotNull(progressValue);
            if (progressValue.intValue() < 3) {
                TextView continueText = (TextView) findCachedView(R.id.tvContinue);
                continueText.setText(getString(R.string.label_oops));

                ImageView trophyImage = (ImageView) findCachedView(R.id.ivCongratzTrophy);
                trophyImage.setImageResource(R.drawable.ic_oops);

                TextView continueText1 = (TextView) findCachedView(R.id.tvContinue);
                Context context = this.getContext();
                // getContext is non-null while the fragment is attached; checkNotNull throws a
                // NullPointerException if it is not.
                Intrinsics.checkNotNull(context);
                continueText1.setTextColor(ContextCompat.getColor(context, R.color.red));

                TextView dialogueText = (TextView) findCachedView(R.id.tvLastDialogue);
                Context context1 = this.getContext();
                Intrinsics.checkNotNull(context1);
                dialogueText.setTextColor(ContextCompat.getColor(context1, R.color.red));

                TextView dialogueText1 = (TextView) findCachedView(R.id.tvLastDialogue);
                StringBuilder message = (new StringBuilder()).append(this.getString(R.string.you_only_answered)).append(' ').append(this.progress).append(' ').append(this.getString(R.string.out_of)).append(' ').append(this.totalQuestions).append(' ').append(this.getString(R.string.questions_correctly));
                dialogueText1.setText(message.toString());
            } else {
                ImageView trophyImage = (ImageView) findCachedView(R.id.ivCongratzTrophy);
                trophyImage.setImageResource(R.drawable.ic_congrats);

                TextView continueText = (TextView) findCachedView(R.id.tvContinue);
                Context context = this.getContext();
                Intrinsics.checkNotNull(context);
                int green = ContextCompat.getColor(context, R.color.light_green);
                continueText.setTextColor(green);

                TextView dialogueText = (TextView) findCachedView(R.id.tvLastDialogue);
                Context context1 = this.getContext();
                Intrinsics.checkNotNull(context1);
                int colorGreen = ContextCompat.getColor(context1, R.color.light_green);
                dialogueText.setTextColor(colorGreen);

                dialogueText = (TextView) findCachedView(R.id.tvLastDialogue);
                StringBuilder message = (new StringBuilder()).append(getString(R.string.you_only_answered)).append(' ').append(progress).append(' ').append(getString(R.string.out_of)).append(' ').append(totalQuestions).append(' ').append(getString(R.string.questions_correctly));
                dialogueText.setText(message.toString());
            }
        }

        // The listener is attached whether or not a score was supplied.
        LmsMaterialButton continueButton = (LmsMaterialButton) this.findCachedView(R.id.btContinue);
        continueButton.setOnClickListener(this);
    }

    /**
     * Returns the view with this id, searching the root view only on a cache miss. Lookups that
     * find nothing are not cached, so a later call retries; null comes back when there is no root
     * view or no such id.
     */
    public View findCachedView(int key) {
        Map<Integer, View> mapOfCachedViews = this.viewCache;
        Object cachedView = mapOfCachedViews.get(key);
        if (cachedView == null) {
            View root = this.getView();
            View viewById = root == null ? null : root.findViewById(key);
            cachedView = viewById;
            if (viewById != null) {
                mapOfCachedViews.put(key, viewById);
            }
        }
        return (View) cachedView;
    }

    @Override
    public void onDestroyView() {
        this.clearViewCache();
    }

    public final void clearViewCache() {
        super.onDestroyView();
        Map<Integer, View> mapOfCachedViews = this.viewCache;
        mapOfCachedViews.clear();
    }

}
