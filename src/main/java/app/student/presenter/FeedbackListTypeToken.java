/*
 * Gson type token for ArrayList<SolladorAppFeedbackResponce>, which sendFeedback uses to parse the
 * returned feedback list with its element type.
 */
package app.student.presenter;

import com.sollador.cloud.responsemodel.SolladorAppFeedbackResponce;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FeedbackListTypeToken extends TypeToken<ArrayList<SolladorAppFeedbackResponce>> {  }
