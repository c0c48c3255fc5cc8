/*
 * Callers choose the page number and content type; the page arrives through the view's showTopics.
 */
package app.presenter.topics;


/** Loads a page of the explore-yourself topics of the given mode into a TopicsView. */
public interface TopicsPresenter {

    void loadTopics(TopicsView view, int pageNo, String contentType);
}
