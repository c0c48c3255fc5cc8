/*
 * Shows the student's notifications in a vertical list. onViewCreated builds the presenter and
 * adapter, wires the back control to this fragment's onClick, sets up the list's layout, fall-down
 * layout animation and scroll listener, and then asks the presenter for notifications. The
 * presenter answers through showNotifications, which shows either the list or an empty state, or
 * through showMessage, which shows the empty state. Views come from a per-view cache keyed by id
 * that onDestroyView empties.
 */
package app.ui.course;


import app.prefs2.ItemClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;
import com.sollador.enterprise.ui.customui.LmsLinearLayout;
import com.sollador.solartech.R;

import app.notification.NotificationContract;
import app.notification.NotificationPresenter;
import app.prefs2.SessionUtils;
import app.ui.adapter.NotificationsAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NotificationsFragment extends BaseFragment implements ItemClickListener, NotificationContract.NotificationView {
    public NotificationsAdapter adapter;
    /**
     * Created in onViewCreated; the scroll listener uses it without a null check, so scrolling
     * before then would throw.
     */
    public NotificationContract notificationPresenter;
    public LinearLayoutManager layoutManager;
    /**
     * Fall-down animation applied to the list's children as they are laid out.
     */
    public LayoutAnimationController layoutAnimation;
    public int pageNumber = 1;
    public int animationResId;
    /**
     * On a downward scroll, asks the presenter for notifications again when the layoutManager
     * field's first visible position plus its child count equals the item count minus one. For
     * example, first 7 plus 2 children equals 9 for 10 items.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int mFirstVisibleItemPosition = NotificationsFragment.this.layoutManager.findFirstVisibleItemPosition();
            int mVisibleItemCount = NotificationsFragment.this.layoutManager.getChildCount();
            int mTotalItemCount = NotificationsFragment.this.layoutManager.getItemCount();
            if (dy > 0) {
                NotificationsFragment fragment = NotificationsFragment.this;
                if (mVisibleItemCount + mFirstVisibleItemPosition == mTotalItemCount - 1 && fragment.pageNumber < 0) {
                    NotificationContract presenter = fragment.notificationPresenter;
                    presenter.fetchNotifications(NotificationsFragment.this);
                }
            }
        }
    };
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override // app.ui.course.BaseFragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        NotificationPresenter presenter = new NotificationPresenter(activity);
        this.notificationPresenter = presenter;
        NotificationsAdapter notificationsAdapter = new NotificationsAdapter();
        this.adapter = notificationsAdapter;
        // The back control here is an LmsLinearLayout; its clicks reach onClick, which compares
        // the clicked view with this same cached view.
        LmsLinearLayout backView = (LmsLinearLayout) findCachedView(R.id.ivBack);
        backView.setOnClickListener(this);
        getContext();
        this.layoutManager = new LinearLayoutManager(getContext(), 0, false);
        FragmentActivity activity2 = getActivity();
        // A one-column grid stacks notifications vertically, and nested scrolling is off so any
        // scrolling parent handles scrolling.
        GridLayoutManager layoutManager2 = new GridLayoutManager(activity2, 1);
        ((RecyclerView) findCachedView(R.id.rvNotifications)).setLayoutManager(layoutManager2);
        ((RecyclerView) findCachedView(R.id.rvNotifications)).setNestedScrollingEnabled(false);
        // The adapter reports taps back to onItemClick, which ignores them.
        getAdapter().listener = this;
        ((RecyclerView) findCachedView(R.id.rvNotifications)).setAdapter(getAdapter());
        this.animationResId = R.anim.layout_animation_fall_down;
        // The animation is loaded from the host activity's resources and set only if the list view
        // was found.
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), this.animationResId);
        ViewGroup listView = (RecyclerView) findCachedView(R.id.rvNotifications);
        if (listView != null) {
            listView.setLayoutAnimation(this.layoutAnimation);
        }
        ((RecyclerView) findCachedView(R.id.rvNotifications)).addOnScrollListener(this.scrollListener);
        NotificationContract contract = this.notificationPresenter;
        // The fetch comes last, so a result finds the adapter, layout and animation already in
        // place.
        contract.fetchNotifications(this);
    }

    /**
     * Returns the adapter field, which is null before onViewCreated.
     */
    public final NotificationsAdapter getAdapter() {
        NotificationsAdapter notificationsAdapter = this.adapter;
        return notificationsAdapter;
    }

    // Finds a view in the fragment's root view once and caches it by id.
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        // On a miss, the root view is searched. A null root or an id not found returns null
        // without caching, so later calls search again.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override // app.notification.NotificationContract.NotificationView
    public void showNotifications(List<SolladorAppStudentNotificationResponse> list) {
        // Ignored unless the fragment is attached and still has a view. The list must not be null,
        // since isEmpty is called on it.
        if (isAdded() && getView() != null) {
            if (!list.isEmpty()) {
                // tvEmpty and rvNotifications are used without null checks, so they must be in the
                // layout; iv_no_data may be absent.
                findCachedView(R.id.tvEmpty).setVisibility(View.GONE);
                ImageView noDataView = (ImageView) findCachedView(R.id.iv_no_data);
                if (noDataView != null) {
                    noDataView.setVisibility(View.GONE);
                }
                findCachedView(R.id.rvNotifications).setVisibility(View.VISIBLE);
                // The adapter's list reference is swapped directly, so notifyDataSetChanged must
                // follow.
                getAdapter().notifications = list;
                getAdapter().notifyDataSetChanged();
                return;
            }
            // An empty result hides the list and shows the empty text and image instead.
            findCachedView(R.id.rvNotifications).setVisibility(View.GONE);
            findCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
            ImageView noDataView2 = (ImageView) findCachedView(R.id.iv_no_data);
            if (noDataView2 != null) {
                noDataView2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // app.notification.NotificationContract.NotificationView
    public void showMessage(String error) {
        // The message text is not shown; only the empty-state views are made visible, and the
        // list's visibility is left unchanged.
        if (getView() == null) {
            return;
        }
        findCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
        ImageView noDataView = (ImageView) findCachedView(R.id.iv_no_data);
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false; the fragment manager attaches the returned view.
        View inflate = layoutInflater.inflate(R.layout.fragment_notifications, viewGroup, false);
        return inflate;
    }

    @Override // app.ui.course.BaseFragment
    public void onClick(View view) {
        super.onClick(view);
        // Only the cached back control triggers a back press; other views pass through after
        // BaseFragment's handling.
        if (Objects.equals(view, (LmsLinearLayout) findCachedView(R.id.ivBack))) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
