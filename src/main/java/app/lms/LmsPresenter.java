/*
 * Presenter that fetches organisation details, student resources and app versions from the cloud
 * API through Retrofit, and answers token checks from stored preferences. Each load method first
 * checks isNetworkAvailable, then enqueues an asynchronous call and later reports to the
 * LmsLoadListener, either through a loaded callback with a typed list or through the matching
 * failed callback. Responses pass through checkResponse from UserSession before Gson converts the
 * untyped data payload to a list. The org-details and student-resources results also pass their
 * list size to saveCount.
 */
package app.lms;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.lmsext.LMSExtManager;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.contract.user.LMSCloudManager;
import com.sollador.cloud.responsemodel.SolladorStudentAppUrls;
import com.sollador.cloud.responsemodel.lmsuser.LmsOrgDataResponse;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorAppVersion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.presenter.UserSession;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LmsPresenter extends UserSession implements LmsView {
    /**
     * Settings store built from the same context; loadAppVersions reads from it the app id that it
     * sends.
     */
    public SessionSettings store;

    public LmsPresenter(Context context) {
        super(context);
        store = new SessionSettingsImpl(context);
    }

    /**
     * The result reaches the listener later, from Retrofit's callback, not as a return value;
     * nothing is enqueued when isNetworkAvailable returns false.
     */
    @Override
    public void loadOrgDetails(final LmsLoadListener listener) {
        if (isNetworkAvailable(listener)) {
            // Gets its client with null, where loadAppVersions passes getAccessToken().
            SolladorCloudClient.getClient(null)
                    .create(LMSExtManager.class)
                    .getGetOrgDetails("40497")
                    .enqueue(new Callback<SolladorCloudBaseResponse<List<LmsOrgDataResponse>>>() {
                        @Override
                        public void onResponse(Call<SolladorCloudBaseResponse<List<LmsOrgDataResponse>>> call, Response<SolladorCloudBaseResponse<List<LmsOrgDataResponse>>> response) {
                            // Success stays false unless checkResponse accepts the response and
                            // the parsed list is non-null, so both a rejected response and a null
                            // parse result end in onOrgDetailsFailed.
                            boolean success = false;
                            if (checkResponse(response, listener)) {
                                SolladorCloudBaseResponse baseResponse = response.body();
                                // The base response is used as a raw type, so data carries no
                                // element type; serialising it back to JSON and parsing with this
                                // TypeToken yields a List of LmsOrgDataResponse, e.g. a data array
                                // of two JSON objects becomes a two-element list.
                                final Type listType = new TypeToken<ArrayList<LmsOrgDataResponse>>() {}.getType();
                                if (baseResponse == null) return;
                                List<LmsOrgDataResponse> lmsOrgDetails = new Gson().fromJson(new Gson().toJson(baseResponse.data), listType);
                                if (lmsOrgDetails != null) {
                                    success = true;
                                    // An empty list still counts as success; saveCount receives
                                    // the size before the listener is called, e.g. 3 for three
                                    // organisations or 0 for none.
                                    saveCount(lmsOrgDetails.size());
                                    listener.onOrgDetailsLoaded(lmsOrgDetails);
                                }
                            }

                            if (!success) {
                                listener.onOrgDetailsFailed();
                            }
                        }

                        // Transport failures, such as a lost connection or a timeout, land here;
                        // they are logged with the throwable's text and lead to the same
                        // onOrgDetailsFailed as a rejected response.
                        @Override
                        public void onFailure(Call<SolladorCloudBaseResponse<List<LmsOrgDataResponse>>> call, Throwable t) {
                            Log.e("onFailure", t.toString());
                            listener.onOrgDetailsFailed();
                        }
                    });
        } else {
            String errorMessage = context.getString(R.string.err_noConnectivity);
        }
    }

    /**
     * Same flow as loadOrgDetails, but against LMSCloudManager and reporting through the
     * student-resources callbacks; LmsView does not declare it, so callers need an LmsPresenter
     * reference to reach it.
     */
    public void loadStudentResources(final LmsLoadListener listener) {
        if (isNetworkAvailable(listener)) {
            SolladorCloudClient.getClient(null)
                    .create(LMSCloudManager.class)
                    .getStudentResources("1", "40497", "0")
                    .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorStudentAppUrls>>>() {
                        @Override
                        public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorStudentAppUrls>>> call, Response<SolladorCloudBaseResponse<List<SolladorStudentAppUrls>>> response) {
                            // As with org details, an empty list is a success, while a rejected
                            // response or a null parse result calls onStudentResourcesFailed.
                            boolean success = false;
                            if (checkResponse(response, listener)) {
                                SolladorCloudBaseResponse baseResponse = response.body();
                                final Type listType = new TypeToken<ArrayList<SolladorStudentAppUrls>>() {}.getType();
                                if (baseResponse == null) return;
                                List<SolladorStudentAppUrls> studenUrlListeRes = new Gson().fromJson(new Gson().toJson(baseResponse.data), listType);
                                if (studenUrlListeRes != null) {
                                    success = true;
                                    saveCount(studenUrlListeRes.size());
                                    listener.onStudentResourcesLoaded(studenUrlListeRes);
                                }
                            }
                            if (!success) {
                                listener.onStudentResourcesFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorStudentAppUrls>>> call, Throwable t) {
                            Log.e("onFailure", t.toString());
                            listener.onStudentResourcesFailed();
                        }
                    });
        } else {
            String errorMessage = context.getString(R.string.err_noConnectivity);
        }
    }

    /**
     * True only when prefs holds a non-empty value under CLASS_TOKEN; TextUtils.isEmpty treats a
     * missing (null) value and an empty string alike, so both give false.
     */
    @Override
    public boolean hasClassToken() {
        return !TextUtils.isEmpty(prefs.get("CLASS_TOKEN"));
    }

    @Override
    public boolean hasOrgLoginToken() {
        return !TextUtils.isEmpty(prefs.get("ORG_LOGIN_TOKEN"));
    }

    /**
     * Unlike the other loads, this one passes the access token to getClient.
     */
    @Override
    public void loadAppVersions(final LmsLoadListener listener) {
        if (isNetworkAvailable(listener)) {
            // The app id comes from the settings store and is sent to getAppVersion together with
            // the version code.
            String cAppId = store.getCAppId();
            String version_code = Integer.toString(203);
            SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorCloudUserManager.class)
                    .getAppVersion(cAppId, version_code)
                    .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppVersion>>>() {
                        @Override
                        public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorAppVersion>>> call, Response<SolladorCloudBaseResponse<List<SolladorAppVersion>>> response) {
                            SolladorCloudBaseResponse baseResponse = response.body();
                            boolean success = false;
                            if (checkResponse(response, listener)) {
                                final Type listType = new TypeToken<ArrayList<SolladorAppVersion>>() {
                                }.getType();
                                List<SolladorAppVersion> modelVersionData = new Gson()
                                        .fromJson(new Gson().toJson(baseResponse.data), listType);
                                // Stricter than the other loads: an empty version list counts as
                                // failure, so a data value of [] leads to onAppVersionsFailed
                                // rather than to onAppVersionsLoaded with an empty list.
                                if (modelVersionData != null && modelVersionData.size() > 0) {
                                    success = true;
                                    listener.onAppVersionsLoaded(modelVersionData);
                                }
                            }
                            if (!success) {
                                listener.onAppVersionsFailed();
                            }
                        }

                        // Unlike the other two onFailure handlers, this one logs nothing; any
                        // transport failure leads directly to onAppVersionsFailed.
                        @Override
                        public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorAppVersion>>> call, Throwable t) {
                            listener.onAppVersionsFailed();
                        }
                    });
        }
    }
}
