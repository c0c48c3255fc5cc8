/*
 * Extends SessionStore, so implementations also carry session data. Only createMediaDuration
 * accepts any AuthCallback, so a DetailsListener screen can report viewing time without
 * implementing DetailsView. Every other method answers a DetailsView.
 */
package app.summary.presenter;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;

/**
 * The details presenter contract (SummaryPresenter): favourites, summaries and notes, the unit,
 * entity and notes lists, and the viewing duration of a piece of media (created when viewing
 * starts, updated when it ends).
 */
public interface MediaDurationPresenter extends SessionStore<Object> {

    void addToFavourites(DetailsView mView, String contentId);

    void createMediaDuration(BaaashaaMediaDurReq baaashaaMediaDurReq, AuthCallback mView);

    void loadEntities(DetailsView mView, String mode, String unitBaseId, int page);

    void loadStudentNotes(DetailsView mView);

    void loadUnits(DetailsView mView, String contentId, String unitParentId, int page);

    void submitCompletedSummary(DetailsView mView, String contentId, String contentType);

    void submitNotesOrSummary(DetailsView mView, String contentId, String notes, String submitType, String moodStatus);

    void unfavouriteTopic(DetailsView mView, String contentId);

    /** Sends the end of the duration opened by the last createMediaDuration. */
    void updateMediaDuration(BaaashaaMediaDurReq baaashaaMediaDurReq);
}
