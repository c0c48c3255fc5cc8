/*
 * Shows the details of one unit. onViewCreated reads the unit and navigation values from the
 * fragment arguments, sorts the unit source's derived media into four lists, renders the
 * description, sets the player views' visibility and fills a horizontal option list with a count
 * for each media type. Tapping an option opens a media picker dialog built from those lists, and
 * two buttons open the favourites or notes screens with the unit's identifiers. When the source
 * has a url, player tasks run on new threads at view setup, start and stop, and the player init
 * callbacks either cue that url or show an error alert.
 */
package app.ui.unitdetails;


import app.prefs2.ItemClickListener;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.test.SolladorAppSourceRes;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.enterprise.ui.activity.SolladorFavouritesListActivity;
import com.sollador.enterprise.ui.activity.SubjectNoteListActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton3;
import com.sollador.solartech.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import app.model.ProfileRecord;
import app.prefs2.DialogUtils;
import app.prefs2.SessionUtils;
import app.model.data.OptionData;
import app.summary.presenter.SummaryPresenter;
import app.ui.adapter.OptionListAdapter;
import app.ui.course.BaseFragment;
import app.ui.dialog.MediaPickerFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the click listener for both the option list and the two buttons, and as the YouTube
 * player's initialization listener.
 */
public final class UnitDetailFragment extends BaseFragment implements ItemClickListener, YouTubePlayer.OnInitializedListener {

	/**
	 * Unit read from the "BUNDLE_PARENT_ID" argument in onViewCreated; its source supplies the
	 * media, description, url and content id used elsewhere.
	 */
	public BaashaUnitResponse unit;
	/**
	 * Set from the source in onViewCreated; onStart and onStop start their player tasks only when
	 * it is non-null.
	 */
	public String url;
	/**
	 * The four media lists are created in onViewCreated, so showMediaList must not run before that
	 * or its null checks throw.
	 */
	public ArrayList<SolladorDerivedMedia> audios;
	public ArrayList<SolladorDerivedMedia> videos;
	public ArrayList<SolladorDerivedMedia> images;
	public ArrayList<SolladorDerivedMedia> files;
	public LayoutAnimationController layoutAnimation;
	public int layoutAnimationRes;
	/**
	 * Values passed in through the arguments and handed on unchanged to the favourites screen in
	 * onClick.
	 */
	public String mode;
	public String topicCompleted;
	public String topicBaseId;
	/**
	 * Holds views already found, keyed by view id; onDestroyView empties it so views from an old
	 * view hierarchy are not handed back.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	public final YouTubePlayerSupportFragment playerManager = new YouTubePlayerSupportFragment();

	/**
	 * Returns the cached view, or looks it up in the root view and caches it. It returns null when
	 * there is no root view yet or the id is not found, and such misses are not cached, so a later
	 * call tries the lookup again.
	 */
	public View findViewCached(int viewId) {
		Map<Integer, View> map = viewCache;
		View view = map.get(viewId);
		if (view == null) {
			View rootView = this.getView();
			if (rootView == null) {
				return null;
			}
			View findViewById = rootView.findViewById(viewId);
			if (findViewById == null) {
				return null;
			}
			map.put(viewId, findViewById);
			return findViewById;
		}
		return view;
	}

	/**
	 * Opens MediaPickerFragment as a cancelable dialog with copies of all four lists plus the flag
	 * chosen in onItemClick. It throws if the unit, its source or the source id is null, if any
	 * list is null, or if the fragment has no activity.
	 */
	public final void showMediaList(String flag) {
		ArrayList<SolladorDerivedMedia> arrayList = this.audios;
		ArrayList<SolladorDerivedMedia> arrayList2 = this.videos;
		ArrayList<SolladorDerivedMedia> arrayList3 = this.files;
		ArrayList<SolladorDerivedMedia> arrayList4 = this.images;

		BaashaUnitResponse baashaUnitResponse = unit;
		SolladorAppSourceRes source = baashaUnitResponse != null ? baashaUnitResponse.getSource() : null;
		String id = source != null ? source.getId() : null;
		Objects.requireNonNull(id);

		MediaPickerFragment mediaPickerFragment = new MediaPickerFragment();
		Bundle bundle = new Bundle();
		Objects.requireNonNull(arrayList);
		// Each list is copied into a new ArrayList before being put in the bundle, so the bundle
		// does not hold the fragment's own list instances.
		bundle.putParcelableArrayList("AUDIO_RESPONSE", new ArrayList<>(arrayList));
		Objects.requireNonNull(arrayList2);
		bundle.putParcelableArrayList("VIDEO_RESPONSE", new ArrayList<>(arrayList2));
		Objects.requireNonNull(arrayList3);
		bundle.putParcelableArrayList("FILE_RESPONSE", new ArrayList<>(arrayList3));
		Objects.requireNonNull(arrayList4);
		bundle.putParcelableArrayList("IMAGE_RESPONSE", new ArrayList<>(arrayList4));
		bundle.putString("CLASS_DIVISION_RESPONSE", flag);
		bundle.putString("CONTENT_ID_RESPONSE", id);
		// The content type is fixed at "3" for every call from this fragment.
		bundle.putString("CONTENT_TYPE_RESPONSE", "3");
		mediaPickerFragment.setArguments(bundle);
		mediaPickerFragment.setCancelable(true);
		FragmentActivity q2 = getActivity();
		Objects.requireNonNull(q2);
		mediaPickerFragment.show(q2.getSupportFragmentManager(), mediaPickerFragment.getTag());
	}

