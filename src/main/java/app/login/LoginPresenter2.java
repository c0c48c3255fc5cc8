/*
 * Runs the app's login flow against the cloud service. Most public methods first check
 * connectivity with the inherited isNetworkAvailable, then enqueue one asynchronous Retrofit call
 * and send its outcome to the passed view through callbacks such as onFinished, showMessage,
 * onLoginSuccess or showRetry. handleSuccess runs a pre-login device check whose result picks
 * either navigateHome or loginOrRegister. loginOrRegister registers the app when no login app id
 * is stored, and otherwise sends an organisation login. handleFailure requests a force logout and
 * then retries loginOrRegister. The token set by login is read back through getAccessToken by
 * later calls, and the feature states loaded by handleFeatureLoaded are serialized into a file
 * under the external cache.
 */
package app.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.app.SolladorCloudApplicationManger;
import com.sollador.cloud.contract.lmsext.LMSExtManager;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.SolladorAppRegistrationRequest;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.requestmodel.user.SolladorForceLogoutReq;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.lanmenex.model.SolladorLoginResponse;
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse;
import com.sollador.cloud.responsemodel.forcelogout.SolladorActiveDevice;
import com.sollador.cloud.responsemodel.forcelogout.SolladorForceLogoutRes;
import com.sollador.solartech.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ui.course.BaseFragment;
import app.prefs2.SessionUtils;
import app.presenter.UserSession;
import app.validation.LoginValidator;
import app.error.ValidationError;
import app.keystore.AesEncryptor;
import app.keystore.KeyStoreHelper;
import app.model.ProfileRecord;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import registration.RegistrationContract;
import registration.RegistrationCallback;
import registration.RegistrationPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses context, prefs, the access-token accessors, checkResponse, saveCount and getResourceString
 * from its supertypes, since none of them is declared here. Whenever connectivity is missing, the
 * view is cast to BaseFragment to show the dialog, so views passed to these methods must be
 * BaseFragment instances or that branch throws ClassCastException.
 */
public class LoginPresenter2 extends UserSession implements LoginPresenter
{
    /**
     * Typed as the contract, but loginOrRegister casts it to RegistrationPresenter and reads its
     * context, so assigning any other implementation makes the registration branch throw
     * ClassCastException.
     */
    public RegistrationContract deviceHelper;
    /**
     * Source of the login app id, client id and secret, content app id and org token used by the
     * requests below; a null login app id is what sends loginOrRegister down the registration
     * branch.
     */
    public SessionSettings sessionStore;
    public AesEncryptor storageManager;
    public KeyStoreHelper fileStorage;


    /**
     * Every collaborator is built from the same context that is handed to UserSession.
     */
    public LoginPresenter2(Context context)
    {
        super(context);
        this.deviceHelper = new RegistrationPresenter(context);
        this.sessionStore = new SessionSettingsImpl(context);
        this.storageManager = new AesEncryptor();
        this.fileStorage = new KeyStoreHelper();
    }

