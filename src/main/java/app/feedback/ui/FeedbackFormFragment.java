/*
 * Builds a feedback request from the rating argument, three toggled impressions and the remarks
 * box, and sends it through StudentPresenter. The presenter answers through the FeedbackView
 * methods. The adapter reports taps to onItemClick, which toggles positions in the ticked set that
 * onClick later reads.
 */
package app.feedback.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.requestmodel.SolladorAppFeedbackRequest;
import com.sollador.cloud.responsemodel.SolladorAppFeedbackResponce;
import com.sollador.solartech.R;

import app.model.data.ImpressionData;
import app.prefs2.DialogUtils;
import app.prefs2.ItemClickListener;
import app.session.SessionSettingsImpl;
import app.student.presenter.StudentContract;
import app.student.presenter.StudentPresenter;
import app.ui.adapter.FeedbackAdapter;
import app.ui.course.BaseFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The feedback form of FeedbackActivityTwo: the rating given on the first page (argument
 * BUNDLE_FEEDBACK_RATING), the impressions the student ticks and remarks. Sending posts them for
 * the selected teacher; a ticked impression rates its part 5, the others take the overall rating.
 * Once sent, the form closes.
 */
public class FeedbackFormFragment extends BaseFragment implements StudentContract.FeedbackView, ItemClickListener {
    public final FeedbackAdapter impressionsAdapter = new FeedbackAdapter();
    /**
     * Positions of ticked impressions; 0, 1 and 2 match the rows built in onViewCreated.
     */
    public final Set<Integer> ticked = new HashSet<>();
    /**
     * The star rating as received, e.g. "4"; null when the fragment has no arguments.
     */
    public String rating;
    public StudentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rating = getArguments() == null ? null : getArguments().getString("BUNDLE_FEEDBACK_RATING");
        presenter = new StudentPresenter(requireActivity());
        // The bar is set only when a rating came in; a non-numeric string would make parseFloat
        // throw.
        if (rating != null) {
            ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(rating));
        }
        // Row ids and list positions agree (0 curriculum, 1 lecture, 2 evaluation), and onClick's
        // contains checks rely on that.
        impressionsAdapter.items = Arrays.asList(
                new ImpressionData(0, getString(R.string.txt_feedback_curriculum)),
                new ImpressionData(1, getString(R.string.txt_feedback_lecture)),
                new ImpressionData(2, getString(R.string.txt_feedback_evaluation)));
        impressionsAdapter.listener = this;
        RecyclerView impressions = view.findViewById(R.id.rvImpressions);
        impressions.setLayoutManager(new LinearLayoutManager(requireContext()));
        impressions.setAdapter(impressionsAdapter);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Toggles the row: remove returns true when the position was ticked, so a tap unticks it;
        // otherwise it is added. Tapping row 1 twice leaves the set empty.
        if (!ticked.remove(position)) {
            ticked.add(position);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btnSubmit) {
            return;
        }
        SolladorAppFeedbackRequest request = new SolladorAppFeedbackRequest();
        request.ratAvg = rating;
        // With rating "3" and only row 0 ticked, curriculum gets "5", communication "3" and
        // evaluation "3". With no rating, every unticked part is null.
        request.ratContentCurriculum = ticked.contains(0) ? "5" : rating;
        request.ratCommunication = ticked.contains(1) ? "5" : rating;
        request.ratExamAssignmentActivities = ticked.contains(2) ? "5" : rating;
        request.remarks = ((EditText) requireView().findViewById(R.id.etRemarks)).getText().toString().trim();
        request.teacherId = new SessionSettingsImpl(requireContext()).getTeacherIdRaw();
        // The presenter answers through showFeedbackList or showFeedbackError below.
        presenter.sendFeedback(this, request);
    }

    @Override
    public void showFeedbackList(List<? extends SolladorAppFeedbackResponce> res) {
        DialogUtils.showToast(requireContext(), getString(R.string.msg_feedback_sent));
        // Finishing the hosting activity closes the form; the returned list is not used.
        requireActivity().finish();
    }

    @Override
    public void showFeedbackError(String s) {
        // The presenter's message is ignored in favour of a generic text, and the form stays open
        // for another try.
        DialogUtils.showToast(requireContext(), getString(R.string.error_something_went_wrong));
    }
}
