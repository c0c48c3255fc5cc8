package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorExamAuthRes;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding exam auth entries.
 */
public final class ExamAuthListType extends a<ArrayList<SolladorExamAuthRes>> {
}