    /**
     * Fetches the assigned classes with the stored access token. A parsed list is counted with
     * saveCount and passed to showClassList together with the caller's token unchanged. A null
     * data list, a failed checkResponse or a transport failure each end in onLoginSuccess instead.
     */
    @Override
    public void loadClassNames(final LoginView view, final String token)
    {
        if (isNetworkAvailable(view))
        {
            SolladorCloudUserManager loginService = SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudUserManager.class);
            final Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> loginResponseCall = loginService.getAssignedClassList(null);
            loginResponseCall.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>>()
            {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> call, Response<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> response)
                {
                    // onFinished runs first on every response, before the outcome is checked, so
                    // it always pairs with the onSuccess wait message shown after enqueue.
                    view.onFinished();
                    if (checkResponse(response, view))
                    {
                        SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>> reply = response.body();
                        Type listType = new TypeToken<ArrayList<SolladorAppGetAssignedClasses>>()
                        {
                        }.getType();
                        // A null body returns without calling onLoginSuccess (the load-failed
                        // callback), so the view gets no callback for this case.
                        if (reply == null)
                        {
                            return;
                        }
                        // Turns reply.data into an ArrayList of the model type by writing it to
                        // JSON and parsing it back with the TypeToken's full generic type. A null
                        // data field serializes as "null" and parses back to null, which leads to
                        // the else branch.
                        ArrayList<SolladorAppGetAssignedClasses> list = new Gson().fromJson(new Gson().toJson(reply.data), listType);
                        if (list != null)
                        {
                            // Stores the class count before the list is shown; for example, three
                            // classes stores 3.
                            saveCount(list.size());
                            view.showClassList(list,token);
                        }
                        else
                            view.onLoginSuccess();
                    }
                    else
                    {
                        view.onLoginSuccess();
                    }

                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> call, Throwable t)
                {
                    view.onFinished();
                    Log.e("onFailure", t.toString());
                    view.onLoginSuccess();
                }

            });
            // Called after enqueue returns, so the wait message is raised while the request is in
            // flight; onFinished in either callback closes it.
            view.onSuccess(getResourceString(R.string.msg_pleaseWait));


        }
        else
        {
            // Offline, no request is sent; the message is shown through BaseFragment with dialog
            // code 1000.
            String msg = context.getString(R.string.err_noConnectivity);
            ((BaseFragment) view).showErrorDialog(1000, msg);
        }

    }


    /**
     * Asks for class names with a client that has no access token and passes the caller's token
     * explicitly instead. A non-empty list goes to showClassNames, and an empty or null list goes
     * to showLoading. A failed check or a null body ends after onFinished with no further view
     * call. A transport failure calls showError without onFinished.
     */
    @Override
    public void fetchUserData(final LoginResultView view, String token)
    {
        if (isNetworkAvailable(view))
        {
            SolladorCloudUserManager service = SolladorCloudClient.getClient(null).create(SolladorCloudUserManager.class);
            final Call<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>> response = service.getClassNames(token, "1");
            response.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>>()
            {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>> call, Response<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>> response)
                {
                    view.onFinished();
                    if(checkResponse(response,view))
                    {
                        SolladorCloudBaseResponse<List<SolladorAppGetClassName>> reply = response.body();
                        Type listType = new TypeToken<ArrayList<SolladorAppGetClassName>>()
                        {
                        }.getType();
                        if (reply != null)
                        {
                            List<SolladorAppGetClassName> classNameList = new Gson().fromJson(new Gson().toJson(reply.data), listType);
                            if(classNameList == null || classNameList.isEmpty())
                                view.showLoading();
                            else
                                view.showClassNames(classNameList);
                        }
                    }

                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>> call, Throwable t)
                {
                    Log.e("onFailure", t.toString());
                    view.showError(t.toString());
                }
            });
        }
        else
        {
            String msg = context.getString(R.string.err_noConnectivity);
            ((BaseFragment)view).showErrorDialog(1000, msg);
        }
    }


    /**
     * Sends the class login with the current access token. On success the returned access token
     * becomes the session token and is saved with the refresh token in prefs, skip-login is set to
     * 1, and the progress indicator is hidden. Any other outcome goes to showMessage.
     */
    @Override
    public void login(SolladorAppUserLoginRequest request, final LoginView view)
    {
        if (isNetworkAvailable(view))
        {
            SolladorCloudUserManager service = SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudUserManager.class);
            final Call<SolladorLoginResponse> response = service.doClassLogin(request);
            response.enqueue(new Callback<SolladorLoginResponse>()
            {
                @Override
                public void onResponse(Call<SolladorLoginResponse> call, Response<SolladorLoginResponse> response)
                {
                    // The body is read before the check but dereferenced only after checkResponse
                    // passes.
                    SolladorLoginResponse resp = response.body();
                    view.onFinished();
                    if (checkResponse(response, view))
                    {
                        String token = resp.getAccessToken();
                        String refreshToken = resp.getRefreshToken();
                        // The new token is set before anything else, so later calls that use
                        // getAccessToken, such as handleClassesLoaded, are sent with this login's
                        // token.
                        setAccessToken(token);
                        prefs.put("CLASS_TOKEN", token);
                        prefs.put("refresh_token", refreshToken);
                        sessionStore.setSkipLogin(1);
                        view.hideProgress();
                    }
                    else
                    {
                        String errorMsg;
                        // Only HTTP 401 maps to the localized invalid-credentials text; any other
                        // rejected response, for example 500, shows the literal "Login Failed".
                        if (response.code() == 401)
                        {
                            errorMsg = context.getString(R.string.error_msg_invalid_credentials);
                        }
                        else
                        {
                            errorMsg = "Login Failed";
                        }
                        view.showMessage(errorMsg);
                    }

                }

                @Override
                public void onFailure(Call<SolladorLoginResponse> call, Throwable t)
                {
                    view.onFinished();
                    Log.e("onFailure", t.toString());
                    view.showMessage(t.toString());
                }

            });
            // Unlike loadClassNames, the wait message here goes through the BaseFragment cast
            // rather than through the view interface.
            String msg = getResourceString(R.string.msg_pleaseWait);
            ((BaseFragment)view).onSuccess(msg);
        }
        else
        {
            String msg = context.getString(R.string.err_noConnectivity);
            ((BaseFragment) view).showErrorDialog(1000, msg);
        }

    }

    /**
     * Same flow as loadClassNames, but through LMSExtManager with an extra "1" argument and
     * showAssignedClasses for the result. The successful branch returns early, so a failed check
     * or a null data list reaches the single onLoginSuccess below. A null body returns without any
     * further call.
     */
    @Override
    public void handleClassesLoaded(final LoginView view, final String token)
    {
        if (isNetworkAvailable(view))
        {
            LMSExtManager lmsService = SolladorCloudClient.getClient(getAccessToken()).create(LMSExtManager.class);
            final Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> classListCall = lmsService.getAssignedClassList(null, "1");
            classListCall.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>>()
            {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> call, Response<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> response)
                {
                    view.onFinished();
                    if (checkResponse(response, view))
                    {
                        SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>> reply = response.body();
                        Type listType = new TypeToken<ArrayList<SolladorAppGetAssignedClasses>>()
                        {
                        }.getType();
                        if (reply == null)
                        {
                            return;
                        }
                        // The same JSON round trip as in loadClassNames; null data gives a null
                        // list, which falls through to onLoginSuccess.
                        ArrayList<SolladorAppGetAssignedClasses> list = new Gson().fromJson(new Gson().toJson(reply.data), listType);
                        if (list != null)
                        {
                            saveCount(list.size());
                            view.showAssignedClasses(list, token);
                            return;
                        }
                    }
                    view.onLoginSuccess();
                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorAppGetAssignedClasses>>> call, Throwable t)
                {
                    view.onFinished();
                    Log.e("onFailure", t.toString());
                    view.onLoginSuccess();
                }

            });
            view.onSuccess(getResourceString(R.string.msg_pleaseWait));
        }
        else
        {
            String msg = context.getString(R.string.err_noConnectivity);
            ((BaseFragment) view).showErrorDialog(1000, msg);
        }
    }

    /**
     * Validation comes first: an invalid result is shown with showLoginResult, and offline shows
     * the connectivity dialog; both branches skip a null view. When the input is valid and the
     * device is online, onLoginComplete is called, then either device registration or organisation
     * login is sent, depending on the stored login app id.
     */
    public void loginOrRegister(LoginValidator loginInfo, LoginResultView view)
    {
        ValidationError validationStatus = loginInfo.validate(context);
        if (validationStatus.isValid())
        {
            if (isNetworkAvailable(view))
            {
                view.onLoginComplete();
                // No stored login app id means the app is registered first. The registration
                // request is built from device data, and its callback receives a
                // LoginFailureListener that holds this presenter, the validator and the view.
                if(sessionStore.getLoginAppId() == null)
                {
                    RegistrationPresenter registrationPresenter = (RegistrationPresenter) deviceHelper;
                    SolladorAppRegistrationRequest request = new SolladorAppRegistrationRequest();
                    // The device id is the Settings.Secure "android_id" value, read through the
                    // registration presenter's context.
                    request.deviceId = Settings.Secure.getString(registrationPresenter.context.getContentResolver(), "android_id");
                    String model = Build.MODEL;
                    // Title-cases the model name. The flag is cleared only by a letter, so the
                    // first letter after whitespace is upper-cased even when digits come before
                    // it. For example, "pixel 7a pro" becomes "Pixel 7A Pro". Other characters
                    // keep their case, and a hyphen does not start a new word, so "sm-g991b"
                    // becomes "Sm-g991b".
                    if (!TextUtils.isEmpty(model))
                    {
                        // capitalise the first letter of each word of the model name
                        char[] chars = model.toCharArray();
                        StringBuilder builder = new StringBuilder();
                        boolean capitalizeNext = true;
                        for (char c : chars)
                        {
                            if (capitalizeNext && Character.isLetter(c))
                            {
                                builder.append(Character.toUpperCase(c));
                                capitalizeNext = false;
                            }
                            else
                            {
                                if (Character.isWhitespace(c))
                                {
                                    capitalizeNext = true;
                                }
                                builder.append(c);
                            }
                        }
                        model = builder.toString();
                    }
                    request.modelInfo = model;
                    // The OS info is the SDK level as text, for example "33".
                    request.osInfo = String.valueOf(Build.VERSION.SDK_INT);
                    request.osType = 203;
                    request.deviceToken = "DEVICE_TOKEN_PLACEHOLDER";
                    String versionName;
                    try
                    {
                        // Reads this package's versionName. If the package lookup fails, an empty
                        // string is sent instead.
                        versionName = registrationPresenter.context.getPackageManager().getPackageInfo(registrationPresenter.context.getPackageName(), 0).versionName;
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        e.printStackTrace();
                        versionName = "";
                    }
                    request.appVersion = versionName;
                    request.contentAppId = sessionStore.getCAppId();
                    request.contentAppPlatformId = "6";
                    request.contentAppPackageName = "com.sollador.solartech";
                    LoginFailureListener listener = new LoginFailureListener(this, loginInfo, view);
                    // Connectivity is checked again through the registration presenter, with the
                    // listener as the target, before registerApp is sent with a client that has no
                    // access token.
                    if (registrationPresenter.isNetworkAvailable(listener))
                    {
                        SolladorCloudClient.getClient(null).create(SolladorCloudApplicationManger.class)
                                .registerApp(request).enqueue(new RegistrationCallback(registrationPresenter, listener, request));
                    }
                }
                else
                {
                    // Organisation login with the typed username and password, the "password"
                    // grant type, and the client id, secret and login app id taken from the
                    // session store.
                    SolladorAppUserLoginRequest request = new SolladorAppUserLoginRequest();
                    request.userName = loginInfo.username;
                    request.password = loginInfo.password;
                    request.type = "26";
                    request.clientId = sessionStore.getClientId();
                    request.clientSecret = sessionStore.getAppClientSecret();
                    request.grantType = "password";
                    request.appId = sessionStore.getLoginAppId();
                    request.orgId = "40497";

                    // Checked again just before sending; offline at this point shows the same
                    // dialog with code 1000.
                    if (isNetworkAvailable(view))
                    {
                        SolladorCloudUserManager service = SolladorCloudClient.getClient(null).create(SolladorCloudUserManager.class);
                        // The callback receives this presenter, the view and the request, so the
                        // response is handled outside this class.
                        LoginCallback callback = new LoginCallback(this, view, request);
                        service.doOrgLogin(request).enqueue(callback);
                    }
                    else
                    {
                        ((BaseFragment) view).showErrorDialog(1000, context.getString(R.string.err_noConnectivity));
                    }
                }
            }
            else
            {
                if (view != null)
                {
                    ((BaseFragment) view).showErrorDialog(1000, context.getString(R.string.err_noConnectivity));
                }
            }
        }
        else
        {
            if (view != null)
            {
                view.showLoginResult(loginInfo, validationStatus);
            }
        }
    }

    /**
     * Validates, then sends the pre-login device check with the current access token. No
     * connectivity check is made first, so being offline surfaces only through onFailure. Invalid
     * input goes to showLoginResult and no request is sent.
     */
    @Override
    public void handleSuccess(final LoginResultView view, final LoginValidator loginInfo)
    {
        ValidationError validationStatus = loginInfo.validate(context);
        if (validationStatus.isValid())
        {
            SolladorCloudUserManager service = SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudUserManager.class);
            // The content app id is stamped onto the validator here; handleFailure builds its
            // force-logout request from loginInfo.code, so it carries this id when it is given the
            // same validator.
            loginInfo.code = sessionStore.getCAppId();
            SolladorForceLogoutReq logoutReq = new SolladorForceLogoutReq(sessionStore.getCAppId(), loginInfo.username);
            final Call<SolladorCloudBaseResponse<List<SolladorForceLogoutRes>>> listCall = service.preLoginCheck(logoutReq);
            listCall.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorForceLogoutRes>>>()
            {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorForceLogoutRes>>> call, Response<SolladorCloudBaseResponse<List<SolladorForceLogoutRes>>> response)
                {
                    SolladorCloudBaseResponse<List<SolladorForceLogoutRes>> resp = response.body();
                    // A failed check ends the callback without any view call.
                    if (checkResponse(response, view))
                    {
                        Type listType = new TypeToken<ArrayList<SolladorForceLogoutRes>>()
                        {
                        }.getType();

                        List<SolladorForceLogoutRes> forceLogoutReseponseList = new Gson().fromJson(new Gson().toJson(resp.data), listType);
                        // Only the first list entry is inspected. A null or empty list, or a first
                        // entry whose count is 0 or less, leads to loginOrRegister. A positive
                        // count with an empty device list leads to navigateHome. For example, a
                        // count of 2 with devices of os types "205" and "203" navigates home,
                        // while a single "205" device starts loginOrRegister.
                        if (forceLogoutReseponseList != null && forceLogoutReseponseList.size() >0 )
                        {
                            if(forceLogoutReseponseList.get(0).getCount() > 0 )
                            {
                                List<SolladorActiveDevice> solladorActiveDevices = forceLogoutReseponseList.get(0).getSolladorActiveDevices();
                                if(!solladorActiveDevices.isEmpty())
                                {
                                    // One action for the whole list: a device with os type 203,
                                    // 204 or 202 leads to navigateHome (once); with none of
                                    // them, login or registration starts (once). 203 is the same
                                    // os type this class sends when registering.
                                    for(SolladorActiveDevice deviceList : solladorActiveDevices)
                                    {
                                        if(deviceList.getOsType().equals("203") || deviceList.getOsType().equals("204") || deviceList.getOsType().equals("202"))
                                        {
                                            view.navigateHome(loginInfo);
                                            return;
                                        }
                                    }
                                    loginOrRegister(loginInfo, view);
                                }else
                                {
                                    view.navigateHome(loginInfo);
                                }
                            }
                            else
                            {
                                loginOrRegister(loginInfo, view);
                            }

                        }
                        else
                        {
                            loginOrRegister(loginInfo, view);
                        }


                    }
                }

                // A network failure of the pre-login check is reported to the view as an error.
                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorForceLogoutRes>>> call, Throwable t)
                {
                    Log.e("onFailure", t.toString());
                    view.showError(t.toString());
                }
            });

        }
        else
        {
            view.showLoginResult(loginInfo, validationStatus);
        }
    }

    /**
     * Asks the server, through a client with no access token, to log out the validator's username
     * for the app id in loginInfo.code. A successful response re-runs loginOrRegister with the
     * same view and validator. A rejected one reports code 100 with "Login failed", and a
     * transport failure calls onFinished and showError. Offline, nothing is shown at all.
     */
    @Override
    public void handleFailure(final LoginResultView view, final LoginValidator loginInfo)
    {
        if (isNetworkAvailable(view))
        {
            SolladorCloudUserManager service = SolladorCloudClient.getClient(null).create(SolladorCloudUserManager.class);
            SolladorForceLogoutReq logoutReq = new SolladorForceLogoutReq(loginInfo.code , loginInfo.username);
            final Call<SolladorCloudBaseResponse> listCall = service.forceLogout(logoutReq);
            listCall.enqueue(new Callback<SolladorCloudBaseResponse>()
            {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse> call, Response<SolladorCloudBaseResponse> response)
                {
                    if (checkResponse(response, view))
                    {
                        loginOrRegister(loginInfo,view);
                    }
                    else
                    {
                        view.showErrorCode(loginInfo, 100, "Login failed");
                    }

                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse> call, Throwable t)
                {
                    view.onFinished();
                    view.showError(t.toString());
                }
            });
            ((BaseFragment) view).onFinished();
        }

    }

    /**
     * Loads feature states for the org token held in the session store, using the current access
     * token. A non-empty list is written to disk first and then shown with showFeatureStates. An
     * empty or null list, or a transport failure, calls showRetry. No path here calls onFinished.
     */
    @Override
    public void handleFeatureLoaded(final LoginResultView view, final String orgToken)
    {
        if (isNetworkAvailable(view))
        {
            SolladorCloudUserManager loginService = SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudUserManager.class);
            final Call<SolladorCloudBaseResponse<List<FeatureStateResponse>>> featureStateCall = loginService.getFeatures(sessionStore.getOrgToken(), "1");
            featureStateCall.enqueue(new Callback<SolladorCloudBaseResponse<List<FeatureStateResponse>>>()
            {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<FeatureStateResponse>>> call, Response<SolladorCloudBaseResponse<List<FeatureStateResponse>>> response)
                {

                    if(checkResponse(response,view))
                    {
                        SolladorCloudBaseResponse<List<FeatureStateResponse>> reply = response.body();
                        Type listType = new TypeToken<ArrayList<FeatureStateResponse>>()
                        {
                        }.getType();
                        // A successful response with a null body ends silently, with neither
                        // showFeatureStates nor showRetry called.
                        if (reply != null)
                        {
                            List<FeatureStateResponse> featureStateResponseList=null;
                            featureStateResponseList = new Gson().fromJson(new Gson().toJson(reply.data), listType);

                            if(featureStateResponseList == null || featureStateResponseList.isEmpty())
                            {
                                view.showRetry();
                                return;
                            }


                            // The file is written on the callback thread before the view is told,
                            // so the stored states already exist when showFeatureStates runs.
                            storeUserFeatures(featureStateResponseList);
                            view.showFeatureStates(featureStateResponseList);
                        }
                    }

                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<FeatureStateResponse>>> call, Throwable t)
                {
                    Log.e("onFailure", t.toString());
                    view.showRetry();
                }

            });
        }
        else
        {
            String msg = context.getString(R.string.err_noConnectivity);
            ((BaseFragment) view).showErrorDialog(1000, msg);
        }


    }

    // writes the feature states to featuresData.txt in the external cache
    private void storeUserFeatures(List<FeatureStateResponse> features)
    {
        // Every stored flag starts as "0" and is overwritten only by a matching feature code. When
        // a code repeats, the last one in the list wins, and a null state is copied as null. For
        // example, the list (1000,"1"), (1007,"1"), (1000,"0") stores "0" for the 1000 fields, "1"
        // for the 1007 fields, and "0" everywhere else. An empty list writes nothing and leaves
        // any earlier file in place.
        if (features.size() > 0)
        {
            ProfileRecord record = new ProfileRecord();
            String state1015 = "0";
            String state1014 = "0";
            String state1011 = "0";
            String state1012 = "0";
            String state1013 = "0";
            String state1000 = "0";
            String state1016 = "0";
            String state1001 = "0";
            String state1003 = "0";
            String state1005 = "0";
            String state1006 = "0";
            String state1007 = "0";
            String state1009 = "0";
            String state1010 = "0";
            String state1017 = "0";
            String state1018 = "0";
            String state1020 = "0";
            String state1021 = "0";
            for (FeatureStateResponse feature : features)
            {
                // The check is required because a switch on a null String throws
                // NullPointerException; entries without a code are skipped.
                if (feature.getFeatureCode() != null)
                {
                    switch (feature.getFeatureCode())
                    {
                        case "1000":
                            state1000 = feature.getState();
                            break;
                        case "1001":
                            state1001 = feature.getState();
                            break;
                        case "1002":
                        case "1004":
                        case "1008":
                        case "1019":
                        case "1022":
                        case "1023":
                        case "1024":
                        case "1025":
                        case "1026":
                        case "1027":
                        case "1028":
                            // these states are not stored
                            feature.getState();
                            break;
                        case "1003":
                            state1003 = feature.getState();
                            break;
                        case "1005":
                            state1005 = feature.getState();
                            break;
                        case "1006":
                            state1006 = feature.getState();
                            break;
                        case "1007":
                            state1007 = feature.getState();
                            break;
                        case "1009":
                            state1009 = feature.getState();
                            break;
                        case "1010":
                            state1010 = feature.getState();
                            break;
                        case "1011":
                            state1011 = feature.getState();
                            break;
                        case "1012":
                            state1012 = feature.getState();
                            break;
                        case "1013":
                            state1013 = feature.getState();
                            break;
                        case "1014":
                            state1014 = feature.getState();
                            break;
                        case "1015":
                            state1015 = feature.getState();
                            break;
                        case "1016":
                            state1016 = feature.getState();
                            break;
                        case "1017":
                            state1017 = feature.getState();
                            break;
                        case "1018":
                            state1018 = feature.getState();
                            break;
                        case "1020":
                            state1020 = feature.getState();
                            break;
                        case "1021":
                            state1021 = feature.getState();
                            break;
                        default:
                            break;
                    }
                }
            }
            // Each named switch takes one feature code (README: feature switches).
            record.feature1000 = state1000;
            // Each state is written twice, to its numbered field and to a named field, so readers
            // of either field see the same value.
            record.watermarkFlag = state1000;
            record.feature1016 = state1016;
            record.sequentialAccess = state1016;
            record.feature1001 = state1001;
            record.quizFlag = state1001;
            record.feature1003 = state1003;
            record.recordTrackingFlag = state1003;
            record.feature1005 = state1005;
            record.flag = state1005;
            record.feature1006 = state1006;
            record.premiumFlag = state1006;
            record.feature1007 = state1007;
            record.videoDisabled = state1007;
            record.feature1009 = state1009;
            record.feedbackFlag = state1009;
            record.feature1010 = state1010;
            record.examCategoryFlag = state1010;
            record.feature1011 = state1011;
            record.subjectChangeFlag = state1011;
            record.feature1012 = state1012;
            record.notificationFlag = state1012;
            record.feature1013 = state1013;
            record.passcodeFlag = state1013;
            record.feature1014 = state1014;
            record.multipleCourse = state1014;
            record.feature1015 = state1015;
            record.categoryFlag = state1015;
            record.feature1017 = state1017;
            record.showRemainingTime = state1017;
            record.feature1018 = state1018;
            record.scheduleFilter = state1018;
            record.feature1020 = state1020;
            record.downloadFlag = state1020;
            record.feature1021 = state1021;
            record.classAccessTypeFlag = state1021;
            // The directory is ".features_data" under the external cache directory. If it exists,
            // it is handed to SessionUtils.deleteDirectory, and then mkdir is called before the
            // file is opened.
            File file = new File(context.getExternalCacheDir().getAbsolutePath(), "/.features_data");
            if (file.exists())
            {
                SessionUtils.deleteDirectory(file);
            }
            file.mkdir();
            String path = file.getPath() + "/featuresData.txt";
            try
            {
                // The stream is opened in append mode.
                FileOutputStream fileStream = new FileOutputStream(new File(path), true);
                ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                // writeObject needs ProfileRecord to be Serializable; otherwise it throws
                // NotSerializableException, which the catch below prints along with any I/O error.
                objectStream.writeObject(record);
                objectStream.close();
                fileStream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
