package app.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.NotificationActivity;
import com.sollador.enterprise.ui.activity.TaskListActivity;
import com.sollador.enterprise.ui.activity.TaskResultActivity;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizResultActivity;
import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

/**
 * One dashboard page, built from the layout in its arguments; each entry the layout holds opens
 * its section. The home page shows the signed-in user and class from the stored session.
 */
public class DashboardPageFragment extends BaseFragment {

    public static DashboardPageFragment newInstance(int layoutId) {
        DashboardPageFragment fragment = new DashboardPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_LAYOUT_ID", layoutId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt("BUNDLE_LAYOUT_ID"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionSettings session = new SessionSettingsImpl(requireContext());
        TextView nameView = view.findViewById(R.id.tvStudentName);
        if (nameView != null) {
            nameView.setText(session.getUserName());
        }
        TextView classView = view.findViewById(R.id.tvClassName);
        if (classView != null) {
            classView.setText(session.getStudentClassName());
        }
        int[] entries = {R.id.btnNotifications, R.id.btnOpenTasks, R.id.btnTaskResults, R.id.btnQuizResults,
                R.id.btnPaymentHistory, R.id.btnLogout};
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
        } else if (id == R.id.btnLogout) {
            ((DashboardActivity) requireActivity()).confirmLogout();
        }
    }
}
