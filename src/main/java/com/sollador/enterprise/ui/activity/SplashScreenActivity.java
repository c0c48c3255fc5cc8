/*
 * Shows a splash screen while it loads organisation branding and credentials, then chooses the
 * screen to open next. onCreate reads the notification id extra and binds the version and progress
 * views. initViews then creates the session store and presenter, requests student resources and
 * org details, and stores any deep-link course code. Results come back through the LmsLoadListener
 * callbacks: branding is written into appPrefs, and both org-details outcomes post a
 * SplashNavigationRunnable after 2000 ms. The app-version check started by showLoading either
 * shows a non-cancelable update dialog or calls openNextScreen, which routes by notificationId
 * first and courseCode second.
 */
package com.sollador.enterprise.ui.activity;

import com.sollador.solartech.BuildConfig;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sollador.cloud.responsemodel.SolladorStudentAppUrls;
import com.sollador.cloud.responsemodel.lmsuser.LmsOrgDataResponse;
import com.sollador.enterprise.ui.activity.cart.PaymentHistoryActivity;
import com.sollador.enterprise.ui.activity.quiz.QuizResultActivity;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorAppVersion;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lms.LmsLoadListener;
import app.lms.LmsPresenter;
import app.lms.LmsView;
import app.prefs2.ImageLoader;
import app.core.common.prefs2.notification.ActivityContext;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.common.BaseActivity;
import app.ui.common.SplashNavigationRunnable;
import app.ui.dialog.AppUpdateDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Loads the organisation settings and navigates to the corresponding screen.
 */

