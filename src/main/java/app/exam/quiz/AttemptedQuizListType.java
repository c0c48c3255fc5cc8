/*
 * Captures the generic type of a quiz list so Gson can rebuild typed list elements.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class AttemptedQuizListType extends TypeToken<ArrayList<SolladorQuiz>> {
}
