/*
 * Captures the same list type as ContentVideoListTypeToken and is used when parsing live-class
 * content.
 */
package app.student.video;

import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ContentVideoTypeToken extends TypeToken<ArrayList<SolladorContentVideoResponse>> {
}
