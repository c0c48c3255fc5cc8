package app.feedback.ui;

import androidx.fragment.app.Fragment;

/**
 * The rating page that FeedbackActivity hosts. The tree has no rating screen to show here, so the
 * page is empty.
 */
public final class RatingFragment extends Fragment {
}
