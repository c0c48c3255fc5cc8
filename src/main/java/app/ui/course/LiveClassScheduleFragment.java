/*
 * Shows a list of scheduled live classes and opens a join dialog for a tapped one. onViewCreated
 * builds the presenter, the adapter and a vertical layout manager, and sets this fragment as the
 * adapter's click listener. It then asks the presenter to load schedules, passing itself as the
 * ScheduleView. onSchedulesLoaded either swaps the adapter's list or shows the empty state, and
 * showEmptyMessage shows a given text in that empty state. onItemClick puts the tapped schedule
 * into the arguments of a LiveClassJoinFragment and shows it with this fragment as its target.
 */
package app.ui.course;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;
import com.sollador.solartech.R;

import app.prefs2.SessionUtils;
import app.presenter.liveclass.LiveClassPresenter;
import app.presenter.liveclass.LiveClassPresenterImpl;
import app.ui.adapter.LiveClassScheduleAdapter;
import app.ui.dialog.LiveClassJoinFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveClassScheduleFragment extends BaseFragment implements LiveClassPresenter.ScheduleView, ItemClickListener {
    public LinearLayoutManager layoutManager;
    public LiveClassScheduleAdapter liveClassAdapter;
    public LiveClassPresenter presenter;
    /**
     * Passed to the join dialog as its target request code in onItemClick.
     */
    public int requestCode = 300;
    public Map<Integer, View> viewCache;

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    map.put(Integer.valueOf(i), view);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void showEmptyMessage(String message) {
        // Returns early when there is no view tree, so a callback that arrives after onDestroyView
        // touches nothing.
        if (getView() == null) {
            return;
        }
        ((RecyclerView) findCachedView(R.id.rvLiveClassShedule)).setVisibility(View.GONE);
        ((TextView) findCachedView(R.id.tvEmpty)).setVisibility(View.VISIBLE);
        ((TextView) findCachedView(R.id.tvEmpty)).setText(message);
        // Only the image is null-checked; the list and text casts above assume those ids exist in
        // the layout.
        ImageView imageView = (ImageView) findCachedView(R.id.iv_no_data);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSchedulesLoaded(List<LiveClassSheduleResp> list) {
        if (isAdded() && getView() != null) {
            // An empty list shows the empty state without setting its text, so tvEmpty keeps the
            // text it last had or the layout's default.
            if (list.isEmpty()) {
                ((RecyclerView) findCachedView(R.id.rvLiveClassShedule)).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.tvEmpty)).setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) findCachedView(R.id.iv_no_data);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                ((TextView) findCachedView(R.id.tvEmpty)).setVisibility(View.GONE);
                ImageView imageView2 = (ImageView) findCachedView(R.id.iv_no_data);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                ((RecyclerView) findCachedView(R.id.rvLiveClassShedule)).setVisibility(View.VISIBLE);
                LiveClassScheduleAdapter liveClassAdapter = getLiveClassAdapter();
                // The adapter's list is replaced outright, not merged, and notifyDataSetChanged
                // rebinds every row.
                liveClassAdapter.schedules = list;
                liveClassAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_live_class_shedule, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = getContext();
        // The fragment must be attached here; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        LiveClassPresenterImpl liveClassPresenterImpl = new LiveClassPresenterImpl(context);
        Intrinsics.checkNotNullParameter(liveClassPresenterImpl, "<set-?>");
        this.presenter = liveClassPresenterImpl;
        LiveClassScheduleAdapter liveClassScheduleAdapter = new LiveClassScheduleAdapter();
        Intrinsics.checkNotNullParameter(liveClassScheduleAdapter, "<set-?>");
        this.liveClassAdapter = liveClassScheduleAdapter;
        AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        getContext();
        // Orientation 1 is vertical and false means not reversed, so rows run from top to bottom.
        this.layoutManager = new LinearLayoutManager(getContext(), 1, false);
        ((RecyclerView) findCachedView(R.id.rvLiveClassShedule)).setLayoutManager(this.layoutManager);
        LiveClassScheduleAdapter liveClassAdapter = getLiveClassAdapter();
        LiveClassScheduleFragment liveClassScheduleFragment = this;
        Intrinsics.checkNotNullParameter(liveClassScheduleFragment, "listeners");
        // Row taps come back to onItemClick through this listener.
        liveClassAdapter.listener = liveClassScheduleFragment;
        ((RecyclerView) findCachedView(R.id.rvLiveClassShedule)).setAdapter(getLiveClassAdapter());
        LiveClassPresenter liveClassPresenter = this.presenter;
        if (liveClassPresenter != null) {
            // Loading starts as soon as the view exists; passing this fragment routes the results
            // to its ScheduleView methods.
            liveClassPresenter.loadSchedules(liveClassScheduleFragment, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items of any other type are ignored.
        if (item instanceof LiveClassSheduleResp) {
            LiveClassSheduleResp liveClassSheduleResp = (LiveClassSheduleResp) item;
            LiveClassJoinFragment liveClassJoinFragment = new LiveClassJoinFragment();
            Bundle bundle = new Bundle();
            // The schedule goes to the dialog as a Parcelable under this key.
            bundle.putParcelable("INTENT_LIVE_CLASS_SCHEDULE_RESP", liveClassSheduleResp);
            liveClassJoinFragment.setArguments(bundle);
            liveClassJoinFragment.setCancelable(true);
            // Target fragment plus requestCode (300 unless changed) give the dialog a way to
            // address this fragment.
            liveClassJoinFragment.setTargetFragment(this, requestCode);
            androidx.fragment.app.FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            // Shown through the activity's fragment manager; checkNotNull above throws when no
            // activity is attached.
            liveClassJoinFragment.show(activity.getSupportFragmentManager(), liveClassJoinFragment.getTag());
        }
    }

    public LiveClassScheduleFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Throws an uninitialized-property exception when called before onViewCreated has assigned the
     * adapter.
     */
    public final LiveClassScheduleAdapter getLiveClassAdapter() {
        LiveClassScheduleAdapter liveClassScheduleAdapter = this.liveClassAdapter;
        if (liveClassScheduleAdapter != null) {
            return liveClassScheduleAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapterLiveClassSchedule");
        throw null;
    }
}
