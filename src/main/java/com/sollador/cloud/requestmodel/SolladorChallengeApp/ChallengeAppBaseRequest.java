package com.sollador.cloud.requestmodel.SolladorChallengeApp;

/**
 * Common base of the exam requests (SolladorQuizSubmitReq, SolladorAssignExamReq,
 * SolladorEntranceAssignReq, StudentExamAssignReq). No caller reads or sets a shared field, so it
 * declares none; Gson serialises only the subclasses' own fields.
 */
public class ChallengeAppBaseRequest {
}
