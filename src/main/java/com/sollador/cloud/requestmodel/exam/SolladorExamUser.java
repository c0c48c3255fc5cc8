package com.sollador.cloud.requestmodel.exam;

/**
 * One entry of SolladorAssignExamReq.users. Nothing in the app builds one or sets a field, so it
 * declares none.
 */
public class SolladorExamUser {
}