	/**
	 * The cache is cleared after the parent teardown so no cached view outlives the view it
	 * belongs to.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.viewCache.clear();
	}

	/**
	 * The url is assigned in onViewCreated, which runs before onStart, so on the first start this
	 * check sees the source's url.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (this.url != null) {
			new Thread(new SecondPlayerPlayTask(this)).start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.url != null) {
			new Thread(new SecondPlayerPauseTask(this)).start();
		}
	}

	/**
	 * Media lists are filled before the option list is built, because the option counts are read
	 * from their sizes.
	 */
	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		Bundle bundle2 = this.getArguments();
		this.topicCompleted = bundle2 == null ? null : bundle2.getString("TOPIC_COMPLETED");
		Bundle bundle3 = this.getArguments();
		this.unit = bundle3 == null ? null : (BaashaUnitResponse) bundle3.getParcelable("BUNDLE_PARENT_ID");
		Bundle bundle4 = this.getArguments();
		if (bundle4 != null) {
			bundle4.getString("SUBTOPIC_BASE_ID");
		}
		Bundle bundle5 = this.getArguments();
		this.topicBaseId = bundle5 == null ? null : bundle5.getString("TOPIC_BASE_ID");
		Bundle bundle6 = this.getArguments();
		this.mode = bundle6 == null ? null : bundle6.getString("MODE");
		Bundle bundle7 = this.getArguments();
		if (bundle7 != null) {
			bundle7.getParcelableArrayList("TOPICS_DATA");
		}
		Bundle bundle8 = this.getArguments();
		if (bundle8 != null) {
			bundle8.getParcelableArrayList("SUBTOPICS_DATA");
		}
		FragmentActivity q2 = getActivity();
		new SummaryPresenter(q2);
		// Fresh lists on every view creation, so a recreated view does not pile up media from the
		// previous one.
		this.audios = new ArrayList<SolladorDerivedMedia>();
		this.videos = new ArrayList<SolladorDerivedMedia>();
		this.images = new ArrayList<SolladorDerivedMedia>();
		this.files = new ArrayList<SolladorDerivedMedia>();
		BaashaUnitResponse bodyContentsModel = this.unit;
		SolladorAppSourceRes source = bodyContentsModel != null ? bodyContentsModel.getSource() : null;

