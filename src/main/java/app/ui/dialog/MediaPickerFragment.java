/*
 * A bottom sheet that shows one list of derived media (audio, video, files or images) and reacts
 * to taps on its rows. The arguments pick the list: a division string in them must match one of
 * the four kinds, and that kind's list must be non-empty. Companion.getInstance builds the
 * arguments, and onViewCreated reads them, wires the matching adapter back to this fragment and
 * otherwise shows an empty message. Taps arrive in onMediaClick, which queues a background
 * download, opens a player or image activity, or asks the DownloadPresenter to fetch a document.
 * The presenter later calls onDownloaded, which picks a viewer from the mediaType saved at tap
 * time.
 */
package app.ui.dialog;

import com.sollador.solartech.BuildConfig;


import app.prefs2.MediaClickListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import com.sollador.enterprise.ui.activity.ImageTransparentActivity;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.utility.customviews.office.officereader.AppActivity;
import com.sollador.enterprise.utility.downloadmanager.service.DownloadService;
import com.sollador.solartech.R;

import app.download.DownloadPresenter;
import app.download.DownloadPresenterImpl;
import app.error.HttpError;
import app.prefs2.DialogUtils;
import app.prefs2.MessageRunnable;
import app.prefs2.SessionUtils;
import app.download.model.FileToDownload;
import app.download.state.DownloadQueue;
import app.ui.adapter.AudioAdapter;
import app.ui.adapter.AudioFilesAdapter;
import app.ui.adapter.DerivedMediaAdapter;
import app.ui.adapter.DerivedMediaListAdapter;
import app.ui.common.CourseType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the click listener handed to every list adapter and as the view the download presenter
 * reports to, so both list taps and download results land here.
 */
