/*
 * Presenter contract for the LMS screens: asynchronous org-detail and app-version loads plus
 * stored-token checks.
 */
package app.lms;

import app.presenter.SessionStore;

public interface LmsView extends SessionStore {
    void loadOrgDetails(LmsLoadListener listener);
    boolean hasClassToken();
    boolean hasOrgLoginToken();
    void loadAppVersions(LmsLoadListener listener);
}
