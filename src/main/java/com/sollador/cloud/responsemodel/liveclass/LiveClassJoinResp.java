package com.sollador.cloud.responsemodel.liveclass;

/**
 * One entry of the live class join reply (SolladorCloudStudentsManager.postjoinLiveClass). No
 * caller in the tree reads any of its values yet, so it declares none.
 */
public class LiveClassJoinResp {
}
