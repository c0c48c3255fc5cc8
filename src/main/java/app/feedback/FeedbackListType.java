package app.feedback;

import com.sollador.cloud.responsemodel.SolladorFeedbackRes;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Captures the generic ArrayList type for the typed parse in FeedbackCallback.
 */
public final class FeedbackListType extends a<ArrayList<SolladorFeedbackRes>> {
}
