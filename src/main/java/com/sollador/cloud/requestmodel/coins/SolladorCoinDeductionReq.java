package com.sollador.cloud.requestmodel.coins;

import com.sollador.cloud.SolladorCloudBaseRequest;

import g.f.c.z.b;

/**
 * Has public fields and no accessors. All four carry b annotations.
 */
public class SolladorCoinDeductionReq extends SolladorCloudBaseRequest {

    @b("addon_sub_id")
    public String addonSubId;

    @b("base_content_id")
    public String baseContentId;

    @b("content_type")
    public String contentType;

    @b("plan_type")
    public String planType;

}
