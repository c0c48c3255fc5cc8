/*
 * Gson type token for the quiz list that loadQuizSelectionBatch filters by closing time.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class QuizListType extends TypeToken<ArrayList<SolladorQuiz>> {
}
