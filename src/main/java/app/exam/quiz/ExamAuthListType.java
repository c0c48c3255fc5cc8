/*
 * Gson type token for the exam authorisation list that loadQuizSelection reads.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorExamAuthRes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ExamAuthListType extends TypeToken<ArrayList<SolladorExamAuthRes>> {
}
