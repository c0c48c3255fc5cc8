/*
 * Loads the student's feedback through FeedbackPresenterImpl once the view exists, then swaps
 * between the list and the empty text as the presenter answers via showFeedbacks or showError.
 */
package app.feedback.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorFeedbackRes;
import com.sollador.solartech.R;

import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackPresenterImpl;
import app.ui.adapter.FeedbackListAdapter;
import app.ui.course.BaseFragment;

import java.util.List;

/**
 * The student's feedback, as FeedbackListActivity shows it: one expandable row a feedback, or the
 * empty text when there is none.
 */
public class FeedbackListFragment extends BaseFragment implements FeedbackPresenter.FeedbackView {
    /**
     * Created with the fragment, so it outlives a view recreation for as long as the fragment
     * instance lives.
     */
    public final FeedbackListAdapter adapter = new FeedbackListAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rvFeedbacks);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // A new presenter is made on each view creation, so every time the view is rebuilt the
        // feedback is fetched again.
        new FeedbackPresenterImpl(requireContext()).loadFeedbacks(this);
    }

    @Override
    public void showFeedbacks(List<? extends SolladorFeedbackRes> receivedRes) {
        // The received list replaces the adapter's whole data set, hence the full refresh.
        adapter.feedbackList = receivedRes;
        adapter.notifyDataSetChanged();
        requireView().findViewById(R.id.rvFeedbacks).setVisibility(View.VISIBLE);
        requireView().findViewById(R.id.tvEmpty).setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        // Every error shows the same no-feedback text; errorMsg itself is not displayed.
        requireView().findViewById(R.id.rvFeedbacks).setVisibility(View.GONE);
        TextView empty = requireView().findViewById(R.id.tvEmpty);
        empty.setText(R.string.err_no_feedback);
        empty.setVisibility(View.VISIBLE);
    }
}
