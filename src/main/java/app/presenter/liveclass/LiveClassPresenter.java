/*
 * The two joinLiveClass overloads are two steps. The LiveClassJoin one asks the server and hands
 * back the join result. The String one only turns a token into an address for the view to open.
 */
package app.presenter.liveclass;

import com.sollador.cloud.requestmodel.liveclass.LiveClassJoin;
import com.sollador.cloud.responsemodel.liveclass.LiveClassJoinResp;
import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;

import app.callbacks.AuthCallback;

import java.util.List;

/**
 * Live classes: the schedule of the student's division (optionally one course) and joining a
 * class, which gives a token that the join address carries.
 */
public interface LiveClassPresenter {

    void loadSchedules(ScheduleView view, String courseCode);

    void joinLiveClass(LiveClassContract view, LiveClassJoin join);

    void joinLiveClass(LiveClassContract view, String token);

    interface ScheduleView extends AuthCallback {
        void showEmptyMessage(String message);

        void onSchedulesLoaded(List<LiveClassSheduleResp> schedules);
    }

    interface LiveClassContract extends AuthCallback {
        /**
         * Gets null when the join call failed or the answer carried no body.
         */
        void onJoinResult(List<LiveClassJoinResp> joinResult);

        void openUrl(String url);
    }
}
