package app.student.presenter;

import com.sollador.cloud.responsemodel.SolladorAppFeedbackResponce;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Supplies the list type used to convert feedback response data.
 */
public final class FeedbackListTypeToken extends a<ArrayList<SolladorAppFeedbackResponce>> {  }
