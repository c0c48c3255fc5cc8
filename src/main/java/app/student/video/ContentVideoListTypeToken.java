/*
 * Captures the full generic type ArrayList of content-video responses, so Gson can rebuild typed
 * lists.
 */
package app.student.video;

import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ContentVideoListTypeToken extends TypeToken<ArrayList<SolladorContentVideoResponse>> {
}
