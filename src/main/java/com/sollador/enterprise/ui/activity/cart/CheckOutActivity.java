package com.sollador.enterprise.ui.activity.cart;

import android.os.Bundle;

import com.sollador.solartech.R;

import app.ui.common.BaseActivity;

/**
 * Checkout screen that the package sheet's Buy button opens with PACKAGE_PLANS, COURSE_SUBJECT,
 * PACKAGE_FLAG and BUNDLE_COURSE_NAME. Its fragment, app.checkout.CheckoutFragment (the Razorpay
 * payment), is not in the build yet, so for now the screen opens with its titled frame only.
 */
public final class CheckOutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupBackToolbar(true, false);
        setToolbarTitle(getString(R.string.checkout_title), R.color.white);
    }
}
