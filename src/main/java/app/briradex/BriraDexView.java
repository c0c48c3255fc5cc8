package app.briradex;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordEndTime;
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordStartTime;
import com.sollador.cloud.responsemodel.briradex.RecordVideoStartResp;
import com.sollador.cloud.responsemodel.briradex.StudentSubjectWiseContent;

import java.util.List;

/**
 * Contract between the recorded-video and subject-content screens and the presenter: the outer
 * methods start requests, and the nested view interfaces receive their results. Both view
 * interfaces extend AuthCallback, so the presenter can check the network and responses through
 * them.
 */
public interface BriraDexView extends SessionStore<Object> {
    void submitStartTime(
            final RecordVideoView mView, ContentRecordStartTime requests);

    void loadSubjectContent(
            final ContentView mView, String subjectId, String PageNo);

    void submitEndTime(
            final RecordVideoView mView, String recordId, ContentRecordEndTime requests);

    interface RecordVideoView extends AuthCallback {

        void showStartTimeRecords(List<RecordVideoStartResp> res);

        void showNoStartRecords(String s);

        void showEndTimeMessage(String s);
    }

    interface ContentView extends AuthCallback {

        /**
         * pageCount and currentPage are 0 when the server sends no paging info.
         */
        void showSubjectContent(List<StudentSubjectWiseContent> res, int pageCount, int currentPage);

        void showNoSubjectContent(String s);
    }
}
