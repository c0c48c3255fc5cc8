/*
 * Gson TypeToken for a list of SolladorCloudMedia, used when createMediaDuration re-parses its
 * reply data.
 */
package app.summary.presenter;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MediaDurationListType
    extends TypeToken<List<? extends SolladorCloudMedia>>
  {
  }
