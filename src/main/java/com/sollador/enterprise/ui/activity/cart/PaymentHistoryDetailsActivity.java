/*
 * Reads one parcelable from the intent and passes it, under a new key, as the only argument of a
 * PaymentDetailsFragment shown in contentFrame below the toolbar; no other extra reaches the
 * fragment.
 */
package com.sollador.enterprise.ui.activity.cart;

import android.os.Bundle;
import android.os.Parcelable;

import com.sollador.solartech.R;

import app.checkout.PaymentDetailsFragment;
import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;

/**
 * Screen that hosts PaymentDetailsFragment, forwarding the INTENT_PAYMENT_DETAILS extra as the
 * fragment's BUNDLE_PAYMENT_DETAILS argument.
 */
public final class PaymentHistoryDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        Parcelable payment = getIntent().getParcelableExtra("INTENT_PAYMENT_DETAILS");
        PaymentDetailsFragment fragment = new PaymentDetailsFragment();
        Bundle arguments = new Bundle();
        // With no INTENT_PAYMENT_DETAILS extra the key is still stored, holding null.
        arguments.putParcelable("BUNDLE_PAYMENT_DETAILS", payment);
        fragment.setArguments(arguments);
        SessionUtils.showFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }
}
