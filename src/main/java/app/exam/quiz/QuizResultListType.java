package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding quiz results.
 */
public final class QuizResultListType extends a<ArrayList<SolladorQuizApiDataResponse>> {
}
