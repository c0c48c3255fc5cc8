/*
 * Binds a list of feedback records into expandable RecyclerView rows. Each row shows the syllabus
 * title, remarks, an optional teacher name, a bullet summary of the categories rated "5", and a
 * rating bar with its label. onCreateViewHolder captures the parent's Context, and binding uses it
 * to look up string resources. Expansion is tracked in expandedPositions and selectedPosition.
 * ExpandToggleListener updates both as rows open and close, so that opening a new row closes the
 * previously selected one and rebound rows get the right expanded state.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.SolladorFeedbackRes;
import com.sollador.enterprise.utility.ExpandableLayout.ExpandableLayout;
import com.sollador.solartech.R;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.FeedbackViewHolder> {
    /**
     * Captured from the parent in onCreateViewHolder and used during binding only to look up
     * strings; every lookup checks it for null first.
     */
    public Context context;
    /**
     * Only tested for null during binding; while it is null, no expand handling is attached to
     * rows.
     */
    public ItemClickListener listener;
    /**
     * Position of the row last chosen for expansion, or -1 before any row has been chosen; it is
     * not reset when that row collapses.
     */
    public int selectedPosition = -1;
    /**
     * Source rows, read by position in binding; a null list counts as zero items.
     */
    public List<? extends SolladorFeedbackRes> feedbackList;
    /**
     * Positions whose rows are set expanded when bound; it is cleared whenever a row other than
     * the selected one starts expanding.
     */
    public final HashSet<Integer> expandedPositions = new HashSet<>();

    @Override
    public void onBindViewHolder(FeedbackViewHolder feedbackViewHolder, int position) {
        SolladorFeedbackRes item;
        List<? extends SolladorFeedbackRes> list = this.feedbackList;
        if (list == null) {
            item = null;
        } else {
            item = list.get(position);
        }
        SolladorFeedbackRes feedback = item;
        // Kept for the visibility and label choice made after the rating is set.
        String ratingAverage = feedback == null ? null : feedback.getRatAvg();
        // The syllabus fills the user-name view and the remarks fill the description view; each
        // getter is guarded, so a null item yields null text.
        feedbackViewHolder.userNameText.setText(feedback == null ? null : feedback.getSyllabus());
        feedbackViewHolder.descriptionText.setText(feedback == null ? null : feedback.getRemarks());
        // The teacher line is shown only when a first name exists. The builder holds the label, a
        // space, the first name and a space, and is passed with the last name and the target view
        // to a CommonUtils helper.
        if ((feedback == null ? null : feedback.getTeacherFirstName()) != null) {
            feedbackViewHolder.teacherNameText.setVisibility(View.VISIBLE);
            TextView textView = feedbackViewHolder.teacherNameText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.context == null ? null : this.context.getString(R.string.label_teachers_name));
            sb.append(' ');
            sb.append(feedback == null ? null : feedback.getTeacherFirstName());
            sb.append(' ');
            CommonUtils.setTextFromBuilder(sb, feedback == null ? null : feedback.getTeacherLastName(), textView);
        } else {
            feedbackViewHolder.teacherNameText.setVisibility(View.GONE);
        }
        // Made visible first because the last fallback below hides it; without this, a recycled
        // row hidden on an earlier bind would stay hidden.
        feedbackViewHolder.detailedDescriptionText.setVisibility(View.VISIBLE);
        // Lists the categories whose rating text is exactly "5": communication gives the lecture
        // line, content curriculum gives the curriculum line, and exam/assignment activities give
        // the evaluation line. Lines always appear in the order curriculum, lecture, evaluation,
        // joined by "\n•". The match is on text, so "5.0" does not count. Example: communication
        // "4", curriculum "5", exam "5" takes the second branch and shows the curriculum and
        // evaluation lines.
        if (Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
            feedbackViewHolder.detailedDescriptionText.setText(CommonUtils.newStringBuilderChar('\u2022').append(this.context == null ? null : this.context.getString(R.string.txt_feedback_curriculum)).append("\n\u2022").append(this.context == null ? null : this.context.getString(R.string.txt_feedback_lecture)).append("\n\u2022").append(this.context == null ? null : this.context.getString(R.string.txt_feedback_evaluation)).toString());
        } else if (!Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
            feedbackViewHolder.detailedDescriptionText.setText(CommonUtils.newStringBuilderChar('\u2022').append(this.context == null ? null : this.context.getString(R.string.txt_feedback_curriculum)).append("\n\u2022").append(this.context == null ? null : this.context.getString(R.string.txt_feedback_evaluation)).toString());
        } else if (Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && !Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
            feedbackViewHolder.detailedDescriptionText.setText(CommonUtils.newStringBuilderChar('\u2022').append(this.context == null ? null : this.context.getString(R.string.txt_feedback_lecture)).append("\n\u2022").append(this.context == null ? null : this.context.getString(R.string.txt_feedback_evaluation)).toString());
        } else if (!Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && !Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
            // Only the evaluation category is rated "5"; this branch sets that string alone,
            // without a leading bullet.
            feedbackViewHolder.detailedDescriptionText.setText(this.context == null ? null : this.context.getString(R.string.txt_feedback_evaluation));
        } else if (Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && !Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
            feedbackViewHolder.detailedDescriptionText.setText(CommonUtils.newStringBuilderChar('\u2022').append(this.context == null ? null : this.context.getString(R.string.txt_feedback_curriculum)).append("\n\u2022").append(this.context == null ? null : this.context.getString(R.string.txt_feedback_lecture)).toString());
        } else {
            if (!Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && !Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
                // Cases with a single category prefix one bullet through stringPlus instead of
                // building a list.
                feedbackViewHolder.detailedDescriptionText.setText(Intrinsics.stringPlus("\u2022", this.context == null ? null : this.context.getString(R.string.txt_feedback_curriculum)));
            } else {
                if (Intrinsics.areEqual(feedback == null ? null : feedback.getRatCommunication(), "5") && !Intrinsics.areEqual(feedback == null ? null : feedback.getRatContentCurriculum(), "5") && !Intrinsics.areEqual(feedback == null ? null : feedback.getRatExamAssignmentActivities(), "5")) {
                    feedbackViewHolder.detailedDescriptionText.setText(Intrinsics.stringPlus("\u2022", this.context == null ? null : this.context.getString(R.string.txt_feedback_lecture)));
                } else {
                    // No category equals "5", so the detail text is hidden rather than left blank.
                    feedbackViewHolder.detailedDescriptionText.setVisibility(View.GONE);
                }
            }
        }
        RatingBar ratingBar = feedbackViewHolder.ratingBar;
        // This runs before the null check on ratingAverage, so a null or non-numeric average
        // is shown as a zero rating.
        ratingBar.setRating(parseRating(feedback == null ? null : feedback.getRatAvg()));
        if (ratingAverage != null) {
            // The comparison is on strings, character by character, not on numbers. "0.5" and "1"
            // give a result of 0 or less, which hides the bar and shows the "rated this course"
            // text. "1.5" or "4" shows the bar with the "overall progress:" label. "10" also sorts
            // after "1" and takes that second path.
            if (ratingAverage.compareTo("1") <= 0) {
                ratingBar.setVisibility(View.GONE);
                feedbackViewHolder.noClassesText.setText(this.context != null ? this.context.getString(R.string.you_rated_this_course) : null);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                TextView ratingLabel = feedbackViewHolder.noClassesText;
                Context context = this.context;
                ratingLabel.setText(Intrinsics.stringPlus(context == null ? null : context.getString(R.string.overall_progress), ":"));
                ratingBar.setRating(parseRating(feedback == null ? null : feedback.getRatAvg()));
            }
        }
        feedbackViewHolder.classIconView.setBackgroundResource(R.drawable.iv_division_image);
        if (this.listener != null) {
            ItemClickListener listener = this.listener;
            Intrinsics.checkNotNull(listener);
            // A new listener is attached on every bind, capturing this bind's position and this
            // holder.
            feedbackViewHolder.expandableLayout.setOnExpandListener(new ExpandToggleListener(this, position, feedbackViewHolder));

            // Set the expanded state for the ExpandableLayout from the set of expanded positions
            feedbackViewHolder.expandableLayout.setExpand(this.expandedPositions.contains(position));
        }
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = CommonUtils.inflateLayout(viewGroup, "p0", R.layout.feedback_list_item, viewGroup, false);
        // RecyclerView creates a holder before binding it, so the context used for string lookups
        // is set by the time the first row binds.
        this.context = viewGroup.getContext();
        return new FeedbackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<? extends SolladorFeedbackRes> list = this.feedbackList;
        return list == null ? 0 : list.size();
    }

    /**
     * Turns the average text into a star value. For example, "4.5" gives 4.5f, while null or "abc"
     * gives 0f instead of throwing.
     */
    private static float parseRating(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Looks up each child view once when the row is created, so binding reuses the references
     * instead of searching the view tree again.
     */
    public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public final TextView userNameText, detailedDescriptionText, teacherNameText, descriptionText, noClassesText;
        public final RatingBar ratingBar;
        public final ImageView classIconView, arrowView;
        public final ExpandableLayout expandableLayout;
        public FeedbackViewHolder(View view) {
            super(view);
            expandableLayout = view.findViewById(R.id.expandableLayout);
            userNameText = view.findViewById(R.id.tvUserName);
            noClassesText = view.findViewById(R.id.tvNoClasses);
            teacherNameText = view.findViewById(R.id.tvTeacherName);
            detailedDescriptionText = view.findViewById(R.id.tvDetailedDescription);
            ratingBar = view.findViewById(R.id.ratingBar);
            classIconView = view.findViewById(R.id.iv_classInCharge1);
            arrowView = view.findViewById(R.id.ivArrow1);
            descriptionText = view.findViewById(R.id.tvDescription);
        }
    }

    /**
     * Makes expanding a row close the previously selected one. Example: row 2 is open
     * (selectedPosition 2, set {2}). Expanding row 5 clears the set, calls notifyItemChanged(2) so
     * row 2 rebinds with setExpand(false), sets selectedPosition to 5 and adds 5, leaving {5}.
     */
    public static final class ExpandToggleListener implements ExpandableLayout.OnExpandListener {
        private final FeedbackListAdapter adapter;
        private final int position;
        FeedbackViewHolder onViewHolder;

        public ExpandToggleListener(FeedbackListAdapter adapter, int position, FeedbackViewHolder feedbackViewHolder) {
            this.adapter = adapter;
            this.position = position;
            onViewHolder = feedbackViewHolder;
        }

        @Override
        public void onStateChanged(ExpandableLayout.ExpansionState state) {
            FeedbackListAdapter adapter1 = adapter;
            int position1 = position;
            FeedbackViewHolder viewHolder = onViewHolder;
            if (state == ExpandableLayout.ExpansionState.EXPANDING) {
                if (adapter1.selectedPosition != position1) {
                    adapter1.expandedPositions.clear();
                    int i = adapter1.selectedPosition;
                    // -1 means no row was selected yet, so there is no earlier row to refresh.
                    if (i != -1) {
                        adapter1.notifyItemChanged(i);
                    }
                    adapter1.selectedPosition = position1;
                }

                HashSet<Integer> hashSet = adapter1.expandedPositions;
                Intrinsics.checkNotNull(viewHolder);
                // The set stores the holder's current adapter position, while selectedPosition
                // uses the position captured at bind time; the two match unless items moved after
                // the bind.
                Integer valueOf = (viewHolder).getAdapterPosition();
                hashSet.add(valueOf);
            } else if (state == ExpandableLayout.ExpansionState.COLLAPSING) {
                HashSet<Integer> hashSet2 = adapter1.expandedPositions;
                Intrinsics.checkNotNull(viewHolder);
                Integer valueOf2 = (viewHolder).getAdapterPosition();
                hashSet2.remove(valueOf2);
            }
        }
    }
}
