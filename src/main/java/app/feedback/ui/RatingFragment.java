/*
 * A star bar and a next button: the rating is rounded to a whole number, checked, and carried to
 * the form activity as a string extra.
 */
package app.feedback.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.sollador.enterprise.ui.activity.feedback.FeedbackActivityTwo;
import com.sollador.solartech.R;

import app.prefs2.DialogUtils;

/**
 * The rating page that FeedbackActivity hosts: the student gives one to five stars and goes on to
 * the feedback form (FeedbackActivityTwo) with the rating as BUNDLE_FEEDBACK_RATING.
 */
public final class RatingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // Math.round rounds half up: 2.5 stars give 3, and 0.4 give 0.
            int rating = Math.round(ratingBar.getRating());
            // Zero stars shows the error toast and opens nothing.
            if (rating < 1) {
                DialogUtils.showToast(requireContext(), getString(R.string.err_feedback_rating));
                return;
            }
            Intent intent = new Intent(requireActivity(), FeedbackActivityTwo.class);
            // Sent as a string, which FeedbackFormFragment parses back with Float.parseFloat.
            intent.putExtra("BUNDLE_FEEDBACK_RATING", String.valueOf(rating));
            // This activity is not finished, so Back from the form returns to the stars.
            startActivity(intent);
        });
    }
}
