package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding the media list returned by delete.
 */
public final class DeleteMediaListType extends a<ArrayList<SolladorCloudMedia>> {
}