		// Only media entries that carry a derived media id are collected
		if (source != null && source.getDerivedVideo() != null && !source.getDerivedVideo().isEmpty()) {
			// Example: derived videos whose ids are "a", "" and null leave videos with one entry.
			List<SolladorDerivedMedia> derivedVideo = source.getDerivedVideo();
			Objects.requireNonNull(derivedVideo);
			for (SolladorDerivedMedia next : derivedVideo) {
				if (next.getDerivedMediaId() != null && next.getDerivedMediaId().length() != 0) {
					ArrayList<SolladorDerivedMedia> arrayList = this.videos;
					Objects.requireNonNull(arrayList);
					arrayList.add(next);
				}
			}
		}
		if (source != null && source.getDerivedVoice() != null && !source.getDerivedVoice().isEmpty()) {
			List<SolladorDerivedMedia> derivedVoice = source.getDerivedVoice();
			Objects.requireNonNull(derivedVoice);
			for (SolladorDerivedMedia next2 : derivedVoice) {
				if (next2.getDerivedMediaId() != null && next2.getDerivedMediaId().length() != 0) {
					ArrayList<SolladorDerivedMedia> arrayList2 = this.audios;
					Objects.requireNonNull(arrayList2);
					arrayList2.add(next2);
				}
			}
		}
		if (source != null && source.getDerivedImg() != null && !source.getDerivedImg().isEmpty()) {
			List<SolladorDerivedMedia> derivedImg = source.getDerivedImg();
			Objects.requireNonNull(derivedImg);
			for (SolladorDerivedMedia next3 : derivedImg) {
				if (next3.getDerivedMediaId() != null && next3.getDerivedMediaId().length() != 0) {
					ArrayList<SolladorDerivedMedia> arrayList3 = this.images;
					Objects.requireNonNull(arrayList3);
					arrayList3.add(next3);
				}
			}
		}
		if (source != null && source.getDerivedFile() != null && !source.getDerivedFile().isEmpty()) {
			List<SolladorDerivedMedia> derivedFile = source.getDerivedFile();
			Objects.requireNonNull(derivedFile);
			for (SolladorDerivedMedia next4 : derivedFile) {
				if (next4.getDerivedMediaId() != null && next4.getDerivedMediaId().length() != 0) {
					ArrayList<SolladorDerivedMedia> arrayList4 = this.files;
					Objects.requireNonNull(arrayList4);
					arrayList4.add(next4);
				}
			}
		}
		((TextView) findViewCached(R.id.tvDescription)).setMovementMethod(new ScrollingMovementMethod());
		BaashaUnitResponse bodyContentsModel2 = this.unit;
		SolladorAppSourceRes source2 = bodyContentsModel2 != null ? bodyContentsModel2.getSource() : null;
		String description = source2 != null ? source2.getDescription() : null;
		// A description containing "topic" hides the view. Otherwise the HTML is parsed and
		// trimmed, and a null description sets null text.
		if (description != null && description.contains("topic")) {
			findViewCached(R.id.tvDescription).setVisibility(View.GONE);
		} else {
			TextView textView = (TextView) findViewCached(R.id.tvDescription);
			String description2 = source2 != null ? source2.getDescription() : null;
			CharSequence text = null;
			if (description2 != null) {
				Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(description2, 0);
				text = kotlin.text.StringsKt.trim(spanned);
			}
			textView.setText(text);
		}
		// The url comes from the same source as the description; a null unit or source leaves it
		// null.
		this.url = source2 != null ? source2.getUrl() : null;

		// A non-empty url shows the player frame, starts the load task with that url on a new
		// thread and hides the video image.
		if (this.url != null && this.url.length() != 0) {
			((FrameLayout) findViewCached(R.id.youtube_view)).setVisibility(View.VISIBLE);
			String str = this.url;
			if (str != null) {
				new Thread(new SecondPlayerVideoLoadTask(this, str)).start();
			}
			findViewCached(R.id.ivVideo).setVisibility(View.GONE);
		} else {
			// Without a url, the first derived video is checked only when the list is null or
			// non-empty; a null list yields a null first video.
			List<SolladorDerivedMedia> derivedVideo2 = source2 != null ? source2.getDerivedVideo() : null;
			if (!(derivedVideo2 != null && derivedVideo2.size() == 0)) {
				SolladorDerivedMedia firstVideo = derivedVideo2 != null ? derivedVideo2.get(0) : null;
				String firstVideoId = firstVideo != null ? firstVideo.getDerivedMediaId() : null;
				if (firstVideoId != null && firstVideoId.length() != 0) {
					findViewCached(R.id.ivVideo).setVisibility(View.GONE);
					findViewCached(R.id.youtube_view).setVisibility(View.GONE);
				} else {
					findViewCached(R.id.youtube_view).setVisibility(View.GONE);
					findViewCached(R.id.ivVideo).setVisibility(View.GONE);
				}
			} else {
				findViewCached(R.id.youtube_view).setVisibility(View.GONE);
				findViewCached(R.id.ivVideo).setVisibility(View.GONE);
			}
		}

		((LmsMaterialButton3) findViewCached(R.id.btnFavourites)).setOnClickListener(this);
		((LmsMaterialButton3) findViewCached(R.id.btnNotesList)).setOnClickListener(this);

