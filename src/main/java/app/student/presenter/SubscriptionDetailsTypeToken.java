/*
 * Gson type token for ArrayList<SolladorSubscriptionDetailsNew>, which loadSubscriptions uses to
 * parse response data into that typed list.
 */
package app.student.presenter;

import com.sollador.cloud.responsemodel.subscription.SolladorSubscriptionDetailsNew;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SubscriptionDetailsTypeToken extends TypeToken<ArrayList<SolladorSubscriptionDetailsNew>> {  }
