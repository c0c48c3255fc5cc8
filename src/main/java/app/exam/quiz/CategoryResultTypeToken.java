package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding a category result list.
 */
public final class CategoryResultTypeToken extends a<ArrayList<SolladorQuizCategoryRes>> {
    public CategoryResultTypeToken() {
    }
}
