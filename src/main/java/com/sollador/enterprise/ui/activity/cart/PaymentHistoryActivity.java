/*
 * Inflates base_activity, sets up its toolbar and places a new PaymentHistoryFragment in
 * contentFrame with no arguments; the activity keeps no state and handles no events of its own.
 */
package com.sollador.enterprise.ui.activity.cart;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.checkout.PaymentHistoryFragment;
import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;

/**
 * Screen that hosts PaymentHistoryFragment, the student's list of payments.
 */
public final class PaymentHistoryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        SessionUtils.showFragment(getSupportFragmentManager(), new PaymentHistoryFragment(),
                R.id.contentFrame);
    }
}
