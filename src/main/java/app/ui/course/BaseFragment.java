package app.ui.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollador.solartech.R;

import app.callbacks.AuthCallback;
import app.error.HttpError;
import app.office.util.CommonUtils;
import app.ui.common.BaseActivity;

import java.io.File;

/**
 * Shared base for course screens that relays loading, token and error callbacks to the host when
 * it is a BaseActivity and otherwise falls back to this fragment's own loading dialog.
 */
public abstract class BaseFragment extends Fragment implements AuthCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public Dialog loadingDialog;
    public SwipeRefreshLayout swipeRefresh;
    public TextView cancelButton;

    public BaseFragment() {
        getClass().getSimpleName();
    }

    @Override
    public void onSuccess(String message) {
        // Callbacks can arrive after the fragment has left its host, so nothing runs unless
        // isAdded() holds.
        if (isAdded()) {
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).onSuccess(message);
            else {
                if (isAdded())
                    loadingDialog.show();
            }
        }

    }

    @Override
    public void onError(int code, String errorMessage) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).onError(code, errorMessage);
    }

    @Override
    public void onFailure(HttpError httpError) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTokenSaved(String message, Boolean accepted) {
        if (isAdded()) {
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).onTokenSaved(message, accepted);
            else
                loadingDialog.dismiss();
        }

    }

    @Override
    public void onFinished() {
        if (isAdded()) {
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).onFinished();
            else
                loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The dialog is created here, so any callback that reaches loadingDialog before
        // onViewCreated finds it null.
        loadingDialog = new Dialog(requireContext());
        //set the layout to be shown while the dialog is active
        loadingDialog.setContentView(R.layout.custom_loader);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The cancel button is looked up from the root view rather than this fragment's view, so
        // it may be part of the host's layout; when absent it is left alone.
        cancelButton = getView().getRootView().findViewById(R.id.tv_cancel1);

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
            cancelButton.setVisibility(View.VISIBLE);
        }

        // Pull-to-refresh is optional per layout; a missing view means onRefresh is never
        // triggered.
        swipeRefresh = getView().findViewById(R.id.srl_main);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel1) {
            requireActivity().onBackPressed();
        }
    }

    public void applyStatusBarColor(int color) {

        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The color argument is a color resource id, resolved with the activity, not a raw ARGB
            // value.
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }

    }

    /**
     * Formats as [h:]m:ss with no hour part when under an hour; for example 3725000 ms gives
     * "1:2:05" and 65000 ms gives "1:05". Minutes are not padded, and the remainder under one
     * second is dropped.
     */
    public String formatDuration(long millis) {
        long totalSeconds = millis / 1000; // Convert milliseconds to seconds

        int hours = (int) (totalSeconds / 3600); // Calculate hours
        totalSeconds %= 3600; // Remaining seconds after calculating hours
        int minutes = (int) (totalSeconds / 60); // Calculate minutes
        int seconds = (int) (totalSeconds % 60); // Remaining seconds after calculating minutes

        // Add leading zero for seconds if less than 10
        String secondsStr = (seconds < 10) ? "0" : "";

        // Concatenate the components to form the duration string
        String duration = "";
        duration += (hours > 0) ? hours + ":" : ""; // Add hours if greater than 0
        duration += minutes + ":" + CommonUtils.concatStringInt(secondsStr, seconds); // Add minutes and seconds

        return duration;
    }

    public void hideKeyboard() {
        Activity activity = requireActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A throwaway view has no window token, so the hide call then passes a null token.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }


    /**
     * Returns an empty string when the file cannot be read, has no duration, or the duration is
     * not a number, since every exception is swallowed.
     */
    public String getVideoDuration(File videoFile) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile.getAbsolutePath());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {
                long duration = Long.parseLong(time);
                return formatDuration(duration );
            }
        } catch (Exception e) {
        }
        return "";
    }

    public void showPleaseWait() {
        String message = getString(R.string.msg_pleaseWait);
        // Reuses the success path so the please-wait message is shown by the host or the dialog.
        onSuccess(message);
    }

    /**
     * An error ends the wait, so the loader is dismissed; showing the message is left to the
     * subclass (LoginFragment adds an alert).
     */
    public void showErrorDialog(int errorCode, String errorMessage) {
        onFinished();
    }

    /**
     * Hook for subclasses that lay out their views again after the content changes; the base has
     * nothing to set up.
     */
    public void initLayout() {
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
