/*
 * Receives the visible sub-topics with the page count and current page, each defaulting to 1 when
 * the server sends none.
 */
package subtopic;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;

import app.callbacks.AuthCallback;

import java.util.List;

public interface SubTopicView extends AuthCallback {
   void showSubTopics(List<SolladorAppSubTopicResponse> topics, int pageCount, int currentPage);
}
