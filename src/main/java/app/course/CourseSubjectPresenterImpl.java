/*
 * Fetches the subject list for one course and division asynchronously and reports to a view. The
 * request is authorised with the session's access token. The callback re-parses the response data
 * into a typed list, then calls showSubjects with a non-empty list. Any other outcome shows the
 * same no-plan message, except a null body or a null view, where nothing is reported.
 */
package app.course;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.responsemodel.planlist.CourseSubjectResponse;
import com.sollador.solartech.R;

import app.presenter.UserSession;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CourseSubjectPresenterImpl extends UserSession<Object>
        implements CourseSubjectPresenter {
    public CourseSubjectPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadSubjects(CourseSubjectView view, String studentId, String courseId, String divisionId) {
        // Obtains an API client authorised with the current session's access token.
        SolladorCloudUserManager courseManager = SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudUserManager.class);
        // Asks for the subjects of the given course and division; the middle argument is always
        // the literal "1".
        Call<SolladorCloudBaseResponse<List<CourseSubjectResponse>>> topicRes = courseManager.getCourseSubjectList(courseId, "1", divisionId);
        // enqueue runs the request in the background; Retrofit on Android delivers these callbacks
        // on the main thread, so the view can be called directly.
        topicRes.enqueue(new Callback<SolladorCloudBaseResponse<List<CourseSubjectResponse>>>() {
            @Override
            public void onResponse(@NotNull Call<SolladorCloudBaseResponse<List<CourseSubjectResponse>>> call, @NotNull Response<SolladorCloudBaseResponse<List<CourseSubjectResponse>>> response) {

                CourseSubjectView subjectView;
                // Responses that checkResponse rejects skip parsing and fall through to the
                // no-plan error at the end.
                if (checkResponse(response, view)) {
                    SolladorCloudBaseResponse<List<CourseSubjectResponse>> res = response.body();
                    Type classType = new CourseSubjectListType().getType();
                    // A null body ends the callback with no call to the view at all, not even
                    // showError.
                    if (res == null) return;
                    // Converts data to JSON and back through the list TypeToken, so the result is
                    // a concrete ArrayList of subject responses, the type showSubjects takes.
                    ArrayList<CourseSubjectResponse> resources = (ArrayList<CourseSubjectResponse>) new Gson().fromJson(new Gson().toJson(res.data), classType);
                    // A null or empty list is handled like a rejected response and reaches the
                    // shared no-plan error below.
                    if (null == resources || resources.isEmpty()) {
                        subjectView = view;
                        if (subjectView == null) return;
                    } else {
                        subjectView = view;
                        if (subjectView == null) return;
                        subjectView.showSubjects(resources);
                        return;
                    }
                } else {
                    subjectView = view;
                    if (subjectView == null) return;
                }
                // Shared exit for a rejected response or an empty list; both show the same
                // resource message.
                subjectView.showError(getResourceString(R.string.no_plan));
            }

            @Override
            public void onFailure(@NotNull Call<SolladorCloudBaseResponse<List<CourseSubjectResponse>>> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Failures are only logged before the same no-plan message is shown.
                t.printStackTrace();

                CourseSubjectView subjectView = view;
                if (subjectView != null) {
                    subjectView.showError(getResourceString(R.string.no_plan));
                }
            }
        });
    }
}
