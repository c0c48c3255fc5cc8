/*
 * Inflates whichever layout id the factory stored in its arguments and wires every known entry
 * that this layout contains, so one class serves all dashboard pages. A tap opens an activity,
 * pushes a fragment, asks to confirm logout or, for account details, starts an asynchronous class
 * load that AccountDetailsOpener finishes. Explore takes several steps: it clears the collected
 * topics and picks a subject through a sheet if no mode is current. It then requests topic pages
 * one at a time through showTopics, and ExploreTopicsActivity opens with all of them once the last
 * page arrives. Several entries read the student's subjects from the host, which must be
 * DashboardActivity.
 */
package app.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollador.enterprise.ui.activity.ChangePasswordActivity;
import com.sollador.enterprise.ui.activity.ClassListingActivity;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.DownloadedFilesActivity;
import com.sollador.enterprise.ui.activity.EvaluationActivity;
import com.sollador.enterprise.ui.activity.LiveClassScheduleActivity;
import com.sollador.enterprise.ui.activity.NotificationActivity;
import com.sollador.enterprise.ui.activity.PerformanceMonitorActivity;
import com.sollador.enterprise.ui.activity.ProgressActivity;
import com.sollador.enterprise.ui.activity.RecordedClassesActivity;
import com.sollador.enterprise.ui.activity.TaskListActivity;
import com.sollador.enterprise.ui.activity.TaskResultActivity;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryActivity;
import com.sollador.enterprise.ui.activity.feedback.FeedbackActivity;
import com.sollador.enterprise.ui.activity.feedback.FeedbackListActivity;
import com.sollador.enterprise.ui.activity.message.MessagingActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizResultActivity;
import com.lanmenex.model.SolladorSubjects;
import com.sollador.solartech.R;

import app.login.LoginPresenter2;
import app.prefs2.SessionUtils;
import app.presenter.topics.TopicsView;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.topic.TopicPresenterImpl;
import app.ui.dialog.SubjectSelectFragment;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.enterprise.ui.activity.exploreyourself.ExploreTopicsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One dashboard page, built from the layout in its arguments; each entry the layout holds opens
 * its section. The home page shows the signed-in user and class from the stored session.
 */
public class DashboardPageFragment extends BaseFragment implements TopicsView {

    /** The topics of the current subject, gathered page by page for Explore. */
    private final ArrayList<SolladorTopicResponse> topics = new ArrayList<>();
    /**
     * Created anew on each Explore tap and kept so that onActivityResult and the later page
     * requests in showTopics use the same presenter; null until the first tap.
     */
    private TopicPresenterImpl topicPresenter;
    /**
     * The subject sheet sends its choice back under this code, and onActivityResult accepts no
     * other.
     */
    private static final int REQUEST_SUBJECT = 200;

