/*
 * Bottom sheet that describes a scheduled live class and joins it through LiveClassPresenter.
 * onViewCreated reads the schedule argument, fills in the description, creates the presenter and
 * the session settings, and wires the proceed button. The presenter reports back through the
 * LiveClassContract callbacks. onJoinResult passes the first response token back to the presenter,
 * and openUrl opens the resulting address in another app. Views come from a viewCache that is
 * cleared when the view is destroyed.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.presenter.liveclass.LiveClassPresenter;
import app.presenter.liveclass.LiveClassPresenterImpl;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.prefs2.DialogUtils;

import com.sollador.cloud.responsemodel.liveclass.LiveClassJoinResp;
import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;
import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveClassJoinFragment extends BaseBottomSheetFragment implements LiveClassPresenter.LiveClassContract {

    public LiveClassSheduleResp liveClassSchedule;
    public LiveClassPresenter presenter;
    public SessionSettings sessionHelper;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns a cached view when there is one, otherwise calls findViewById on the root and caches
     * only views that are found. It returns null when there is no view hierarchy.
     */
    public View getViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view;
        View findViewById = map.get(i);
        if (findViewById == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            findViewById = root.findViewById(i);
            if (findViewById == null) {
                return null;
            }
            view = findViewById;
            map.put(i, view);
        } else {
            view = findViewById;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void releaseViews() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.bottom_dialog_live_classjoin, container, false);
    }

    @Override
    public void onJoinResult(@Nullable List<LiveClassJoinResp> joinResult) {
        if (joinResult == null || joinResult.isEmpty()) {
            DialogUtils.showToast(getActivity(), getString(R.string.error_live_class_join));
            dismiss();
        } else {
            presenter.joinLiveClass(this, joinResult.get(0).getToken());
        }
    }

    @Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();
        // The schedule arrives as a Parcelable under this key; when it is missing, the description
        // keeps its layout default.
        liveClassSchedule = (args == null ? null : args.getParcelable("INTENT_LIVE_CLASS_SCHEDULE_RESP"));
        if (liveClassSchedule != null) {
            TextView tvLiveDataDescr = (TextView) getViewById(R.id.tvLiveDataDescr);
            // The description reads: subject name, then the txt_conducted string, a space, and the
            // teacher's first name.
            StringBuilder builder = new StringBuilder().append(liveClassSchedule == null ? null : liveClassSchedule.getSubjectName())
                    .append(getString(R.string.txt_conducted)).append(' ');
            tvLiveDataDescr.setText(builder.append(liveClassSchedule == null ? null : liveClassSchedule.getTeacherFirstName()).toString());
        }

        // requireContext throws if the fragment is not attached; during onViewCreated it is
        // attached, so a context is present.
        presenter = new LiveClassPresenterImpl(requireContext());
        sessionHelper = new SessionSettingsImpl(getActivity());
        ((Button) getViewById(R.id.btnProceedGoLive)).setOnClickListener(new LiveClassJoinListener(this));
    }

    @Override
    public void openUrl(String url) {
        // isAdded guards against this callback arriving after the sheet was dismissed, since
        // starting an activity from a detached fragment throws an IllegalStateException.
        if (isAdded()) {
            // ACTION_VIEW with the parsed URI lets the system pick whichever app handles that
            // address, for example a browser for an https link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
}
