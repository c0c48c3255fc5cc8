package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding completed quiz responses.
 */
public final class QuizResponseListType extends a<ArrayList<SolladorQuizResponse>> {
}
