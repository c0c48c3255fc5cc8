/*
 * Gson type token for the media list that UploadProfilePictureCallback passes to
 * showMediaAttachments.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class UploadMediaListType extends TypeToken<ArrayList<SolladorCloudMedia>> {
}