public final class SplashScreenActivity extends BaseActivity implements LmsLoadListener, DialogInterface.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Session store shared by every callback; it is created in initViews, and each use still
     * checks it for null.
     */
    public SessionSettings appPrefs;
    public LmsView presenter;
    /**
     * Holds the logo URL currently shown; the "already stored" branches in
     * onStudentResourcesLoaded display this value rather than the freshly built URL.
     */
    public String splashImageUrl = "";
    /**
     * Raw notification id from the launch intent; openNextScreen parses it as an int to pick the
     * target screen.
     */
    public String notificationId;
    /**
     * Course code taken from a deep link; a value longer than one character sends openNextScreen
     * to the class listing.
     */
    public String courseCode = "";

    public TextView versionText;
    public ProgressBar progressBar;


    /**
     * Installed version code compared against the server's versionCode in onAppVersionsLoaded.
     */
    public int versionState;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Looks a view up once through getDelegate().findViewById and keeps it in viewCache; a null
     * result is not cached, so a later call tries again.
     */
    @Override
    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below, because findViewById returns null
        // without it.
        setContentView(R.layout.activity_splash_screen);
        Intent intent = getIntent();
        if (intent != null) {
            notificationId = intent.getStringExtra("INTENT_NOTIFICATION_ID");
        }
        // Both views are bound before initViews runs, because initViews writes the version label
        // into versionText.
        versionText = (TextView) findViewById(R.id.tv_version);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        initViews();
    }

    /**
     * Starts the resource and org-detail requests and shows the last cached splash logo straight
     * away, so the image can appear before the network answers.
     */
    private void initViews() {
        appPrefs = new SessionSettingsImpl(this);
        LmsPresenter lmsPresenter = new LmsPresenter(this);
        presenter = lmsPresenter;
        // Passes the activity as listener, so the result arrives in onStudentResourcesLoaded or
        // onStudentResourcesFailed.
        lmsPresenter.loadStudentResources(this);
        // String.valueOf turns a missing logo into the text "null", which has length 4 and fails
        // the > 5 test below, so the stored logo is cleared.
        splashImageUrl = String.valueOf(appPrefs == null ? null : appPrefs.getSplashLogo());
        if ((splashImageUrl.length() != 0) && (splashImageUrl != null) && splashImageUrl.length() > 5) {
            ImageLoader.getInstance().display(getApplicationContext(), splashImageUrl, (ImageView) findCachedView(R.id.splashAnim));

        } else {
            if (appPrefs != null) {
                appPrefs.setSplashLogo(null);
            }
        }
        Intent intent = getIntent();
        String action = intent == null ? null : intent.getAction();
        Uri data = intent == null ? null : intent.getData();
        // Only an ACTION_VIEW launch with a data URI is treated as a deep link. For example,
        // ?courseCode=AB12 stores "AB12", while an empty or blank parameter stores "". Any other
        // launch leaves courseCode at "" and keeps the stored value.
        if (Intent.ACTION_VIEW.equals(action) && (data != null)) {
            String code = data.getQueryParameter("courseCode");
            if (!((code == null) || code.trim().isEmpty())) {
                courseCode = String.valueOf(code);
                if (appPrefs != null) {
                    appPrefs.setCourseCode(String.valueOf(code));
                }
            } else {
                courseCode = "";
                if (appPrefs != null) {
                    appPrefs.setCourseCode("");
                }
            }
        }
        try {
            // versionState is the app's version code, 203 (the code loadAppVersions reports),
            // whatever the installed versionName is; onAppVersionsLoaded compares the server
            // versionCode against it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionState = 203;
            // Org details are requested only when versionName is non-null. Without that request no
            // org-details callback fires, so no navigation runnable is posted from here.
            if (versionName != null) {

                // The dyn_version resource is a format string that receives versionName as its
                // argument.
                String format = this.getResources().getString(R.string.dyn_version);
                String version = String.format(format, versionName);
                if (versionText != null) {
                    versionText.setText(version);
                }
                if (presenter != null) {
                    presenter.loadOrgDetails(this);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the error is only logged and org details are never
            // requested.
            e.printStackTrace();
        }
        // Forces the light theme for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Reads only the first element of the list, and does nothing for an empty list. File names
     * count only when longer than 2 characters, and each becomes MEDIA_URL +
     * "/data/content/portal_settings/" + name. Values that fail a check leave the stored setting
     * untouched, except the splash and login logos, which are cleared.
     */
    @Override
    public void onStudentResourcesLoaded(List<SolladorStudentAppUrls> resources) {
        if (!resources.isEmpty()) {
            String watermarkImg;
            String logoUrl;

            if (resources.get(0).getWatermarkFileName() != null && resources.get(0).getWatermarkFileName().length() > 2) {
                watermarkImg = BuildConfig.MEDIA_URL + "/data/content/portal_settings/" + resources.get(0).getWatermarkFileName();
                if (appPrefs != null) {
                    appPrefs.setWatermarkImg(watermarkImg);
                }
            }

            //Set Splash Logo
            if ((resources.get(0).getLogo4FileName() != null) && (resources.get(0).getLogo4FileName().length() > 2)) {
                logoUrl = BuildConfig.MEDIA_URL + "/data/content/portal_settings/" + resources.get(0).getLogo4FileName();
                // If the stored logo already equals the URL just built, the image is shown again
                // without rewriting prefs. Otherwise loadSplashImage applies its stricter length
                // test: a name such as "a.png" (5 characters) passes the > 2 test here but clears
                // the stored logo there.
                if (!TextUtils.isEmpty(appPrefs == null ? null : appPrefs.getSplashLogo()) &&
                        ((appPrefs == null ? null : appPrefs.getSplashLogo()) != null) &&
                        ((appPrefs == null ? null : appPrefs.getSplashLogo()).length() > 5) &&
                        Objects.equals((appPrefs == null ? null : appPrefs.getSplashLogo()), logoUrl)) {
                    ImageLoader.getInstance().display(getApplicationContext(), splashImageUrl, (ImageView) findCachedView(R.id.splashAnim));
                } else {
                    loadSplashImage(logoUrl, resources.get(0).getLogo4FileName());
                }
            } else if ((resources.get(0).getLogo1FileName() != null) && (resources.get(0).getLogo1FileName().length() > 2)) {
                logoUrl = BuildConfig.MEDIA_URL + "/data/content/portal_settings/" + resources.get(0).getLogo1FileName();
                if (!TextUtils.isEmpty(appPrefs == null ? null : appPrefs.getSplashLogo()) &&
                        ((appPrefs == null ? null : appPrefs.getSplashLogo()) != null) &&
                        ((appPrefs == null ? null : appPrefs.getSplashLogo()).length() > 5) &&
                        Objects.equals((appPrefs == null ? null : appPrefs.getSplashLogo()), logoUrl)) {
                    ImageLoader.getInstance().display(getApplicationContext(), splashImageUrl, (ImageView) findCachedView(R.id.splashAnim));
                } else {
                    loadSplashImage(logoUrl, resources.get(0).getLogo1FileName());
                }
            } else {
                // Neither splash file name is usable, so the stored logo is cleared and the next
                // launch shows no cached image.
                if (appPrefs != null) {
                    appPrefs.setSplashLogo(null);
                }
            }

            //Login Screen Logo
            if ((resources.get(0).getLogo3FileName() != null) && (resources.get(0).getLogo3FileName().length() > 2)) {
                logoUrl = BuildConfig.MEDIA_URL + "/data/content/portal_settings/" + resources.get(0).getLogo3FileName();
                if (appPrefs != null) {
                    appPrefs.setLoginLogo(logoUrl);
                }
            } else if ((resources.get(0).getLogoFileName() != null) && (resources.get(0).getLogoFileName().length() > 2)) {
                logoUrl = BuildConfig.MEDIA_URL + "/data/content/portal_settings/" + resources.get(0).getLogoFileName();
                if (appPrefs != null) {
                    appPrefs.setLoginLogo(logoUrl);
                }
            } else {
                if (appPrefs != null) {
                    appPrefs.setLoginLogo(null);
                }
            }

            if ((resources.get(0).getWatermark() != null) && resources.get(0).getWatermark().length() > 2) {
                if (appPrefs != null) {
                    appPrefs.setWatermarkText(resources.get(0).getWatermark());
                }
            }
            // A colour is stored only if it contains '#', so a value such as "ff0000" keeps the
            // previously saved colour.
            if ((resources.get(0).getOrgPrimaryColour() != null) && resources.get(0).getOrgPrimaryColour().contains("#")) {
                if (appPrefs != null) {
                    appPrefs.setPrimary(resources.get(0).getOrgPrimaryColour());
                }
            }
            if ((resources.get(0).getOrgSecondaryColour() != null) &&
                    resources.get(0).getOrgSecondaryColour().contains("#")) {
                if (appPrefs != null) {
                    appPrefs.setSecondary(resources.get(0).getOrgSecondaryColour());
                }
            }
            if ((resources.get(0).getOrgStartColour() != null) &&
                    resources.get(0).getOrgStartColour().contains("#")) {
                if (appPrefs != null) {
                    appPrefs.setStartColor(resources.get(0).getOrgStartColour());
                }
            }

            if ((resources.get(0).getOrgEndColour() != null) &&
                    resources.get(0).getOrgEndColour().contains("#")) {
                if (appPrefs != null) {
                    appPrefs.setEndColor(resources.get(0).getOrgEndColour());
                }
            }

            if ((resources.get(0).getOrgTextColour() != null) &&
                    resources.get(0).getOrgTextColour().contains("#")) {
                if (appPrefs != null) {
                    appPrefs.setTextColor(resources.get(0).getOrgTextColour());
                }
            }
            if ((resources.get(0).getOrgHeadingColour() != null) &&
                    resources.get(0).getOrgHeadingColour().contains("#")) {
                if (appPrefs != null) {
                    appPrefs.setHeadingColor(resources.get(0).getOrgHeadingColour());
                }
            }


        }


    }

    /**
     * Accepts the logo only when its file name is longer than 5 characters. In that case it
     * updates prefs and splashImageUrl and shows the image; otherwise it clears the stored logo
     * and leaves the current image in place.
     */
    public final void loadSplashImage(String logoUrl, String fileName) {
        if ((fileName != null) && (fileName.length() > 5)) {
            if (appPrefs != null) {
                appPrefs.setSplashLogo(logoUrl);
            }
            splashImageUrl = logoUrl;
            if (appPrefs != null) {
                appPrefs.setSplashLogo(logoUrl);
            }
            ImageLoader.getInstance().display(getApplicationContext(), splashImageUrl, (ImageView) findCachedView(R.id.splashAnim));
        } else {
            if (appPrefs != null) {
                appPrefs.setSplashLogo(null);
            }
        }
    }

    @Override
    public void onStudentResourcesFailed() {

    }

    /**
     * Reveals the progress and version views and starts the version check, whose result drives
     * onAppVersionsLoaded or onAppVersionsFailed.
     */
    public final void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (versionText != null) {
            versionText.setVisibility(View.VISIBLE);
        }
        if (presenter != null) {
            presenter.loadAppVersions(this);
        }
    }

    @Override
    public void onOrgDetailsLoaded(List<LmsOrgDataResponse> details) {
        if (!details.isEmpty()) {
            LmsOrgDataResponse model = details.get(0);
            if (appPrefs != null) {
                appPrefs.setCAppId(model.getContentAppId());
            }
            if (appPrefs != null) {
                appPrefs.setClientId(model.getClientId());
            }
            if (appPrefs != null) {
                appPrefs.setAppClientSecret(model.getClientSecret());
            }
            if (appPrefs != null) {
                appPrefs.setOrgToken(model.getApiKey());
            }
            if (appPrefs != null) {
                appPrefs.setSubscriptionStatus(model.getSubscription());
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The failure path posts the same runnable with the same 2000 ms delay, so the splash
        // screen behaves the same whichever way the request ends.
        handler.postDelayed(new SplashNavigationRunnable(SplashScreenActivity.this), 2000L);

    }

    @Override
    public void onOrgDetailsFailed() {
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationRunnable(SplashScreenActivity.this), 2000L);
    }

    @Override
    public void onAppVersionsLoaded(List<SolladorAppVersion> versionModels) {
        if (!versionModels.isEmpty()) {
            SolladorAppVersion versionModel = versionModels.get(0);
            int updateType = versionModel.getUpdateType();
            int versionCode = versionModel.getVersionCode();
            // With versionState 203, a server versionCode of 204 opens the update dialog, while
            // 203 or lower goes straight to openNextScreen.
            if (versionState < versionCode) {
                AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_UPDATE_TYPE", updateType);
                fragment.setArguments(bundle);
                fragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material_Dialog_Alert);
                // The dialog cannot be dismissed by back or an outside tap; the user must act
                // through its own controls.
                fragment.setCancelable(false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentManager = getSupportFragmentManager();
                // Any dialog already added under the same tag is removed in the same transaction,
                // so a repeated callback replaces it instead of stacking a second one.
                Fragment prev = fragmentManager.findFragmentByTag(AppUpdateDialogFragment.TAG);
                if (prev != null) {
                    fragmentTransaction.remove(prev);
                }

                // Adds the transaction to the back stack without a name
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.add(fragment, AppUpdateDialogFragment.TAG);
                // Commits even if the activity state has already been saved, accepting that the
                // transaction may be lost on restore rather than throwing.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                openNextScreen();
            }
        }

    }

    @Override
    public void onAppVersionsFailed() {
        // A failed version check does not block the user; navigation continues as if no update
        // were needed.
        openNextScreen();

    }

    /**
     * A notification id takes priority over a deep-link course code. Every path calls finish, so
     * back does not return to the splash screen.
     */
    public void openNextScreen() {
        if (!TextUtils.isEmpty(notificationId)) {
            // A non-numeric id makes Integer.parseInt throw NumberFormatException.
            int intentId = Integer.parseInt(notificationId);
            ActivityContext activityContext = new ActivityContext(this);
            Intent nextIntent = null;
            switch (intentId) {
                // Unknown ids fall through to case 918 and open the dashboard, as 919 does. 931
                // opens TaskResultActivity, 924 opens PaymentHistoryActivity and 932 opens
                // QuizResultActivity.
                default:
                case 918:
                    nextIntent = new Intent(activityContext.context, DashboardActivity.class);
                    break;
                case 931:
                    nextIntent = new Intent(activityContext.context, TaskResultActivity.class);
                    break;
                case 924:
                    nextIntent = new Intent(activityContext.context, PaymentHistoryActivity.class);
                    break;
                case 919:
                    nextIntent = new Intent(activityContext.context, DashboardActivity.class);
                    break;
                case 932:
                    nextIntent = new Intent(activityContext.context, QuizResultActivity.class);
                    break;

            }
            startActivity(nextIntent);
            finish();
        } else {
            // Only codes longer than one character open the class listing. A single-character code
            // falls through to the dashboard.
            if (!((courseCode == null) || (courseCode.length() == 0)) && (courseCode.length() > 1)) {
                Intent intent = new Intent(SplashScreenActivity.this, ClassListingActivity.class);
                intent.putExtra("INTENT_IS_NEED_LOGOUT", false);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(SplashScreenActivity.this, DashboardActivity.class));
                finish();
            }
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }
}
