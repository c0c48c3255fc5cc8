/*
 * TopicCallback always passes a non-null list here, and uses 1 for both numbers when the answer
 * has no paging info.
 */
package app.presenter.topics;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;

import app.callbacks.AuthCallback;

import java.util.List;

/** A screen that lists topics: it gets each page with the server's page count and current page. */
public interface TopicsView extends AuthCallback {

    void showTopics(List<SolladorTopicResponse> topics, int totalPages, int currentPage);
}
