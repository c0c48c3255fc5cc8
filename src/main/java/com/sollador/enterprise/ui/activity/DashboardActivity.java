/*
 * StudentPresenter answers the load with showStudentDetails or showEmptyState, and either one
 * updates studentDetails and subjects, which DashboardPagerAdapter reads when it builds the exam
 * page. DashboardPageListener and DashboardNavListener keep the pager and the bottom navigation in
 * step, so the adapter's page order must follow the menu order. showStudentDetails also copies the
 * chosen record into SessionSettings. Logout ends either in onLogoutSuccess, which restarts at the
 * splash screen with the task cleared, or in a toast carrying the error.
 */
package com.sollador.enterprise.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmenex.model.SolladorError;
import com.lanmenex.model.SolladorStudentDetails;
import com.lanmenex.model.SolladorSubjects;
import com.sollador.solartech.R;

import app.quiz.result.QuizListFragment;
import app.logout.LogoutPresenter;
import app.logout.LogoutPresenterImpl;
import app.logout.LogoutView;
import app.prefs2.Callback2;
import app.prefs2.DialogUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.student.presenter.StudentContract;
import app.student.presenter.StudentPresenter;
import app.ui.common.BaseActivity;
import app.ui.common.ConnectivityCheckListener;
import app.ui.common.DashboardNavListener;
import app.ui.common.DashboardPageListener;
import app.ui.course.DashboardPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: a ViewPager whose pages map one to one onto the bottom navigation's
 * items, each page opening its sections. Logout is confirmed first and runs through
 * ConnectivityCheckListener. The student record (StudentPresenter) is loaded once on creation and
 * kept, with its subjects, for the sections that take them ("MODE").
 */
public final class DashboardActivity extends BaseActivity implements LogoutView, StudentContract.StudentListView, Callback2 {

    public BottomNavigationView bottomNavigation;
    public ViewPager viewPager;
    public LogoutPresenter presenter;
    /** The signed-in student's record for the current class; null until loaded. */
    public SolladorStudentDetails studentDetails;
    /** The record's subjects, as the sections take them ("MODE"); empty until loaded. */
    public ArrayList<SolladorSubjects> subjects = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        presenter = new LogoutPresenterImpl(this);
        viewPager = (ViewPager) findCachedView(R.id.vpDashboard);
        bottomNavigation = (BottomNavigationView) findCachedView(R.id.bottomNavigation);
        viewPager.setAdapter(new DashboardPagerAdapter(getSupportFragmentManager(), this));
        viewPager.addOnPageChangeListener(new DashboardPageListener(this));
        bottomNavigation.setOnNavigationItemSelectedListener(new DashboardNavListener(this));
        // The load starts last, after the pager already has its adapter, because
        // showStudentDetails calls notifyDataSetChanged on that adapter.
        new StudentPresenter(this).loadStudentDetails(this);
    }

    /**
     * Keeps the record of the current class (the first when none matches) and writes the
     * progress card's settings from it.
     */
    @Override
    public void showStudentDetails(List<SolladorStudentDetails> studentDetailsList) {
        SessionSettings session = new SessionSettingsImpl(this);
        // get(0) needs at least one record; starting from the first record means there is always a
        // choice even when no class id matches.
        SolladorStudentDetails record = studentDetailsList.get(0);
        // The loop has no break, so among several matches the last one wins: with records for
        // classes A, B, B and a stored class of B, the third record is kept.
        for (SolladorStudentDetails details : studentDetailsList) {
            if (details.getClassId() != null && details.getClassId().equals(session.getStudentClassId())) {
                record = details;
            }
        }
        studentDetails = record;
        // A copy, so later changes here leave the record's own list untouched; a null subject list
        // becomes an empty list.
        subjects = record.getSubjects() == null ? new ArrayList<>() : new ArrayList<>(record.getSubjects());
        // This makes the pager call getItemPosition, which returns POSITION_NONE for the exam
        // page, so that page is rebuilt with the new record.
        viewPager.getAdapter().notifyDataSetChanged();
        // The first name is joined to the last name with a space only when a last name exists;
        // otherwise the first name is stored alone.
        session.setStudentName(record.getFirstname() + (record.getLastname() == null ? "" : " " + record.getLastname()));
        session.setStudentClassName(record.getClassName());
        session.setStudentDivision(record.getDivisionName());
        session.setDivisionId(record.getDivisionId());
        session.setStudentClassInChargeName(record.getClassInChargeName());
        session.setStudentClassInChargeEmail(record.getClassInchargeEmail());
        session.setStudentId(record.getId());
    }

    @Override
    public void showEmptyState(String msg) {
        // Both fields go back to their initial empty values, so an exam page built after this gets
        // no record.
        studentDetails = null;
        subjects = new ArrayList<>();
    }

    @Override
    public void onComplete() {
    }

    /** The exam page's settings control opens the account page. */
    @Override
    public void onSettingsClicked() {
        // Selecting the item from code goes through the same navigation listener that a tap would.
        bottomNavigation.setSelectedItemId(R.id.navAccount);
    }

    public void confirmLogout() {
        DialogUtils.showCustomDialog(this, getString(R.string.are_you_sure),
                getString(R.string.msg_confirm_logout), new ConnectivityCheckListener(this), false, "");
    }

    /**
     * The splash screen then finds no stored session and goes on to login.
     */
    @Override
    public void onLogoutSuccess() {
        startActivity(new Intent(this, SplashScreenActivity.class));
        finishAffinity();
    }

    @Override
    public void onLogoutError(SolladorError e) {
        // The server's error message is shown as it is, and the user stays on this screen, still
        // signed in.
        DialogUtils.showToast(this, e.getErrorMessage());
    }

    /**
     * One page per bottom navigation item, in the menu's order (res/menu/dashboard_navigation).
     */
    public static final class DashboardPagerAdapter extends FragmentPagerAdapter {
        /**
         * Array index is page position: home, results, account, exams. getItem and getItemId look
         * pages up by layout, so reordering here only needs the menu reordered to match.
         */
        public final int[] pageLayouts = {R.layout.fragment_dashboard_home,
                R.layout.fragment_dashboard_results, R.layout.fragment_dashboard_account,
                R.layout.fragment_quiz_list};
        public final DashboardActivity dashboard;

        public DashboardPagerAdapter(FragmentManager fragmentManager, DashboardActivity dashboard) {
            // With this behaviour only the visible page is resumed, and the others are held at
            // STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.dashboard = dashboard;
        }

        /**
         * The exam page (QuizListFragment) takes the student record and its subjects; it is made
         * again, under a new item id, once the record has loaded.
         */
        @Override
        public Fragment getItem(int position) {
            if (pageLayouts[position] == R.layout.fragment_quiz_list) {
                return QuizListFragment.newInstance(dashboard, dashboard.studentDetails, dashboard.subjects);
            }
            return DashboardPageFragment.newInstance(pageLayouts[position]);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments by item id and reattaches an existing fragment
            // with the same id. Moving the exam page from id 3 to 3 + 4 = 7 once the record exists
            // forces a new QuizListFragment instead of reusing the one built without the record.
            if (pageLayouts[position] == R.layout.fragment_quiz_list && dashboard.studentDetails != null) {
                return position + pageLayouts.length;
            }
            return position;
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, only the exam page is reported as changed; the other
            // pages keep their fragments.
            return object instanceof QuizListFragment ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            // Four pages, one per layout, which must equal the number of navigation items.
            return pageLayouts.length;
        }
    }
}
