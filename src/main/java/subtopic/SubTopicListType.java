/*
 * Captures ArrayList of SolladorAppSubTopicResponse at runtime so Gson can rebuild sub-topic
 * lists.
 */
package subtopic;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SubTopicListType extends TypeToken<ArrayList<SolladorAppSubTopicResponse>> {
}
