/*
 * Shows a list of assigned classes to pick from and handles logout, in one of two modes set by the
 * ACTIVITY_FLAG argument. With "1", the greeting label and logout button are hidden and the login
 * presenter is asked to load class names. Any other value, null included, shows a greeting and the
 * MULTI_CLASS argument's list at once. Tapping a class saves its ids in the session settings and
 * starts a login. hideProgress resets session fields and opens the dashboard. The logout button
 * opens a confirm dialog whose callback calls the logout presenter, and onLogoutSuccess restarts
 * at the splash screen. Views are looked up through a per-view cache that onDestroyView empties.
 */
package app.ui.course;


import app.prefs2.ItemClickListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.requestmodel.user.SolladorAppUserLoginRequest;
import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.feature.FeatureStateResponse;
import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.sollador.enterprise.ui.activity.SplashScreenActivity;
import com.lanmenex.model.SolladorError;
import com.google.android.material.button.MaterialButton;

import app.error.ValidationError;
import app.login.LoginPresenter;
import app.login.LoginPresenter2;
import app.login.LoginResultView;
import app.login.LoginView;
import app.logout.LogoutPresenter;
import app.logout.LogoutPresenterImpl;
import app.logout.LogoutView;
import app.prefs2.ActivityCallback;
import app.prefs2.DialogUtils;
import app.prefs2.FinishListener;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.adapter.ClassesAdapter;
import app.validation.LoginValidator;

