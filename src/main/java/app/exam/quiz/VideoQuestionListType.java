package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding video questions.
 */
public final class VideoQuestionListType extends a<ArrayList<SolladorQuizApiDataResponse>> {
}
