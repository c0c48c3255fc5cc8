/*
 * Bottom-sheet dialog reporting a failed payment. It inflates its layout and attaches a
 * DialogDismissListener, built with this dialog, to the proceed button. The button is found
 * through viewCache, which is filled on the first lookup and cleared in onDestroyView.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollador.solartech.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentFailedDialog extends BottomSheetDialogFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Map<Integer, View> cache = this.viewCache;
        // Checks the cache first. On a miss the button is looked up in the root view and stored; a
        // missing root or id leaves proceedButton null.
        View cached = cache.get(R.id.btnFailedProceed);
        View proceedButton;
        if (cached == null) {
            View rootView = this.getView();
            if (rootView == null) {
                proceedButton = null;
            } else {
                cached = rootView.findViewById(R.id.btnFailedProceed);
                if (cached == null) {
                    proceedButton = null;
                } else {
                    cache.put(R.id.btnFailedProceed, cached);
                    proceedButton = cached;
                }
            }
        } else {
            proceedButton = cached;
        }

        ((MaterialButton) proceedButton).setOnClickListener(new DialogDismissListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.diologfragment_payment_failed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache lets a recreated view be looked up again instead of reusing the old
        // button.
        this.viewCache.clear();
    }
}
