/*
 * Supplies the runtime type ArrayList of feedback responses for Gson list parsing.
 */
package app.feedback;

import com.sollador.cloud.responsemodel.SolladorFeedbackRes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FeedbackListType extends TypeToken<ArrayList<SolladorFeedbackRes>> {
}
