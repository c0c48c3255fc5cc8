/*
 * Gson type token for the quiz response list that CompletedQuizCallback passes to its view.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class QuizResponseListType extends TypeToken<ArrayList<SolladorQuizResponse>> {
}