    /**
     * The layout id goes into the arguments rather than a field because the system restores
     * arguments when it recreates the fragment through the no-argument constructor.
     */
    public static DashboardPageFragment newInstance(int layoutId) {
        DashboardPageFragment fragment = new DashboardPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_LAYOUT_ID", layoutId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was built without arguments; a missing key reads
        // as 0.
        return inflater.inflate(requireArguments().getInt("BUNDLE_LAYOUT_ID"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Name and class are read from the stored session each time the view is built.
        SessionSettings session = new SessionSettingsImpl(requireContext());
        TextView nameView = view.findViewById(R.id.tvStudentName);
        // Each lookup is null-checked because only some page layouts contain these views, while
        // the same code runs for every page.
        if (nameView != null) {
            nameView.setText(session.getUserName());
        }
        TextView classView = view.findViewById(R.id.tvClassName);
        if (classView != null) {
            classView.setText(session.getStudentClassName());
        }
        View explore = view.findViewById(R.id.btnExplore);
        if (explore != null) {
            explore.setOnClickListener(this);
        }
        // Entries missing from the current layout are skipped, so a new entry needs its id in this
        // array and a branch in onClick.
        int[] entries = {R.id.btnNotifications, R.id.btnOpenTasks, R.id.btnTaskResults, R.id.btnQuizResults,
                R.id.btnPaymentHistory, R.id.btnLogout, R.id.btnCatalogue, R.id.btnEvaluation,
                R.id.btnPerformanceMonitor, R.id.btnFeedback, R.id.btnFeedbackList, R.id.btnProgressCard,
                R.id.btnMessages,
                R.id.btnLiveClasses, R.id.btnRecordedClasses, R.id.btnRecordings, R.id.btnDownloads,
                R.id.btnAccountDetails, R.id.btnChangePassword};
        for (int id : entries) {
            View entry = view.findViewById(id);
            if (entry != null) {
                entry.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btnExplore) {
            // Explore lists the topics of the subject picked for the current mode; with none picked
            // yet, the subject sheet asks for one first.
            topics.clear();
            // The topics were cleared first because showTopics only appends; a fresh presenter
            // then reads the current mode again.
            topicPresenter = new TopicPresenterImpl(requireContext());
            if (topicPresenter.getCurrentMode() == null) {
                SubjectSelectFragment sheet = new SubjectSelectFragment();
                Bundle arguments = new Bundle();
                // The sheet chooses from a copy of the host's subject list.
                arguments.putParcelableArrayList("INTENT_SUBJECT_DETAILS", subjects());
                sheet.setArguments(arguments);
                // Setting the target fragment with the request code sends the sheet's choice to
                // onActivityResult below.
                sheet.setTargetFragment(this, REQUEST_SUBJECT);
                sheet.show(getParentFragmentManager(), null);
                return;
            }
            // Starts at page 1; showTopics requests each later page.
            topicPresenter.loadTopics(this, 1, topicPresenter.getCurrentMode());
            return;
        }
        // Each remaining entry opens its screen through BaseFragment.openActivity.
        if (id == R.id.btnNotifications) {
            openActivity(new Intent(requireActivity(), NotificationActivity.class));
        } else if (id == R.id.btnOpenTasks) {
            openActivity(new Intent(requireActivity(), TaskListActivity.class));
        } else if (id == R.id.btnTaskResults) {
            openActivity(new Intent(requireActivity(), TaskResultActivity.class));
        } else if (id == R.id.btnQuizResults) {
            openActivity(new Intent(requireActivity(), QuizResultActivity.class));
        } else if (id == R.id.btnPaymentHistory) {
            openActivity(new Intent(requireActivity(), PaymentHistoryActivity.class));
        } else if (id == R.id.btnCatalogue) {
            openActivity(new Intent(requireActivity(), ClassListingActivity.class).putExtra("INTENT_IS_NEED_LOGOUT", false));
        } else if (id == R.id.btnEvaluation) {
            openActivity(new Intent(requireActivity(), EvaluationActivity.class));
        } else if (id == R.id.btnProgressCard) {
            openActivity(new Intent(requireActivity(), ProgressActivity.class));
        } else if (id == R.id.btnMessages) {
            Intent messages = new Intent(requireActivity(), MessagingActivity.class);
            // Messaging receives the host's own subject list, not the copy that subjects() makes.
            messages.putParcelableArrayListExtra("MODE", ((DashboardActivity) requireActivity()).subjects);
            openActivity(messages);
        } else if (id == R.id.btnPerformanceMonitor) {
            openActivity(new Intent(requireActivity(), PerformanceMonitorActivity.class));
        } else if (id == R.id.btnFeedback) {
            openActivity(new Intent(requireActivity(), FeedbackActivity.class));
        } else if (id == R.id.btnFeedbackList) {
            openActivity(new Intent(requireActivity(), FeedbackListActivity.class));
        } else if (id == R.id.btnAccountDetails) {
            // No screen opens here: the class load reports to AccountDetailsOpener, which opens
            // the details when the load answers, with or without classes.
            new LoginPresenter2(requireActivity()).loadClassNames(new AccountDetailsOpener(this), null);
        } else if (id == R.id.btnChangePassword) {
            openActivity(new Intent(requireActivity(), ChangePasswordActivity.class));
        } else if (id == R.id.btnLogout) {
            ((DashboardActivity) requireActivity()).confirmLogout();
        } else if (id == R.id.btnLiveClasses) {
            openActivity(new Intent(requireActivity(), LiveClassScheduleActivity.class).putExtra("MODE", subjects()));
        } else if (id == R.id.btnRecordedClasses) {
            openActivity(new Intent(requireActivity(), RecordedClassesActivity.class).putExtra("MODE", subjects()));
        } else if (id == R.id.btnRecordings) {
            // Recordings opens no activity: VideoArchiveFragment is placed over the whole activity
            // content (android.R.id.content) through SessionUtils.addCustomToBackStack.
            SessionUtils.addCustomToBackStack(requireActivity().getSupportFragmentManager(), new VideoArchiveFragment(), android.R.id.content);
        } else if (id == R.id.btnDownloads) {
            openActivity(new Intent(requireActivity(), DownloadedFilesActivity.class));
        }
    }

    /** The subject picked on the sheet Explore opened (the sheet stores it and its level): its topics load. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled sheet or a missing result intent are ignored, and
        // Explore stays closed.
        if (requestCode == REQUEST_SUBJECT && resultCode == Activity.RESULT_OK && data != null) {
            SolladorSubjects subject = data.getParcelableExtra("INTENT_SUBJECT_DETAILS");
            // The field can be null, for instance after the fragment was recreated between the tap
            // and the result; a new presenter is made then.
            if (topicPresenter == null) {
                topicPresenter = new TopicPresenterImpl(requireContext());
            }
            // Page 1 loads for the picked subject's mode, and the later pages in showTopics go by
            // getCurrentMode, which depends on the sheet having stored this pick.
            topicPresenter.loadTopics(this, 1, subject.getMode());
        }
    }

    /** The student's subjects, handed to the live and recorded classes as "MODE". */
    private ArrayList<SolladorSubjects> subjects() {
        // Also supplies the subject sheet's list. Returns a new ArrayList holding the host's
        // subjects; the cast needs the host to be DashboardActivity.
        return new ArrayList<>(((DashboardActivity) requireActivity()).subjects);
    }

    @Override
    public void showTopics(List<SolladorTopicResponse> page, int totalPages, int currentPage) {
        // Pages are appended in arrival order, and each answer triggers the next request, so only
        // one page is in flight at a time.
        topics.addAll(page);
        // Example: with totalPages 3, the answers for pages 1 and 2 request pages 2 and 3, and the
        // answer for page 3 falls through and opens Explore with all three pages.
        if (currentPage < totalPages) {
            topicPresenter.loadTopics(this, currentPage + 1, topicPresenter.getCurrentMode());
            return;
        }
        Intent intent = new Intent(requireActivity(), ExploreTopicsActivity.class);
        // A copy of the collected topics is sent; the field keeps them until the next Explore tap
        // clears it.
        intent.putParcelableArrayListExtra("TOPICS", new ArrayList<>(topics));
        // The level is read from the session at the moment the last page arrives.
        intent.putExtra("BUNDLE_LEVEL", new SessionSettingsImpl(requireContext()).getContentLevel());
        openActivity(intent);
    }
}
