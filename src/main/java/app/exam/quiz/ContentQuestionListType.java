/*
 * Gson type token for a list of question records, used by loadQuizList to parse content questions.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ContentQuestionListType extends TypeToken<ArrayList<SolladorQuizApiDataResponse>> {
}
