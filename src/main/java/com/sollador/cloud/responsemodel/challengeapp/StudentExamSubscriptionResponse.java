package com.sollador.cloud.responsemodel.challengeapp;

/**
 * One entry of a student's exam subscriptions (SolladorChallengeAppManager
 * .GetStudentExamSubscription). No caller in the tree reads any of its values yet, so it declares
 * none.
 */
public class StudentExamSubscriptionResponse {
}
