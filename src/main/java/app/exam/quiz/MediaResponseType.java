package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse;

import g.f.c.b0.a;

/**
 * Type token for decoding a single media response.
 */
public final class MediaResponseType extends a<SolladorCloudMediaResponse> {
}
