package com.sollador.cloud.responsemodel.quiz;

/**
 * Item type of the assign-exam response. Nothing in the app reads a field of it, so it declares
 * none.
 */
public class AssignExamRes {
}
