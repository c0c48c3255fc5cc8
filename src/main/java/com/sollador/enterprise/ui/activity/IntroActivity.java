/*
 * Runs a three-page ViewPager intro with Skip, Next and Start buttons. onCreate binds the pager
 * and buttons, hides Start, and attaches pageChangeListener. On the last page that listener hides
 * Skip and Next and shows Start, and on any other page it reverses this. openLogin records the
 * "intro_shown" flag in the "IntroPref" preferences, opens LoginActivity and finishes.
 * isIntroShown reads the same flag back.
 */
package com.sollador.enterprise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollador.solartech.R;

import app.ui.common.BaseActivity;
import app.ui.common.IntroClickListener;
import app.ui.common.IntroNextClickListener;
import app.ui.common.IntroSecondaryClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IntroActivity extends BaseActivity {


    /**
     * Per-activity cache of found views, keyed by id, that replaces BaseActivity's lookup. A view
     * that was not found is not cached.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    @Override
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);

        if( view == null) {
            View foundView = getDelegate().findViewById(viewId);
            if(foundView == null) {
                view = null;
            } else {
                viewCache.put(viewId,foundView);
                view = foundView;
            }
        }
        return (View)view;
    }

    public static final int DEFAULT_INT = 0;
    // Kept apart from "SolladorPref", which logout clears, so the intro shows on the first run only.
    public static final String INTRO_PREF = "IntroPref";

    /**
     * All four are null when their id is missing from activity_intro, and every later use checks
     * for that.
     */
    public ViewPager viewPager;
    public Button skipButton;
    public Button nextButton;
    public Button startButton;

    public int[] layoutIds;
    public pagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Each view is looked up twice, but the second lookup is answered from viewCache.
        this.viewPager = findCachedView(R.id.intro_view_pager) != null ? (ViewPager) findCachedView(R.id.intro_view_pager) : null;
        this.skipButton = findCachedView(R.id.btn_skip) != null ?(Button) findCachedView(R.id.btn_skip) : null;
        this.nextButton = findCachedView(R.id.btn_next) != null ?(Button) findCachedView(R.id.btn_next) : null;
        this.startButton = findCachedView(R.id.btn_start) != null ?(Button)findCachedView(R.id.btn_start) : null;
        // Page count comes from this array. The adapter count and the last-page test in
        // onPageSelected both use its length, so adding a layout adds a page.
        this.layoutIds = new int[]{R.layout.fragmentintro_one, R.layout.fragmentintro_two, R.layout.fragmentintro_three};
        this.pagerAdapter =  new pagerAdapter();

        ViewPager pager = this.viewPager;
        if(pager != null) {
            pager.setAdapter(this.pagerAdapter);
        }

        ViewPager listenerPager = this.viewPager;
        if(listenerPager != null) {
            // Field initialisers run while the activity is constructed, before onCreate, so
            // pageChangeListener is already set here.
            listenerPager.addOnPageChangeListener(this.pageChangeListener);
        }

        View skipView = this.skipButton != null ?this.skipButton : null;
        if(skipView != null) {
            skipView.setOnClickListener(new IntroClickListener(this));
        }

        View nextView = this.nextButton != null ?this.nextButton : null;
        if(nextView != null) {
            nextView.setOnClickListener(new IntroNextClickListener(this));
        }

        // onPageSelected is not called for the first page, so the opening state (Start hidden) is
        // set here.
        Button hiddenStartButton = this.startButton;
        if(hiddenStartButton != null) {
            hiddenStartButton.setVisibility(View.GONE);
        }

        Button startView = this.startButton != null ? (Button) this.startButton : null;
        if(startView != null) {
            startView.setOnClickListener(new IntroSecondaryClickListener(this));
        }

    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrolled(int i, float v,int i1) {

        }
        @Override
        public void onPageScrollStateChanged(int i) {

        }
        // With three layouts, position 2 is the last page, so only there is Start shown, with Skip
        // and Next hidden.
        @Override
        public void onPageSelected(int position) {
            Button button;
            if(position == layoutIds.length-1) {
                button = skipButton != null ? (Button) skipButton : null;
                if(button != null) {
                    button.setVisibility(View.GONE);
                }
                button = startButton != null ? (Button) startButton : null;
                if(button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                button = nextButton != null ? (Button) nextButton : null;
                if(button != null) {
                    button.setVisibility(View.GONE);
                }
            } else {
                button = nextButton != null ? (Button) nextButton : null;
                if(button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                button = nextButton != null ? (Button) nextButton : null;
                if(button != null) {
                    // Next's label is set back to next_button_title on every page other than the
                    // last.
                    button.setText((CharSequence)getString(R.string.next_button_title));
                }
                button = skipButton != null ? (Button) skipButton : null;
                if(button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                button = startButton != null ? (Button) startButton : null;
                if(button != null) {
                    button.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * True once Skip or Start has left the intro on this install.
     */
    public static boolean isIntroShown(Context context) {
        // Returns false when the flag has never been written, for example on a fresh install.
        return context.getSharedPreferences(INTRO_PREF, Context.MODE_PRIVATE).getBoolean("intro_shown", false);
    }

    /**
     * Skip and Start both lead on to the login screen; the intro is not shown again.
     */
    public void openLogin() {
        // apply() writes the flag asynchronously. Calling finish() afterwards removes the intro
        // from the back stack, so Back from login does not return to it.
        getSharedPreferences(INTRO_PREF, Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).apply();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Each page view is inflated from layoutIds[position], added to the container and returned as
     * its own key. isViewFromObject matches a view to that key, and destroyItem removes it.
     */
    public final class pagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page view is its own key, so identity comparison is enough.
            return view == obj ? true : false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

            int[] layouts = layoutIds;

            // attachToRoot is false because the view is added explicitly on the next line, and the
            // pager expects that.
            View view = inflater.inflate(layouts[position],container,false);

            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // Three pages, one for each entry in layoutIds.
            return layoutIds.length;
        }



   }

}
