/*
 * Builds a CheckoutFragment whose arguments are this activity's intent extras unchanged and shows
 * it in contentFrame. The fragment is kept in a field because the payment gateway reports its
 * result to the activity through PaymentResultWithDataListener. Success passes the payment id and
 * data on to onPaymentVerified; an error passes the data and the response text to
 * onPaymentFailure, and the error code goes nowhere.
 */
package com.sollador.enterprise.ui.activity.cart;

import android.os.Bundle;

import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.sollador.solartech.R;

import app.checkout.CheckoutFragment;
import app.prefs2.SessionUtils;
import app.ui.common.BaseActivity;

/**
 * Checkout screen that the package sheet's Buy button opens with PACKAGE_PLANS, COURSE_SUBJECT,
 * PACKAGE_FLAG and BUNDLE_COURSE_NAME; it hosts CheckoutFragment with those extras as its
 * arguments and hands the payment gateway's answer on to it.
 */
public final class CheckOutActivity extends BaseActivity implements PaymentResultWithDataListener {

    /**
     * Set in onCreate; both payment callbacks use it and rely on onCreate having run.
     */
    private CheckoutFragment checkoutFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();
        checkoutFragment = new CheckoutFragment();
        checkoutFragment.setArguments(getIntent().getExtras());
        SessionUtils.showFragment(getSupportFragmentManager(), checkoutFragment, R.id.contentFrame);
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        checkoutFragment.onPaymentVerified(paymentData, paymentId);
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        checkoutFragment.onPaymentFailure(paymentData, response);
    }
}
