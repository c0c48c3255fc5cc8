package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding the content questions of a subject or unit.
 */
public final class ContentQuestionListType extends a<ArrayList<SolladorQuizApiDataResponse>> {
}
