/*
 * Gson type token for the submit result list, of which PostQuizCallback reads only the first
 * element.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class QuizSubmitResListType extends TypeToken<ArrayList<SolladorQuizSubmitRes>> {
}