public final class MediaPickerFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener , MediaClickListener ,
        DownloadPresenter.DownloadView {

    /**
     * Argument bundle keys written by Companion.getInstance and read back in onViewCreated; the
     * content id and type keys are also reused as extra names on the player intents.
     */
    private static final String AUDIO_RESPONSE = "AUDIO_RESPONSE";
    private static final String VIDEO_RESPONSE = "VIDEO_RESPONSE";
    private static final String FILE_RESPONSE = "FILE_RESPONSE";
    private static final String IMAGE_RESPONSE = "IMAGE_RESPONSE";
    private static final String CLASS_DIVISION_RESPONSE = "CLASS_DIVISION_RESPONSE";
    private static final String CONTENT_ID_RESPONSE = "CONTENT_ID_RESPONSE";
    private static final String CONTENT_TYPE_RESPONSE = "CONTENT_TYPE_RESPONSE";
    /**
     * Public because player activities receive the division string under this extra name.
     */
    public static final String MEDIA_TYPE_RESPONSE = "MEDIA_TYPE_RESPONSE";
    /**
     * Values that classDivision is compared against in onViewCreated; any other value, including
     * null, ends in the empty-list view.
     */
    private static final String audio = "audio";
    private static final String video = "video";
    private static final String files = "files";
    private static final String images = "images";

    /**
     * Views found by id and kept until onDestroyView, so each id is searched in the hierarchy only
     * once per view lifetime.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();
    /**
     * Filled from the arguments in onViewCreated; each stays null when no arguments were set.
     */
    public ArrayList<SolladorDerivedMedia> audioList;
    public ArrayList<SolladorDerivedMedia> videoList;
    public ArrayList<SolladorDerivedMedia> fileList;
    public ArrayList<SolladorDerivedMedia> imageList;
    /**
     * Chooses which of the four lists is shown, and is forwarded to the players as the media type.
     */
    public String classDivision;

    /**
     * Passed through unchanged to the player and image activities so they know which content the
     * media belongs to.
     */
    public String contentId;

    public String contentType;

    public AudioFilesAdapter adapter;
    public AudioAdapter mAdapter;
    public DerivedMediaAdapter fileAdapter;
    public DerivedMediaListAdapter imageAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Target file and name for downloadFile, set by the download-icon branch of onMediaClick just
     * before it calls downloadFile.
     */
    public File localFile;
    public String fileName;

    /**
     * Set only by the document tap in onMediaClick and read later in onDownloaded, so the viewer
     * follows the most recent document tap.
     */
    public String mediaType;

    /**
     * Created in onViewCreated, so document taps before the view exists would find it null.
     */
    public DownloadPresenter presenter;

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; every view lookup and binding waits for onViewCreated, when
        // getView is set and findCachedView can search it.
        View view = inflater.inflate(R.layout.diologfragment_audio_filelist, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All four adapters are built on every view creation, but only the one matching
        // classDivision is attached and given data.
        presenter = new DownloadPresenterImpl(getContext());
        adapter = new AudioFilesAdapter();
        mAdapter = new AudioAdapter();
        fileAdapter = new DerivedMediaAdapter();
        imageAdapter = new DerivedMediaListAdapter();
        // Lists and strings are read on every view creation, so they come back from the arguments
        // after the view is recreated.
        Bundle arguments = getArguments();
        audioList = arguments != null ? arguments.getParcelableArrayList(AUDIO_RESPONSE) : null;
        videoList = arguments != null ? arguments.getParcelableArrayList(VIDEO_RESPONSE) : null;
        fileList = arguments != null ? arguments.getParcelableArrayList(FILE_RESPONSE) : null;
        imageList = arguments != null ? arguments.getParcelableArrayList(IMAGE_RESPONSE) : null;
        classDivision = arguments != null ? arguments.getString(CLASS_DIVISION_RESPONSE) : null;
        contentId = arguments != null ? arguments.getString(CONTENT_ID_RESPONSE) : null;
        contentType = arguments != null ? arguments.getString(CONTENT_TYPE_RESPONSE) : null;
        Context context = getContext();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The same RecyclerView is looked up again before each use; from the second lookup on it
        // comes from the cache.
        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.rvAudios);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView = (RecyclerView)findCachedView(R.id.rvAudios);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        // A branch needs both the matching division string and a non-empty list. For example, with
        // classDivision "video" and an empty videoList the sheet shows the empty message, even if
        // audioList has items.
        if(!(audioList == null || audioList.isEmpty()) && audio.equals(classDivision)) {
            MediaPickerFragment fragment = this;
            getAdapter().listener = fragment;
            ((TextView)findCachedView(R.id.tvHeading)).setText(getString(R.string.choose_audio));
            recyclerView = (RecyclerView)findCachedView(R.id.rvAudios);
            if (recyclerView != null) {
                recyclerView.setAdapter(getAdapter());
            }
            // The list and context are assigned after the adapter is attached, and no change
            // notification follows in this method.
            getAdapter().audioFiles = audioList; getAdapter().context = getContext();
        } else if(!(videoList == null || videoList.isEmpty()) && video.equals(classDivision)) {
            MediaPickerFragment fragment = this;
            getMAdapter().listener = fragment;
            ((TextView)findCachedView(R.id.tvHeading)).setText(getString(R.string.choose_video));
            recyclerView = (RecyclerView)findCachedView(R.id.rvAudios);
            if (recyclerView != null) {
                recyclerView.setAdapter(getMAdapter());
            }
            // As with audio, only the audio and video adapters receive a context; the file and
            // image adapters get just their list.
            getMAdapter().media = videoList; getMAdapter().context = getContext();
        } else if(!(fileList == null || fileList.isEmpty()) && files.equals(classDivision)) {
            MediaPickerFragment fragment = this;
            getFileAdapter().listener = fragment;
            ((TextView)findCachedView(R.id.tvHeading)).setText(getString(R.string.choose_file));
            recyclerView = (RecyclerView)findCachedView(R.id.rvAudios);
            if (recyclerView != null) {
                recyclerView.setAdapter(getFileAdapter());
            }
            // File rows later reach onMediaClick with the action that starts the presenter
            // download.
            getFileAdapter().derivedMediaList = fileList;
        } else if(!(imageList == null || imageList.isEmpty()) && images.equals(classDivision)) {
            MediaPickerFragment fragment = this;
            getImageAdapter().listener = fragment;
            ((TextView)findCachedView(R.id.tvHeading)).setText(getString(R.string.choose_image));
            recyclerView = (RecyclerView)findCachedView(R.id.rvAudios);
            if (recyclerView != null) {
                recyclerView.setAdapter(getImageAdapter());
            }
            getImageAdapter().derivedMediaList = imageList;
        } else {
            // Empty state: the heading and list are hidden and the placeholder shown; the return
            // skips the visibility reset below.
            findCachedView(R.id.tvHeading).setVisibility(View.INVISIBLE);
            findCachedView(R.id.rvAudios).setVisibility(View.INVISIBLE);
            findCachedView(R.id.tvEmptty).setVisibility(View.VISIBLE);
            return;
        }

        // Reached only when one of the four branches bound an adapter.
        findCachedView(R.id.rvAudios).setVisibility(View.VISIBLE);
        findCachedView(R.id.tvEmptty).setVisibility(View.INVISIBLE);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onMediaClick(View view, Object mObject, int position, int action) {
        // Any other row object is ignored. Handling splits first on which icon was tapped, then on
        // the action code the adapter passed.
        if (mObject instanceof SolladorDerivedMedia) {
            SolladorDerivedMedia media = (SolladorDerivedMedia) mObject;
            // Download icon: only actions 700 and 701 do anything. They build a server URL and a
            // local file name, then hand both to downloadFile through the localFile and fileName
            // fields.
            if (view != null && view.getId() == R.id.imgDownload) {
                if (action == 700) {
                    // long audio names are shortened to their first five characters
                    String derivedMediaName = media.getDerivedMediaName();
                    // The cut happens only above six characters. A name of 6 characters stays
                    // whole, while "Lecture" (7) becomes "Lectu_" plus the id plus ".mp3".
                    if (derivedMediaName.length() > 6) {
                        fileName = media.getDerivedMediaName().substring(0, 5) + "_" + media.getDerivedMediaId() + ".mp3";
                    } else {
                        fileName = media.getDerivedMediaName() + "_" + media.getDerivedMediaId() + ".mp3";
                    }
                    // URL and file name share the media id, so the same item always maps to the
                    // same local file, and downloadFile can detect a repeat download by file
                    // existence.
                    String url = BuildConfig.MEDIA_URL + "/data/content/en_voice/" + media.getDerivedMediaId() + ".mp3";
                    Activity activity = getActivity();
                    // Files go into the app's external files directory, under the "MediaDownloads"
                    // folder.
                    localFile = new File(activity != null ? activity.getExternalFilesDir("MediaDownloads") : null, fileName);
                    downloadFile(url);
                } else if (action == 701) {
                    fileName = media.getDerivedMediaName() + "_" + media.getDerivedMediaId() + ".mp4";
                    String url = BuildConfig.MEDIA_URL + "/data/content/en_video/" + media.getDerivedMediaId() + ".mp4";
                    Activity activity = getActivity();
                    localFile = new File(activity != null ? activity.getExternalFilesDir("MediaDownloads") : null, fileName);
                    downloadFile(url);
                }
            } else if (view != null && view.getId() == R.id.imgAudio) {
                // Row tap: 700 and 701 stream audio or video in VideoTransparentActivity, 702
                // downloads a document through the presenter and 703 shows an image. Any other
                // action does nothing.
                switch (action) {
                    case 700: {
                        String mediaUrl = BuildConfig.MEDIA_URL + "/data/content/en_voice/" + media.getDerivedMediaId() + ".mp3";
                        Intent intent = new Intent(getContext(), VideoTransparentActivity.class);
                        intent.putExtra("INTENT_VIDEO_ID", mediaUrl);
                        intent.putExtra("INTENT_MEDIA_ID", media.getDerivedMediaId());
                        intent.putExtra(CONTENT_ID_RESPONSE, contentId);
                        intent.putExtra(CONTENT_TYPE_RESPONSE, contentType);
                        intent.putExtra(MEDIA_TYPE_RESPONSE, classDivision);
                        // The only difference from the 701 case, apart from the voice path and
                        // .mp3 extension.
                        intent.putExtra("INTENT_VIDEO_TYPE", 1);
                        startActivity(intent);
                        break;
                    }
                    case 701: {
                        String mediaUrl = BuildConfig.MEDIA_URL + "/data/content/en_video/" + media.getDerivedMediaId() + ".mp4";
                        Intent intent = new Intent(getContext(), VideoTransparentActivity.class);
                        intent.putExtra("INTENT_VIDEO_ID", mediaUrl);
                        intent.putExtra("INTENT_MEDIA_ID", media.getDerivedMediaId());
                        intent.putExtra(CONTENT_ID_RESPONSE, contentId);
                        intent.putExtra(CONTENT_TYPE_RESPONSE, contentType);
                        intent.putExtra(MEDIA_TYPE_RESPONSE, classDivision);
                        startActivity(intent);
                        break;
                    }
                    case 702: {
                        // Saved in the field because the viewer choice is made later, in
                        // onDownloaded, after the presenter finishes.
                        mediaType = media.getDerivedMediaType();
                        // file extension by media type code, PDF by default
                        String fileType;
                        if (mediaType == null) {
                            fileType = ".pdf";
                        } else {
                            switch (mediaType) {
                                case "102":
                                    fileType = ".csv";
                                    break;
                                case "103":
                                    fileType = ".ppt";
                                    break;
                                case "105":
                                    fileType = ".doc";
                                    break;
                                case "106":
                                    fileType = ".docx";
                                    break;
                                default:
                                    fileType = ".pdf";
                                    break;
                            }
                        }
                        // The extension is passed along with the media id. For example, a type of
                        // "105" requests ".doc", and onDownloaded then opens AppActivity for it,
                        // since only "104" and "106" have their own viewers.
                        presenter.startDownload(CourseType.LMS, this,
                                media.getDerivedMediaId(), fileType, true);
                        break;
                    }
                    case 703: {
                        String imageId = media.getDerivedMediaId();
                        String derivedMediaType = media.getDerivedMediaType();
                        // Any image type other than "114", including null, is requested as .png.
                        String fileType = "114".equals(derivedMediaType) ? ".jpg" : ".png";

                        Intent intent = new Intent(getContext(), ImageTransparentActivity.class);
                        // The image URL is built like the audio and video ones: media base URL,
                        // content folder, media id and extension.
                        intent.putExtra("INTENT_IMAGE_ID", BuildConfig.MEDIA_URL + "/data/content/en_image/" + imageId + fileType);
                        intent.putExtra("INTENT_MEDIA_ID", imageId);
                        intent.putExtra("INTENT_CONTENT_TYPE", contentType);
                        intent.putExtra("INTENT_CONTENT_ID", contentId);
                        intent.putExtra("INTENT_MEDIA_TYPE", derivedMediaType);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onSuccess(String msg) {
        // Called by the presenter, possibly off the main thread, so the toast message is posted to
        // the UI thread. Nothing happens if the fragment is no longer attached.
        Activity context = getActivity();
        String message = getString(R.string.file_download);
        if (context != null) {
            try {
                context.runOnUiThread(new MessageRunnable(context, context, message));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDownloaded(String filePath, String docPath) {
        // Shows the "downloaded" toast and dismisses the progress dialog before any viewer is
        // opened.
        onFinished();
        Fragment fragment = null;
        // "106" opens the document viewer, "104" the PDF viewer, and every other type, null
        // included, goes to AppActivity.
        if ("106".equals(mediaType)) {
            Log.e("DOCX", String.valueOf(filePath));

            DocViewFragment docViewFragment = new DocViewFragment();
            Bundle args = new Bundle();
            // The document viewer gets docPath, while the PDF viewer and AppActivity get filePath.
            args.putString("filePath", docPath);

            docViewFragment.setArguments(args);
            docViewFragment.setCancelable(true);
            docViewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeDialog);

            String dialogTag = DocViewFragment.class.getSimpleName();
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            FragmentTransaction fragmentTransaction = fragmentManager != null ? fragmentManager.beginTransaction() : null;

            // Any earlier viewer with the same tag is removed in the same transaction that adds
            // the new one, so only one such dialog is shown at a time.
            if (fragmentManager != null) {
                fragment = fragmentManager.findFragmentByTag(dialogTag);
            }
            // Without an activity there is no manager and no transaction, and the method returns
            // without showing anything.
            if (fragment != null && fragmentTransaction != null) {
                fragmentTransaction.remove(fragment);
            }

            // Display Dialog Fragment
            if (fragmentTransaction == null) {
                return;
            }
            // A container id of 0 adds the dialog fragment without placing it in any layout
            // container, so it shows as its own dialog window.
            fragmentTransaction.add(0, docViewFragment, dialogTag);
            // Allows the commit even after the activity has saved its state, when a download can
            // finish in the background.
            fragmentTransaction.commitAllowingStateLoss();
        } else if ("104".equals(mediaType)) {
            // Same remove-then-add sequence as the document branch, under the PdfViewFragment tag.
            PdfViewFragment pdfViewFragment = new PdfViewFragment();
            Bundle args = new Bundle();
            args.putString("filePath", filePath);
            pdfViewFragment.setArguments(args);
            pdfViewFragment.setCancelable(true);
            pdfViewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeDialog);

            String dialogTag = PdfViewFragment.class.getSimpleName();
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            FragmentTransaction fragmentTransaction = fragmentManager != null ? fragmentManager.beginTransaction() : null;

            if (fragmentManager != null) {
                fragment = fragmentManager.findFragmentByTag(dialogTag);
            }
            if (fragment != null && fragmentTransaction != null) {
                fragmentTransaction.remove(fragment);
            }

            // Display Dialog Fragment
            if (fragmentTransaction == null) {
                return;
            }
            fragmentTransaction.add(0, pdfViewFragment, dialogTag);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // Fallback for every other document type; the file path is the only extra AppActivity
            // receives.
            Intent intent = new Intent();
            Context context = getContext();
            if (context != null) {
                intent.setClass(context, AppActivity.class);
            }
            intent.putExtra("filePath", filePath);
            // Started for a result with request code 1, which this class does not handle.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onTokenSaved(String msg, Boolean isSaved) {
    }

    @Override
    public void onError(int code, String errorMessage) {
    }

    @Override
    public void onFailure(HttpError error) {
    }

    @Override
    public void showError(String message) {
    }

    public final void downloadFile(String url) {
        // Skips the queue when the target file already exists, so tapping download twice on the
        // same item gives the "File already exists" toast. Requires onMediaClick to have set
        // localFile and fileName first.
        if (!localFile.exists()) {
            Context context = getActivity();
            FileToDownload fileToDownload = new FileToDownload(
                    url,
                    localFile.getAbsolutePath(),
                    fileName,
                    Boolean.FALSE);
            // The pending queue is a static list shared with the download service; the new file is
            // appended, never de-duplicated.
            ArrayList<FileToDownload> pendingFiles = DownloadQueue.pendingFiles;
            if (pendingFiles != null) {
                pendingFiles.add(fileToDownload);
            }
            // Recomputed after each add. If one file was already pending, the size becomes 2 and
            // isMultiple becomes true; a lone file leaves it false.
            DownloadQueue.isMultiple = pendingFiles != null && pendingFiles.size() > 1;
            Intent intent = new Intent(context, DownloadService.class);
            if (context != null) {
                context.startService(intent);
            }
            // The toast is shown whether or not the service could be started.
            DialogUtils.showToast(getActivity(), getString(R.string.label_downloading));
        } else {
            // Existence is checked only by path, so a partial file left at that path also counts
            // as already downloaded.
            DialogUtils.showToast(getActivity(), "File already exists");
        }
    }

    @Override
    public void onFinished() {
        // Called at the start of onDownloaded; showToast and dismissProgress get the current
        // activity, which may be null after detach.
        DialogUtils.showToast(getActivity(), getString(R.string.file_downloaded));
        DialogUtils.dismissProgress(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that, after the view is recreated, lookups do not return views from the
        // destroyed hierarchy.
        viewCache.clear();
    }

    public final DerivedMediaAdapter getFileAdapter() {
        return fileAdapter;
    }

    public final DerivedMediaListAdapter getImageAdapter() {
        return imageAdapter;
    }

    public final AudioFilesAdapter getAdapter() {
        return adapter;
    }

    public final AudioAdapter getMAdapter() {
        return mAdapter;
    }

    /**
     * Returns the cached view, or searches the current root and caches what it finds. Before a
     * view exists, or for an id not in the layout, it returns null and caches nothing, so a later
     * call searches again.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // The cache stores only non-null views, so a null from get always means not looked up yet
        // or not found.
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            // Reached when there is no root view or the id is absent; the result is null.
            view = null;
        }
        return view;
    }

    /** The picker's bundle: the four media lists, the kind to show and the content they belong to. */
    public static final class Companion {

        /**
         * None of the four lists may be null, because each one is passed to the ArrayList copy
         * constructor, which throws NullPointerException on null.
         */
        public static MediaPickerFragment getInstance(ArrayList<SolladorDerivedMedia> audios, ArrayList<SolladorDerivedMedia> videos,
                ArrayList<SolladorDerivedMedia> files, ArrayList<SolladorDerivedMedia> images, String classDivision,
                String contentId, String contentType) {
            Bundle bundle = new Bundle();
            // Each list is copied into a new ArrayList before it goes into the bundle, so later
            // changes to the caller's list object are not reflected there.
            bundle.putParcelableArrayList(AUDIO_RESPONSE, new ArrayList<>(audios));
            bundle.putParcelableArrayList(VIDEO_RESPONSE, new ArrayList<>(videos));
            bundle.putParcelableArrayList(FILE_RESPONSE, new ArrayList<>(files));
            bundle.putParcelableArrayList(IMAGE_RESPONSE, new ArrayList<>(images));
            bundle.putString(CLASS_DIVISION_RESPONSE, classDivision);
            bundle.putString(CONTENT_ID_RESPONSE, contentId);
            bundle.putString(CONTENT_TYPE_RESPONSE, contentType);
            MediaPickerFragment fragment = new MediaPickerFragment();
            fragment.setArguments(bundle);
            // Makes the sheet dismissable by back press and by tapping outside it.
            fragment.setCancelable(true);
            return fragment;
        }
    }
}
