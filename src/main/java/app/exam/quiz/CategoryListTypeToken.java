package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding a category list.
 */
public final class CategoryListTypeToken extends a<ArrayList<SolladorQuizCategoryRes>> {
    public CategoryListTypeToken() {
    }
}
