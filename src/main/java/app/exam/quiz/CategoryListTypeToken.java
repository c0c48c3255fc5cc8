/*
 * Gson type token for a list of quiz category results, used when loadQuizCategoryBatch parses a
 * page of categories.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CategoryListTypeToken extends TypeToken<ArrayList<SolladorQuizCategoryRes>> {
    public CategoryListTypeToken() {
    }
}
