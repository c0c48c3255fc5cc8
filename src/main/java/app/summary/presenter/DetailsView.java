/*
 * Details screens get list pages and request outcomes through these methods. The paging arguments
 * come in two orders. showUnits and showStudentNotes take the total pages and then the current
 * page. onEntitiesLoaded takes the count, the current page and then the total pages, in the order
 * EntityCallback passes them.
 */
package app.summary.presenter;

import app.callbacks.AuthCallback;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.cloud.responsemodel.entity.SolladorEntityResponce;

import java.util.List;

/**
 * What a details screen hears back from MediaDurationPresenter: units, entities and notes with
 * their paging, and the outcome of favourite and summary requests. The callbacks that take a
 * DetailsView get the screen the request was made for.
 */
public interface DetailsView extends AuthCallback {

    /** Work has started; the message is shown meanwhile. */
    void showProgress(String message);

    /** A page of units, with the server's page count and current page. */
    void showUnits(List<BaashaUnitResponse> units, int totalPages, int currentPage);

    /** No units to show, or the unit request failed; the message says why. */
    void showUnitsMessage(String message);

    /** A page of entities: the number received, the current page and the page count. */
    void onEntitiesLoaded(List<SolladorEntityResponce> entities, int count, int currentPage, int totalPages);

    /** A page of the student's notes, with the page count and current page. */
    void showStudentNotes(DetailsView view, List<SolladorStudentNotes> notes, int totalPages, int currentPage);

    /** The student has no notes; the message is the server's. */
    void showNoStudentNotes(DetailsView view, String message);

    /** A favourite or completed summary was stored under id. */
    void onSummaryUpdated(DetailsView view, String id, String message);

    /**
     * The failure counterpart of onSummaryUpdated, with a message and no id.
     */
    void onSummaryUpdateFailed(DetailsView view, String message);

    /** Notes or a summary were stored under id. */
    void onSummarySubmitted(DetailsView view, String id, String message);

    /**
     * The failure counterpart of onSummarySubmitted, with a message and no id.
     */
    void onSummarySubmitFailed(DetailsView view, String message);

    /** The favourite mark was taken off. */
    void onFavouriteRemoved(DetailsView view, String message);
}
