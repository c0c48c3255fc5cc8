/*
 * Shows a prompt asking the user to update the app. Whether it offers a way to skip depends on an
 * update type passed in the arguments. onCreateView inflates the layout. onViewCreated reads the
 * type, sets the skip link's visibility, fills in the message with the app name and makes this
 * fragment the click listener for both links. Tapping update opens the store details page for the
 * current package and finishes the host activity. Tapping skip dismisses the dialog and, when the
 * host is SplashScreenActivity, tells it to open its next screen.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sollador.enterprise.ui.activity.SplashScreenActivity;
import com.sollador.solartech.R;

public class AppUpdateDialogFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = AppUpdateDialogFragment.class.getSimpleName();
    public TextView skipTextView;
    public TextView updateTextView;
    /**
     * Stays -1 when no arguments were supplied. -1 matches neither switch case, so the skip link
     * keeps the visibility set by the layout.
     */
    public int updateType = -1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            updateType = getArguments().getInt("BUNDLE_UPDATE_TYPE");
        }
        if (getView() != null) {
            skipTextView = getView().findViewById(R.id.tv_skip);
            updateTextView = getView().findViewById(R.id.tvUpdate);

            // 702 hides the skip link, 703 shows it, and any other value leaves it untouched.
            switch (updateType) {
                case 702:
                    skipTextView.setVisibility(View.GONE);
                    break;
                case 703:
                    skipTextView.setVisibility(View.VISIBLE);
                    break;
            }

            String contentString = String.format(requireActivity().getResources().getString(R.string.dyn_app_needs_update),
                    getString(com.karumi.dexter.R.string.app_name));
            TextView contentTextView = getView().findViewById(R.id.tv_content);
            contentTextView.setText(contentString);
        }
        skipTextView.setOnClickListener(this);
        updateTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUpdate:
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())));
                // The host activity is finished rather than the dialog dismissed, so the prompt's
                // screen is closed once the store page has been launched.
                requireActivity().finish();
                break;
            case R.id.tv_skip:
                dismiss();
                FragmentActivity activity = getActivity();
                if (activity instanceof SplashScreenActivity) {
                    ((SplashScreenActivity) activity).openNextScreen();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_update, container, false);
    }
}
