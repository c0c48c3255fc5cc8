/*
 * Fragment shown when there are no subjects. It inflates its layout and wires the skip text to
 * itself; a skip click closes the fragment, opens LoginActivity and finishes the host activity.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollador.enterprise.ui.activity.LoginActivity;
import com.sollador.solartech.R;

public class NoSubjectsDialog extends BaseFragment implements View.OnClickListener {

    /** The tag the dialog is shown under. */
    public static final String TAG = NoSubjectsDialog.class.getSimpleName();

    public TextView skipTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_no_subjects, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getView() != null) {
            skipTextView = (TextView) getView().findViewById(R.id.tv_skip);
        }
        skipTextView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the skip view reacts; clicks with any other id are ignored.
        if (v.getId() == R.id.tv_skip) {
            dismiss();
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            startActivity(new Intent(requireActivity(), LoginActivity.class));
            requireActivity().finish();
        }
    }
}
