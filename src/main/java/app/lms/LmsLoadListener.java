/*
 * Callbacks through which the LMS presenter reports each request's outcome: a loaded method with
 * the parsed list, or a failed method, for org details, student resources and app versions.
 */
package app.lms;

import com.sollador.cloud.responsemodel.SolladorStudentAppUrls;
import com.sollador.cloud.responsemodel.lmsuser.LmsOrgDataResponse;
import com.lanmenex.model.SolladorAppVersion;

import java.util.List;

import app.callbacks.AuthCallback;

public interface LmsLoadListener extends AuthCallback {
    void onOrgDetailsLoaded(List<LmsOrgDataResponse> lmsOrgDetailsRes);
    void onStudentResourcesLoaded(List<SolladorStudentAppUrls> studenUrlListeRes);
    void onStudentResourcesFailed();
    void onOrgDetailsFailed();
    void onAppVersionsFailed();
    void onAppVersionsLoaded(List<SolladorAppVersion> appVersionList);
}
