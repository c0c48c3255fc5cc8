/*
 * Gson type token for a category result list, used when loadQuizSelectionPage parses categories
 * before filtering their exams.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CategoryResultTypeToken extends TypeToken<ArrayList<SolladorQuizCategoryRes>> {
    public CategoryResultTypeToken() {
    }
}
