package com.sollador.cloud.responsemodel.quiz;

/**
 * Item type of the batch answer-add response (studentQuizAdd). Nothing in the app reads a field
 * of it, so it declares none.
 */
public class SolladorQuizSubmitResp {
}
