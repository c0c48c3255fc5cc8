/*
 * Gson type token for the question list that loadQuizStart passes to showQuizBatch.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class VideoQuestionListType extends TypeToken<ArrayList<SolladorQuizApiDataResponse>> {
}
