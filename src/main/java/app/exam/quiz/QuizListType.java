package app.exam.quiz;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding quizzes.
 */
public final class QuizListType extends a<ArrayList<SolladorQuiz>> {
}
