/*
 * Shows a paged list of recorded live-class videos in a RecyclerView and opens a player activity
 * when one is tapped. onViewCreated builds the presenter, adapter, session and layout manager,
 * wires them to the list and requests page 1 through loadVideos. The scroll listener then requests
 * the page after currentPage. Results arrive in showLiveClassVideos, which merges pages into the
 * videos list, or in showMessage, which shows the empty view. Views are looked up through
 * findCachedView, whose cache is emptied in onDestroyView so a recreated view hierarchy is looked
 * up afresh.
 */
package app.ui.course;

import com.sollador.solartech.BuildConfig;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ProfileRecord;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.student.video.VideoListContract;
import app.student.video.VideoListPresenter;
import app.ui.adapter.VideoArchiveAdapter;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;
import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class VideoArchiveFragment extends BaseFragment
        implements VideoListContract.LiveClassVideoView, ItemClickListener {
    /**
     * Created in onViewCreated, so loadVideos and the scroll listener can only run after that
     * point.
     */
    public VideoListContract presenter;
    public String contentId;
    public VideoArchiveAdapter adapter;
    /**
     * Holds every page loaded so far. A page-1 list becomes this list object itself, and later
     * pages are appended to it.
     */
    public List<LiveClassVideoResp> videos;
    /**
     * Both paging values come from the last non-empty response and stay 0 until one arrives.
     */
    public int currentPage;
    public int totalPages;
    public LinearLayoutManager layoutManager;
    public String videoUrl;
    public SessionSettings studentSession;
    /**
     * Set to TRUE only when the profile's premiumFlag is "1", then passed to the adapter as its
     * isLive value.
     */
    public Boolean isPremium;
    public final RecyclerView.OnScrollListener scrollListener;
    /**
     * Keyed by view id, holding only views that were actually found.
     */
    public Map<Integer, View> viewCache;

    public VideoArchiveFragment() {
        this.isPremium = Boolean.FALSE;
        // Requests more videos once the list is scrolled down to its end.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: first visible position 7, 3 children and 11 items gives 3 + 7 == 10, so
                // the request fires while the last item is still just off screen.
                int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Only downward scrolls count, and the condition is an exact equality, so it fires
                // only when the count lands on totalItemCount - 1. The check totalPages >
                // currentPage stops requests after the last page.
                if (dy > 0) {
                    if (visibleItemCount + pastVisibleItem == totalItemCount - 1 && totalPages > currentPage) {
                        SessionSettings session = studentSession;
                        String teacherCourseCode = session == null ? null : session.getTeacherCourseCode();
                        session = studentSession;
                        // The page number sent is the one after currentPage as reported by the
                        // last response.
                        presenter.loadLiveClassVideos(VideoArchiveFragment.this, teacherCourseCode, contentId, session == null ? null : session.getUserId(), currentPage + 1);
                    }
                }
            }
        };
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Requests page 1 for the given content. With no session, a null course code and user id are
     * passed.
     */
    public final void loadVideos(String contentId) {
        this.contentId = contentId;
        VideoListContract presenter = this.presenter;
        SessionSettings session = this.studentSession;
        String teacherCourseCode = session == null ? null : session.getTeacherCourseCode();
        session = this.studentSession;
        presenter.loadLiveClassVideos(this, teacherCourseCode, contentId, session == null ? null : session.getUserId(), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed, so without this findCachedView
        // would keep returning them after the view is recreated.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Reads the "CONTENTID" argument, which is null when no arguments were set.
        this.contentId = arguments == null ? null : arguments.getString("CONTENTID");
        // Throws if the fragment is not attached to a context.
        Context context = Objects.requireNonNull(getContext());
        this.presenter = new VideoListPresenter(context);
        this.adapter = new VideoArchiveAdapter();
        this.studentSession = new SessionSettingsImpl(this.getActivity());
        ProfileRecord profile = SessionUtils.getProfileRecord(this.getContext());
        // Objects.equals gives false for a missing profile or flag, so isPremium stays FALSE.
        if (Objects.equals(profile == null ? null : profile.premiumFlag, "1")) {
            this.isPremium = Boolean.TRUE;
        }

        AnimationUtils.loadLayoutAnimation(this.getActivity(), R.anim.layout_animation_fall_down);
        // 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        this.layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).setLayoutManager(this.layoutManager);
        // Routes row taps to onItemClick.
        this.getAdapter().listener = this;
        ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).setAdapter(this.getAdapter());
        ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).addOnScrollListener(this.scrollListener);
        this.loadVideos(this.contentId);
    }

    @Override
    public void showLiveClassVideos(List<LiveClassVideoResp> videoList, int totalPages, int currentPage) {
        // A null or empty page only shows the empty view, leaving the stored list and paging state
        // untouched.
        if (videoList != null && !videoList.isEmpty()) {
            // The previous list is cleared only when page 1 or lower replaces it, so later pages
            // are appended to the pages already stored.
            if (this.videos != null && currentPage <= 1) {
                this.videos.clear();
            }

            this.currentPage = currentPage;
            this.totalPages = totalPages;
            // A later page that arrives while videos is still null is dropped, because there is no
            // list to append it to.
            if (currentPage > 1) {
                List<LiveClassVideoResp> current = this.videos;
                if (current != null) {
                    current.addAll(videoList);
                }
            } else {
                this.videos = videoList;
            }

            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this.getContext(), R.anim.layout_animation_fall_down);
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvArchiveVideos);
            if (recyclerView != null) {
                recyclerView.setLayoutAnimation(controller);
            }

            ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).setAdapter(this.getAdapter());
            this.getAdapter().listener = this;
            ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).removeOnScrollListener(this.scrollListener);
            ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).addOnScrollListener(this.scrollListener);
            VideoArchiveAdapter dataAdapter = this.getAdapter();
            Boolean premium = this.isPremium;
            // The adapter is handed the stored list, so it shows every page loaded so far.
            dataAdapter.videoList = this.videos;
            dataAdapter.isLive = premium;
            // Redraws the whole list, since pages are appended without position information.
            dataAdapter.notifyDataSetChanged();
            TextView emptyView = (TextView)this.findCachedView(R.id.tvEmptyRecords);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            ((RecyclerView)this.findCachedView(R.id.rvArchiveVideos)).setVisibility(View.VISIBLE);
        } else {
            // The RecyclerView is not hidden here, so rows loaded earlier stay visible under the
            // empty view.
            TextView emptyView = (TextView)this.findCachedView(R.id.tvEmptyRecords);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    public final VideoArchiveAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_video_archive_list, container, false);
    }

    @Override
    public void showMessage(String error) {
        // Swaps the list for the empty view and toasts the given text.
        TextView emptyView = (TextView)this.findCachedView(R.id.tvEmptyRecords);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvArchiveVideos);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        DialogUtils.showToast(this.getActivity(), error);
    }

    @Override
    public void onItemClick(View itemView, Object item, int pos) {
        // Items of any other type are ignored.
        if (item instanceof LiveClassVideoResp) {
            LiveClassVideoResp video = (LiveClassVideoResp)item;
            RecordedVideoContents videoResp = new RecordedVideoContents(video.getId(), null, video.getContentId(), video.getContentType(), video.getMeetingId(), video.getTotalDuration(), null);
            // Example: id 42 gives MEDIA_URL + "/data/content/live_class_video/42.mp4".
            this.videoUrl = new StringBuilder(BuildConfig.MEDIA_URL + "/data/content/live_class_video/").append((Object)video.getId()).append(".mp4").toString();
            Intent intent = new Intent(this.getActivity(), VideoTransparentActivity.class);
            // The player receives the built URL, the video record and the student id under these
            // extra keys.
            intent.putExtra("INTENT_VIDEO_ID", this.videoUrl);
            intent.putExtra("INTENTVIDEO_DATA", videoResp);
            SessionSettings session = this.studentSession;
            // The student id is null when there is no session.
            intent.putExtra("INTENT_STUDENT_DETAILS", session == null ? null : session.getStudentId());
            this.startActivity(intent);
        }

    }

    // Finds a view in the fragment's root view, caching the views that were found.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view;
        // Misses are not cached, so a lookup is retried on each call. The result is null when the
        // fragment has no view yet or the id is absent from it.
        if ((view = cache.get(id)) == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                }
            }
        }

        return view;
    }
}
