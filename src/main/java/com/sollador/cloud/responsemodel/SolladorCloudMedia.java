package com.sollador.cloud.responsemodel;

import g.f.c.z.b;

/**
 * Media reference. The id is read from "media_id", or from "id" when only that key is present.
 */
public class SolladorCloudMedia {
    @b("media_type")
    public String mediaType;
    @b(value = "media_id", alternate = "id")
    public int mediaId;
}
