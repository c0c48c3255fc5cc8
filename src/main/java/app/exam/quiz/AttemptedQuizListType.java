package app.exam.quiz;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding attempted quizzes.
 */
public final class AttemptedQuizListType extends a<ArrayList<SolladorQuiz>> {
}