import kotlin.NotImplementedError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MultiClassFragment extends BaseFragment implements ItemClickListener,
        LoginResultView, LoginView, LogoutView, FinishListener {


    /**
     * Read from the MULTI_CLASS argument in onViewCreated; null when there are no arguments, and
     * handed to the adapter only outside mode "1".
     */
    public ArrayList<SolladorAppGetAssignedClasses> multiClasses;
    /**
     * Logout presenter, built in onViewCreated and null before then; onFinish and
     * ClassRefreshCallback both reach it through this field.
     */
    public LogoutPresenter classPresenter;
    public SessionSettings sessionStore;
    public ClassesAdapter classAdapter;
    /**
     * Mode switch from the arguments, compared with Objects.equals, so a null value takes the
     * greeting branch rather than throwing.
     */
    public String activityFlag;
    public LoginPresenter loginPresenter;

    /**
     * Confirm callback handed to the logout dialog in onClick; it must be set before the logout
     * button can be clicked.
     */
    public ActivityCallback logoutListener;
    public int pageNumber = 1;
    public boolean isLoading;
    public LinearLayoutManager layoutManager;

    /**
     * Runs on each scroll and sets isLoading only on a downward scroll where the layoutManager
     * field's first visible position plus its child count equals the item count minus one. For
     * example, first 5 plus 4 children equals 9 for 10 items.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            int mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            int mVisibleItemCount = layoutManager.getChildCount();
            int mTotalItemCount = layoutManager.getItemCount();
            if (dy > 0) {
                if ((mVisibleItemCount + mFirstVisibleItemPosition) == (mTotalItemCount - 1)
                        && pageNumber < 0 && !isLoading) {
                    isLoading = true;
                }
            }
        }
    };

    @Override // app.ui.course.BaseFragment
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With no arguments, both multiClasses and activityFlag stay null.
        Bundle arguments = getArguments();
        multiClasses = arguments == null ? null : arguments.getParcelableArrayList("MULTI_CLASS");
        Bundle arguments1 = getArguments();
        activityFlag = arguments1 == null ? null : arguments1.getString("ACTIVITY_FLAG");
        FragmentActivity activity = getActivity();
        // The presenters and session store are all built from the current activity here, so later
        // callbacks that use them depend on this method having run; most uses still null-check
        // them.
        loginPresenter = new LoginPresenter2(activity);
        FragmentActivity activity1 = getActivity();
        sessionStore = new SessionSettingsImpl(activity1);
        FragmentActivity activity2 = getActivity();
        classPresenter = new LogoutPresenterImpl(activity2);
        classAdapter = new ClassesAdapter();
        // In mode "1" the adapter is left empty here, and showClassList fills it if a result
        // arrives.
        if (Objects.equals(activityFlag, "1")) {
            TextView label = (TextView) findCachedView(com.sollador.solartech.R.id.tvLabel);
            if (label != null) {
                label.setVisibility(View.GONE);
            }
            Button logoutButton = (MaterialButton) findCachedView(com.sollador.solartech.R.id.btnLogout);
            if (logoutButton != null) {
                logoutButton.setVisibility(View.GONE);
            }
            if (loginPresenter != null) {
                loginPresenter.loadClassNames(this, "0");
            }
        } else {
            // Greeting branch: both views are made visible again before the label text is set.
            Button logoutButton = (MaterialButton) findCachedView(com.sollador.solartech.R.id.btnLogout);
            if (logoutButton != null) {
                logoutButton.setVisibility(View.VISIBLE);
            }
            TextView label = (TextView) findCachedView(com.sollador.solartech.R.id.tvLabel);
            if (label != null) {
                label.setVisibility(View.VISIBLE);
            }
            TextView labelView = (TextView) findCachedView(com.sollador.solartech.R.id.tvLabel);

            // StringBuilder.append of a null String writes "null", so a missing user name gives
            // "Hi null!!".
            labelView.setText(new StringBuilder("Hi ")
                    .append(sessionStore == null ? null : sessionStore.getUserName())
                    .append("!!").toString());

        }
        // The back icon goes through BackClickListener2, while the logout button routes clicks to
        // this fragment's onClick.
        ImageView imageView = (ImageView) findCachedView(com.sollador.solartech.R.id.ivBack);
        imageView.setOnClickListener(new BackClickListener2(this));
        Button logoutButton = (MaterialButton) findCachedView(com.sollador.solartech.R.id.btnLogout);
        if (logoutButton != null) {
            logoutButton.setOnClickListener(this);
        }
        logoutListener = new ClassRefreshCallback(this);
        getContext();
        layoutManager = new LinearLayoutManager(getContext(), 0, false);
        FragmentActivity activity3 = getActivity();

        // A one-column GridLayoutManager stacks classes vertically. Turning off nested scrolling
        // leaves scrolling to any scrolling parent.
        GridLayoutManager layoutManager = new GridLayoutManager(activity3, 1);
        ((RecyclerView) findCachedView(com.sollador.solartech.R.id.rvChooseClasses)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(com.sollador.solartech.R.id.rvChooseClasses)).setNestedScrollingEnabled(false);
        // Makes the adapter report taps back to onItemClick.
        if (classAdapter != null) {
            classAdapter.listener = this;
        }
        ((RecyclerView) findCachedView(com.sollador.solartech.R.id.rvChooseClasses)).setAdapter(classAdapter);

        // Outside mode "1" the argument list is shown at once. notifyDataSetChanged is needed
        // because the adapter's list reference is swapped directly.
        if (!Objects.equals(activityFlag, "1")) {
            if (classAdapter != null) {
                classAdapter.classes = multiClasses; classAdapter.notifyDataSetChanged();
            }
        }
        ((RecyclerView) findCachedView(com.sollador.solartech.R.id.rvChooseClasses)).addOnScrollListener(scrollListener);

    }

    @Override
    public void onFinish() {
        // This is a second route into logout besides the confirm dialog, and it does nothing if
        // the presenter was never built.
        LogoutPresenter logoutPresenter = classPresenter;
        if (logoutPresenter != null) {
            logoutPresenter.logout(this);
        }
    }

    @Override
    public void hideProgress() {
        // Skipped when the fragment is detached, since getActivity and startActivity need an
        // attached fragment.
        if (isAdded()) {
            if (sessionStore != null) {
                // Both language codes are reset to "en", and teacher mode and course code are
                // cleared, before the dashboard starts.
                sessionStore.setDestLanCode("en");
            }
            if (sessionStore != null) {
                sessionStore.setSourceLanCode("en");
            }
            if (sessionStore != null) {
                sessionStore.setTeacherMode(null);
            }
            if (sessionStore != null) {
                sessionStore.setTeacherCourseCode(null);
            }
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                Intent intent = new Intent(fragmentActivity, DashboardActivity.class);
                // finish and then finishAffinity drop this activity and the ones below it with the
                // same affinity, so going back from the dashboard does not return here.
                startActivity(intent);
                Activity activity1 = getActivity();
                if (activity1 != null) {
                    activity1.finish();
                }
                Activity activity2 = getActivity();
                if (activity2 != null) {
                    activity2.finishAffinity();
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Any item that is not an assigned class is ignored.
        if (!(item instanceof SolladorAppGetAssignedClasses)) {
            return;
        }
        if (sessionStore != null) {
            // The class's content app id, class id and class name go into the session, and its
            // student id is set as the presenter's user id, all before login is called.
            sessionStore.setContentAppId(((SolladorAppGetAssignedClasses) item).getContentAppId());
        }
        if (loginPresenter != null) {
            loginPresenter.setUserId(((SolladorAppGetAssignedClasses) item).getStudentId());
        }
        if (sessionStore != null) {
            sessionStore.setStudentClassId(((SolladorAppGetAssignedClasses) item).getClassId());
        }
        if (sessionStore != null) {
            sessionStore.setStudentClassName(((SolladorAppGetAssignedClasses) item).getClassName());
        }
        // The login request carries only the content app id, class type and package category of
        // the tapped class; the result comes back to this fragment as the view.
        SolladorAppUserLoginRequest request = new SolladorAppUserLoginRequest();
        SolladorAppGetAssignedClasses classes = (SolladorAppGetAssignedClasses) item;
        request.contentAppId = classes.getContentAppId();
        request.classType = classes.getClassType();
        request.packageCategory = classes.getPackageCategory();
        if (loginPresenter != null) {
            loginPresenter.login(request, this);
        }
    }

    @Override
    public void showClassList(ArrayList<SolladorAppGetAssignedClasses> assignedClasses, String message) {
        // The list is replaced only while attached. The message argument is not used.
        if (isAdded()) {
            if (this.classAdapter != null) {
                this.classAdapter.classes = assignedClasses; this.classAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showAssignedClasses(ArrayList<SolladorAppGetAssignedClasses> assignedClasses, String message) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onLoginSuccess() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view tree being destroyed; clearing the cache makes the next
        // view tree be looked up fresh.
        this.viewCache.clear();
    }

    /**
     * Maps view id to the view found for it, for the current view tree only.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Finds a view in the fragment's root view once and caches it by id.
    public View findCachedView(int id) {
        Map<Integer, View> cacheMap = this.viewCache;
        View cacheView = cacheMap.get(id);
        // On a miss, the root view is searched. A null root (no view yet or already destroyed) or
        // an id not found returns null without caching, so the next call searches again.
        if (cacheView == null) {
            View view = getView();
            if (view != null) {
                View findViewById = view.findViewById(id);
                if (findViewById != null) {
                    cacheMap.put(id, findViewById);
                    return findViewById;
                }
            }
            return null;
        }
        return cacheView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.sollador.solartech.R.layout.fragment_multi_class_item, container, false);
    }

    @Override
    public void onLogoutSuccess() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The splash screen is started first, then finishAffinity removes this activity and
            // the ones below it with the same affinity, so logout leaves no old screens behind.
            startActivity(new Intent(activity, SplashScreenActivity.class));
            Activity activity2 = getActivity();
            if (activity2 != null) {
                activity2.finishAffinity();
            }
        }
    }

    @Override
    public void onLogoutError(SolladorError error) {
        // A failed logout is only logged; the user sees nothing.
        Log.d("logout", "failed");
    }


    @Override
    public void showErrorCode(LoginValidator validator, int errorCode, String message) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showMessage(String message) {
        // Shows the message as a toast on the host activity.
        DialogUtils.showToast(getActivity(), message);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void navigateHome(LoginValidator validate) {
    }
    @Override
    public void showLoginResult(LoginValidator validator, ValidationError error) {
    }
    @Override
    public void onClick(View view) {
        // BaseFragment's click handling runs first; only the logout button id is handled here, and
        // a null view yields no id and no action.
        super.onClick(view);
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf == com.sollador.solartech.R.id.btnLogout) {
            FragmentActivity activity = getActivity();
            // Throws NullPointerException if the fragment is not attached when the click arrives.
            Objects.requireNonNull(activity);
            String title = getString(com.sollador.solartech.R.string.are_you_sure);
            String description = getString(com.sollador.solartech.R.string.msg_confirm_logout);
            String positiveButtonText = getString(com.sollador.solartech.R.string.action_yes);
            String negativeButtonText = getString(com.sollador.solartech.R.string.action_no);
            // The dialog gets logoutListener, so confirming runs ClassRefreshCallback.onConfirmed
            // and the presenter's logout.
            DialogUtils.showCustomDialog(activity, title, description, logoutListener, false, "");
        }
    }

    @Override
    public void onLoginComplete() {
    }

    @Override
    public void showClassNames(List<SolladorAppGetClassName> courseDetailResponses) {
    }

    @Override
    public void showFeatureStates(List<FeatureStateResponse> details) {
    }
}
