/*
 * Captures ArrayList of SolladorCloudMedia as a runtime type so Gson can rebuild upload results.
 */
package assignedtask;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class MediaListType extends TypeToken<ArrayList<SolladorCloudMedia>> {
}
