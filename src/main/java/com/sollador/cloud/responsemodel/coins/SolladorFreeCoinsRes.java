package com.sollador.cloud.responsemodel.coins;

/**
 * One entry of the reply to the coin posting and deduction calls of SolladorChallengeAppManager.
 * No caller in the tree reads any of its values yet, so it declares none.
 */
public class SolladorFreeCoinsRes {
}
