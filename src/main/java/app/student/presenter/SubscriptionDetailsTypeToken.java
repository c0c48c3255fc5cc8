package app.student.presenter;

import com.sollador.cloud.responsemodel.subscription.SolladorSubscriptionDetailsNew;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Supplies the list type used to convert subscription details data.
 */
public final class SubscriptionDetailsTypeToken extends a<ArrayList<SolladorSubscriptionDetailsNew>> {  }
