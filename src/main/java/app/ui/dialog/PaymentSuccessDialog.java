/*
 * Bottom-sheet dialog confirming a successful payment. It inflates its layout and gives the
 * proceed button a PaymentConfirmListener built with this dialog. The button lookup goes through
 * viewCache, which onDestroyView empties.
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

public final class PaymentSuccessDialog extends BottomSheetDialogFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Map<Integer, View> cache = this.viewCache;
        // Uses the cached button if present. Otherwise it finds the button in the root view and
        // caches it; with no root view or no such id, proceedButton stays null.
        View cached = cache.get(R.id.btnSuccessProceed);
        View proceedButton;
        if (cached == null) {
            View rootView = this.getView();
            if (rootView == null) {
                proceedButton = null;
            } else {
                cached = rootView.findViewById(R.id.btnSuccessProceed);
                if (cached == null) {
                    proceedButton = null;
                } else {
                    cache.put(R.id.btnSuccessProceed, cached);
                    proceedButton = cached;
                }
            }
        } else {
            proceedButton = cached;
        }

        ((MaterialButton) proceedButton).setOnClickListener(new PaymentConfirmListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.diologfragment_payment_success, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old button belongs to the destroyed view, so the cache is emptied and a later view
        // is searched again.
        this.viewCache.clear();
    }
}
