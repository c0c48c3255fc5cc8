package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Type token for decoding uploaded media entries.
 */
public final class UploadMediaListType extends a<ArrayList<SolladorCloudMedia>> {
}
