/*
 * Handles the join click for a LiveClassJoinFragment. It builds a LiveClassJoin request from the
 * fragment's session and schedule data and passes it to the fragment's LiveClassPresenter.
 */
package app.ui.dialog;

import android.view.View;

import com.sollador.cloud.requestmodel.liveclass.LiveClassJoin;

import app.presenter.liveclass.LiveClassPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassJoinListener implements View.OnClickListener {
    public final LiveClassJoinFragment owner;

    public LiveClassJoinListener(LiveClassJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        LiveClassJoinFragment self = this.owner;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // Arguments go in the order email, meeting id, name, passive password; each one is null
        // when its source object, sessionHelper or liveClassSchedule, is null.
        LiveClassJoin join = new LiveClassJoin((self.sessionHelper == null ? (String) null : self.sessionHelper.getStudentEmail()), self.liveClassSchedule == null ? (String) null : self.liveClassSchedule.getMeetingId(), self.sessionHelper == null ? (String) null : self.sessionHelper.getStudentName(), self.liveClassSchedule == null ? (String) null : self.liveClassSchedule.getPassivePassword());
        LiveClassPresenter liveClassPresenter = self.presenter;
        if (liveClassPresenter != null) {
            liveClassPresenter.joinLiveClass(self, join);
        } else {
            // A click that arrives before presenter is set throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
