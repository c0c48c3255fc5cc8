/*
 * Gson type token for a single media response object, not a list.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse;

import com.google.gson.reflect.TypeToken;

public final class MediaResponseType extends TypeToken<SolladorCloudMediaResponse> {
}
