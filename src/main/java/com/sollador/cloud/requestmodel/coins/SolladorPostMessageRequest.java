package com.sollador.cloud.requestmodel.coins;

import com.sollador.cloud.SolladorCloudBaseRequest;

import g.f.c.z.b;

/**
 * The single declaration gives both message and type without a b annotation. Only cappId and
 * receiverId are annotated.
 */
public class SolladorPostMessageRequest extends SolladorCloudBaseRequest {

    @b("capp_id")
    public String cappId;
    @b("receiver_id")
    public String receiverId;
    public String message, type;

}