		Integer valueOf = this.audios != null ? Integer.valueOf(this.audios.size()) : null;
		Integer valueOf2 = this.images != null ? Integer.valueOf(this.images.size()) : null;
		Integer valueOf3 = this.files != null ? Integer.valueOf(this.files.size()) : null;
		Integer valueOf4 = this.videos != null ? Integer.valueOf(this.videos.size()) : null;
		// Options are built in the order audio (700), video (701), images (703), other files
		// (702), each labelled with its list size as text; for example three audios give the count
		// "3".
		ArrayList arrayListOf = new ArrayList(Arrays.asList(new OptionData[]{new OptionData(700, getString(R.string.label_audio), R.drawable.iv_audio_new, String.valueOf(valueOf)), new OptionData(701, getString(R.string.label_video), R.drawable.iv_video_new, String.valueOf(valueOf4)), new OptionData(703, getString(R.string.label_image_files), R.drawable.iv_image_new, String.valueOf(valueOf2)), new OptionData(702, getString(R.string.label_otherfiles), R.drawable.iv_files_new, String.valueOf(valueOf3))}));
		ProfileRecord profileRecord = SessionUtils.getProfileRecord(getContext());
		// A profile with videoDisabled equal to "1" drops index 1, which is the video option
		// because of the order above.
		if (Objects.equals(profileRecord != null ? profileRecord.videoDisabled : null, "1")) {
			arrayListOf.remove(1);
		}
		getActivity();
		// Orientation 0 is horizontal, so the media options scroll sideways.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
		RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rvMedias);
		if (recyclerView != null) {
			recyclerView.setLayoutManager(linearLayoutManager);
		}
		OptionListAdapter optionListAdapter = new OptionListAdapter();
		optionListAdapter.setListener((ItemClickListener) this);
		RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.id.rvMedias);
		if (recyclerView2 != null) {
			recyclerView2.setAdapter(optionListAdapter);
		}
		// The options are assigned after the adapter is attached, and notifyDataSetChanged makes
		// the list draw them.
		optionListAdapter.options = arrayListOf;
		optionListAdapter.notifyDataSetChanged();
		layoutAnimationRes = R.anim.layout_animation_fall_down;
		// The fall-down layout animation is applied to the media list.
		layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), layoutAnimationRes);
		RecyclerView recyclerView22 = (RecyclerView) findViewCached(R.id.rvMedias);
		if (recyclerView22 != null) {
			recyclerView22.setLayoutAnimation(layoutAnimation);
		}
		getActivity();
		new LinearLayoutManager(getActivity(), 1, false);
	}

	@Override
	@SuppressLint("ResourceType")
	public void onItemClick(View view, Object obj, int i) {
		String str;
			if (obj instanceof OptionData) {
				switch (((OptionData) obj).id) {
					case 700:
						str = "audio";
						break;
					case 701:
						str = "video";
						break;
					case 702:
						str = "files";
						break;
					case 703:
						str = "images";
						break;
					default:
						return;
				}

				showMediaList(str);
			}
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_unit, container, false);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider playerHolder, YouTubePlayer mediaPlayerListener, boolean wasRestored) {
		if (mediaPlayerListener != null) {
			YouTubePlayer exoPlayerAdapter = (YouTubePlayer) mediaPlayerListener;
			exoPlayerAdapter.setShowFullscreenButton(false);
		}

		// The URL is loaded only when wasRestored is false and a listener was given.
		if (!wasRestored && mediaPlayerListener != null) {
			((YouTubePlayer) mediaPlayerListener).cueVideo(url);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider playerHolder, YouTubeInitializationResult playbackError) {
		// The player_error string is used as a format with the failure result's text as its one
		// argument, and it is shown in an alert with no title.
		String errorFormat = getString( R.string.player_error);
		String format = String.format(errorFormat, Arrays.copyOf(new Object[]{String.valueOf(playbackError)}, 1));
		DialogUtils.showAlert(getActivity(), null, format);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent;
		Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
		if (valueOf != null && valueOf.intValue() == R.id.btnFavourites) {
			// The favourites screen receives the completion flag, mode, the whole unit, the unit's
			// base id as the subtopic id, and the topic base id.
			intent = new Intent(getActivity(), SolladorFavouritesListActivity.class);

			intent.putExtra("TOPIC_COMPLETED", this.topicCompleted);
			intent.putExtra("MODE", this.mode);
			intent.putExtra("UNIT", this.unit);
			BaashaUnitResponse bodyContentsModel = this.unit;
			intent.putExtra("SUBTOPIC_BASE_ID", bodyContentsModel == null ? null : bodyContentsModel.getBaseId());
			intent.putExtra("TOPIC_BASE_ID", this.topicBaseId);

		} else if (valueOf == null || valueOf.intValue() != R.id.btnNotesList) {
			return;
		} else {
			// The notes screen receives only the unit's base id and the source content as the
			// topic name; either is null when the unit or source is null.
			intent = new Intent(getActivity(), SubjectNoteListActivity.class);
			BaashaUnitResponse bodyContentsModel2 = this.unit;
			intent.putExtra("SUBTOPIC_BASE_ID", bodyContentsModel2 == null ? null : bodyContentsModel2.getBaseId());
			BaashaUnitResponse bodyContentsModel3 = this.unit;
			SolladorAppSourceRes source = bodyContentsModel3 == null ? null : bodyContentsModel3.getSource();
			intent.putExtra("INTENT_TOPIC_NAME", source == null ? null : source.getContent());
		}
		// Reached only after one of the two buttons has built an intent.
		startActivity(intent);
	}

}
