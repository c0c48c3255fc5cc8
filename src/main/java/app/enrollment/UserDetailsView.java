package app.enrollment;

import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse;

import app.callbacks.AuthCallback;

import java.util.List;

/**
 * <p>
 * Data call-back to the presentation
 * </p>
 */
public interface UserDetailsView extends AuthCallback {

    /**
     * Receives only non-empty lists; empty or null results go to showNoUserDetails.
     */
    void showUserDetailsList(List<LMSAppUserDetailsResponse> list);
    void showNoUserDetails();

}
