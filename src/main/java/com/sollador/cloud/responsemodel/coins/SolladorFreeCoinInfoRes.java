package com.sollador.cloud.responsemodel.coins;

/**
 * One entry of the free coin information list (SolladorChallengeAppManager.getFreeCoins). No caller
 * in the tree reads any of its values yet, so it declares none.
 */
public class SolladorFreeCoinInfoRes {
}
