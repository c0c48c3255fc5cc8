package com.sollador.cloud.requestmodel.coins;

import com.sollador.cloud.SolladorCloudBaseRequest;

import g.f.c.z.b;

/**
 * Public fields. enterprise and message have no b annotation, unlike the others. The cId field is
 * annotated "cid" and langCode "langcode".
 */
public class SolladorCoinsPracticeReq extends SolladorCloudBaseRequest {

    @b("add_on_type")
    public String addOnType;
    public String enterprise;
    @b("cid")
    public String cId;
    @b("langcode")
    public String langCode;
    @b("c_type")
    public String cType;
    public String message;
    @b("message_type")
    public String messageType;
    @b("receipt_user_id")
    public String receiptUserId;
    @b("type")
    public String type;
    @b("content_app_id")
    public String contentAppId;
    @b("practice_type")
    public String practiceType;

}
