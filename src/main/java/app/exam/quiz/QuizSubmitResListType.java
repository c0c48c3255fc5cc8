package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding submit results.
 */
public final class QuizSubmitResListType extends a<ArrayList<SolladorQuizSubmitRes>> {
}
