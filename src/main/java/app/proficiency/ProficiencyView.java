/*
 * Receives the proficiency list, together with the view itself, or an error message, plus the
 * AuthCallback methods.
 */
package app.proficiency;

import com.sollador.cloud.responsemodel.SolladorAppStudentProficiencyResponse;

import app.callbacks.AuthCallback;

import java.util.List;

public interface ProficiencyView extends AuthCallback {

    void showProficiency(ProficiencyView view, List<? extends SolladorAppStudentProficiencyResponse> progress);
    void showProficiencyError(String message);

}
