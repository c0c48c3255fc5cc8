/*
 * Delivers student proficiency to the view. Every reply or failure first calls onFinished, then an
 * accepted response has its data re-read as a list of SolladorAppStudentProficiencyResponse. A
 * non-empty list goes to showProficiency, while an empty or null one shows the server's info
 * message as an error; a rejected response or network failure shows nothing further here.
 */
package app.proficiency;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorAppStudentProficiencyResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of the student proficiency request.
 */
public final class ProficiencyCallback implements Callback {

    public final ProficiencyView view;

    public ProficiencyCallback(
            ProficiencyView view,
            ProficiencyPresenterImpl presenter) {

        this.view = view;
        this.presenter = presenter;
    }

    public final ProficiencyPresenterImpl presenter;

    @Override
    public void onResponse(Call call, Response response) {

        view.onFinished();
        if (presenter.checkResponse(response, view)) {

            SolladorCloudBaseResponse<List<SolladorAppStudentProficiencyResponse>> progressResponse =
                    (SolladorCloudBaseResponse<List<SolladorAppStudentProficiencyResponse>>) response.body();

            // A null body on an accepted response throws NullPointerException.
            Objects.requireNonNull(progressResponse);

            TypeToken<List<? extends SolladorAppStudentProficiencyResponse>> widgetsType = new ProficiencyTypeToken();

            // The JSON round trip through the type token turns the untyped data into typed list
            // items.
            List<SolladorAppStudentProficiencyResponse> progress = new Gson().fromJson(new Gson().toJson(progressResponse.data), widgetsType.getType());

            if (progress == null || progress.isEmpty()) {
                ProficiencyView proficiencyView = view;
                String message = progressResponse.info.getMessage();
                proficiencyView.showProficiencyError(message);
            } else {
                ProficiencyView proficiencyView = view;
                // The view passes itself as the first argument.
                proficiencyView.showProficiency(proficiencyView, progress);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        view.onFinished();
    }
}
