/*
 * Handles the exam login reply. When presenter.checkResponse accepts it, the access and refresh
 * tokens and client values from the SolladorExamAuthRes are saved in the presenter's prefs before
 * the view hears of success; otherwise a login error is shown. A null view skips the UI calls but
 * not the saving.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorExamAuthRes;
import com.lanmenex.model.SolladorLoginResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** This is the callback class which manages the successful or failure response of logging into
 *  quiz exam and stores the exam tokens.
 *
 */
public final class QuizLoginCallback implements Callback<SolladorLoginResponse> {

    public final QuizSelectionView view;
    public final SolladorExamAuthRes examAuth;
    public final QuizDataSource presenter;

    public QuizLoginCallback(
            QuizSelectionView view,
            QuizDataSource presenter,
            SolladorExamAuthRes examAuth) {

        this.view = view;
        this.presenter = presenter;
        this.examAuth = examAuth;
    }


    @Override
    public void onResponse(Call<SolladorLoginResponse> call, Response<SolladorLoginResponse> response) {

        if (view != null) view.onFinished();

        SolladorLoginResponse loginResponse = response.body();

        if (presenter.checkResponse(response, view)) {

            // checkResponse accepting the response does not guarantee a body; a null body throws
            // NullPointerException here instead of storing null tokens.
            Objects.requireNonNull(loginResponse);

            String newToken = loginResponse.getAccessToken();
            String refrToken = loginResponse.getRefreshToken();

            presenter.prefs.put("access_token_exam", newToken);
            presenter.prefs.put("refresh_token_exam", refrToken);
            presenter.prefs.put("client_id_exam", examAuth.getClientId());
            // Stored as id, plus sign, name; for example app7 and Physics give app7+Physics.
            presenter.prefs.put("client_secret_exam", examAuth.getContentAppId() + "+" + examAuth.getContentAppName());

            if (view == null) return; else view.onLoginSuccess();
        } else {
            if (view == null) return; else view.showLoginError();
        }
    }

    @Override
    public void onFailure(Call<SolladorLoginResponse> call, Throwable t) {

        // Failures show the login error before onFinished.
        if (view != null) view.showLoginError();
        if (view != null) view.onFinished();
    }
}
