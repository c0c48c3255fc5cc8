/*
 * Gson type token for the question list that loadQuizData parses into a paged batch.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class QuestionListType extends TypeToken<ArrayList<SolladorQuizApiDataResponse>> {
}
