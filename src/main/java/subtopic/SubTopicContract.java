/*
 * Declares loading one page of sub-topics for a parent id and mode into a view.
 */
package subtopic;

import app.presenter.SessionStore;

public interface SubTopicContract extends SessionStore<Object> {
   void loadSubTopics(SubTopicView mView, String parentId, String mode, int page);
}
