/*
 * Gson type token for the media list that DeleteProfilePictureCallback parses from a reply.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class DeleteMediaListType extends TypeToken<ArrayList<SolladorCloudMedia>> {
}
