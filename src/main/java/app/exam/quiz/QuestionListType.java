package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding the questions of an exam.
 */
public final class QuestionListType extends a<ArrayList<SolladorQuizApiDataResponse>> {
}
