/*
 * Reads the mode and the subject list from its arguments, builds the list and asks
 * VideoListPresenter for that mode's content videos once the view exists. The presenter answers
 * through showContentVideos or showError, which switch between the rows and the empty-state text;
 * both ignore answers that arrive after the view is gone. A subject returned under REQUEST_SUBJECT
 * replaces the mode and repeats the load. Tapping a row hands its content id and name to
 * RecordedChaptersActivity.
 */
package app.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.model.SolladorSubjects;
import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;
import com.sollador.enterprise.ui.activity.RecordedChaptersActivity;
import com.sollador.solartech.R;

import app.prefs2.ItemClickListener;
import app.student.video.VideoListContract;
import app.student.video.VideoListPresenter;
import app.ui.adapter.BriraDexAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recorded classes of one subject (its mode, MODE_ID), one row per content with its video count;
 * the subject can be changed from the student's subjects ("MODE"), and a row opens its chapters.
 */
public final class RecordedClassesFragment extends BaseFragment implements VideoListContract.ContentVideoView, ItemClickListener {
    /**
     * Only results returned under this code change the mode.
     */
    public static final int REQUEST_SUBJECT = 200;

    /**
     * Taken from the MODE argument; null when the fragment has no arguments.
     */
    public ArrayList<SolladorSubjects> subjects;
    /**
     * The mode whose contents are listed. It comes from MODE_ID and is replaced by each picked
     * subject; it is null without arguments, and null is then what the presenter receives.
     */
    public String mode;
    public VideoListContract presenter;
    public BriraDexAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recorded_classes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        mode = arguments == null ? null : arguments.getString("MODE_ID");
        subjects = arguments == null ? null : arguments.getParcelableArrayList("MODE");
        // Back and subject selection are handled by listener objects that hold this fragment.
        view.findViewById(R.id.ivBack).setOnClickListener(new ToolbarBackListener(this));
        view.findViewById(R.id.tvSubjectSelect).setOnClickListener(new SubjectDetailsClickListener(this));
        adapter = new BriraDexAdapter();
        // Rows report taps to onItemClick below.
        adapter.listener = this;
        RecyclerView recyclerView = view.findViewById(R.id.rvRecordedClasses);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter = new VideoListPresenter(requireContext());
        // Loading starts only after the adapter exists, because the answers write into it.
        presenter.loadContentVideos(this, mode);
    }

    @Override
    public void showContentVideos(List<SolladorContentVideoResponse> contents, int totalCount, int currentOffset) {
        // A slow answer can arrive after the view is gone, and requireView would then throw
        // IllegalStateException.
        if (isAdded() && getView() != null) {
            requireView().findViewById(R.id.tvEmptyRecords).setVisibility(View.GONE);
            // Each answer replaces the rows as a whole.
            adapter.setVideos(contents);
        }
    }

    @Override
    public void showError(String error) {
        if (isAdded() && getView() != null) {
            TextView emptyView = requireView().findViewById(R.id.tvEmptyRecords);
            // The error text goes into the empty-state view, and passing null to the adapter
            // clears the rows.
            emptyView.setText(error);
            emptyView.setVisibility(View.VISIBLE);
            adapter.setVideos(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the current mode and list unchanged.
        if (requestCode == REQUEST_SUBJECT && resultCode == Activity.RESULT_OK && data != null) {
            SolladorSubjects subject = data.getParcelableExtra("INTENT_SUBJECT_DETAILS");
            // A result that carries no subject is ignored as well, and the old mode stays.
            if (subject != null) {
                mode = subject.getMode();
                presenter.loadContentVideos(this, mode);
            }
        }
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // A tapped item that is not a content video does nothing.
        if (obj instanceof SolladorContentVideoResponse) {
            SolladorContentVideoResponse content = (SolladorContentVideoResponse) obj;
            Intent intent = new Intent(getActivity(), RecordedChaptersActivity.class);
            // The chapters screen receives the content id under MODE, not the subject's mode, and
            // the content name under BUNDLE_TOPIC_NAME.
            intent.putExtra("MODE", content.getId());
            intent.putExtra("BUNDLE_TOPIC_NAME", content.getContent());
            // Started without a request code, so no result comes back here.
            startActivity(intent);
        }
    }
}
