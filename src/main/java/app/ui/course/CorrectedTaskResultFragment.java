/*
 * Shows a corrected task: the student's decoded answer text, the teacher's remarks, and two media
 * lists (the student's uploads and the teacher's corrections), each bound to its own adapter with
 * this fragment as the click listener. The task arrives as a parcelable argument and is read in
 * onViewCreated, after the inherited setup of the loading dialog and swipe refresh. A click stores
 * the trimmed media id and type in fields, then opens an image or video screen by URL or starts a
 * download whose completion opens a PDF viewer dialog. Views are looked up through a cache that is
 * emptied when the view is destroyed.
 */
package app.ui.course;

import com.sollador.solartech.BuildConfig;



import kotlin.jvm.internal.Intrinsics;
import app.ui.common.CourseType;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.cloud.responsemodel.assignedtask.SolladorAnswerMedia;
import com.sollador.cloud.responsemodel.assignedtask.SolladorCorrectedMedia;
import com.sollador.enterprise.ui.activity.ImageTransparentActivity;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.solartech.R;

import app.prefs2.DialogUtils;
import app.prefs2.ItemClickListener;
import assignedtask.AssignedTaskPresenter;
import app.download.DownloadPresenter;
import app.download.DownloadPresenterImpl;
import app.ui.adapter.MediaAdapter4;
import app.ui.adapter.MediaAnswerAdapter;
import app.ui.common.BaseActivity;
import app.ui.dialog.PdfViewFragment;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CorrectedTaskResultFragment extends BaseFragment implements ItemClickListener, DownloadPresenter.DownloadView {


    /**
     * Null when the fragment has no arguments or no task under the bundle key; every later use in
     * onViewCreated checks for that, so the lists then stay null.
     */
    public AssignedTaskResponse assignedTask;
    public MediaAnswerAdapter studentUploadMediaAdapter;
    /**
     * Set by onItemClick from the clicked item; getFileExtension reads mediaType later, so these
     * fields carry the choice from the click to the download call.
     */
    public String mediaId;
    public String mediaType;
    public LinearLayoutManager correctedLayoutManager, answerLayoutManager;
    public DownloadPresenter downloadPresenter;
    public MediaAdapter4 correctedMediaAdapter;
    public List<SolladorCorrectedMedia> correctedMediaList;
    /**
     * Maps a view id to its found view, filled only by getCachedView and cleared in onDestroyView.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // The base call must run first: it builds loadingDialog, which onFinished dismisses
            // when the host is not a BaseActivity.
            super.onViewCreated(view, savedInstanceState);

            // A missing argument bundle and a missing key both give a null task.
            assignedTask = getArguments() == null ? null : getArguments().getParcelable("BUNDLE_TASK_COMPLETED");
            if (assignedTask != null){

                // The question is decoded but never shown; an absent or malformed text is ignored.
                String question = null;
                try {
                    question = URLDecoder.decode(assignedTask.getQuestionText(), "utf-8");
                } catch (IllegalArgumentException | NullPointerException ignored) {
                }

                // The answer is decoded from URL encoding, so "a%20b" is shown as "a b".
                String answer =URLDecoder.decode(assignedTask.getAnswerText(), "utf-8");
                ((TextView) getCachedView(R.id.tvAnswers)).setText(answer);


            }
            correctedMediaAdapter = new MediaAdapter4();
            AssignedTaskPresenter assignedTaskPresenter = new AssignedTaskPresenter(getActivity());
            studentUploadMediaAdapter  =  new MediaAnswerAdapter();
            downloadPresenter = new DownloadPresenterImpl(getActivity());

            answerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) getCachedView(R.id.rvAnswerMedia)).setLayoutManager(answerLayoutManager);
            ((RecyclerView) getCachedView(R.id.rvAnswerMedia)).setAdapter(getStudentUploadMediaAdapter());
            // Setting the listener routes clicks on the student's uploads to onItemClick with
            // SolladorAnswerMedia items.
            getStudentUploadMediaAdapter().listener = this;

            String remarks = assignedTask == null ? null : assignedTask.getRemarks();
            // Null, empty or whitespace-only remarks leave the remarks view with its layout text.
            if (remarks != null && !StringsKt.isBlank(remarks)) {
                // A malformed "%" escape, such as a raw "70%", shows the remarks as they arrived.
                String teacherRemarks = remarks;
                try {
                    teacherRemarks = URLDecoder.decode(remarks, "utf-8");
                } catch (IllegalArgumentException ignored) {
                }
                TextView remarksView = (TextView) getCachedView(R.id.tvTeacherRemarks);
                if (remarksView != null) {
                    remarksView.setText(teacherRemarks);
                }
            }

            MediaAnswerAdapter answerAdapter = getStudentUploadMediaAdapter();
            // The adapter reads this list directly, so notifyDataSetChanged must follow to redraw
            // the rows.
            answerAdapter.answerMediaList = assignedTask == null ? null : assignedTask.getAnswerMedia();
            answerAdapter.notifyDataSetChanged();

            correctedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            ((RecyclerView) getCachedView(R.id.rvCorrectedMedia)).setLayoutManager(correctedLayoutManager);
            ((RecyclerView) getCachedView(R.id.rvCorrectedMedia)).setAdapter(correctedMediaAdapter);
            if (correctedMediaAdapter != null) {
                correctedMediaAdapter.listener = this;
            }

            correctedMediaList = assignedTask == null ? null : assignedTask.getCorrectedMedia();
            if (correctedMediaAdapter != null) {
                // Both the field and the adapter hold the same list, so later changes to one are
                // seen by the other.
                correctedMediaAdapter.media = correctedMediaList;
                correctedMediaAdapter.notifyDataSetChanged();
            }
        } catch (Throwable thrown) {
            // rethrow's return type lets this line be a throw statement, so the compiler treats
            // the catch as ending the method while the original throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void showError(String errorMessage) {
    }

    /**
     * Maps the last clicked type to a file suffix; any type not listed, including null and "111",
     * falls back to ".jpg". For example, after a click on a "110" item this returns ".pdf".
     */
    public final String getFileExtension(){
        String extension = ".jpg";
        if (mediaType != null) {
            switch (mediaType) {
                case "113" ->
                        extension = ".png";
                case "108" ->
                        extension = ".mp3";
                case "109" ->
                        extension = ".mp4";
                case "110" ->
                        extension = ".pdf";
                case "112" -> extension = ".csv";
            }
        }

        return extension;
    }

    /**
     * Fails fast when the adapter has not been created yet, which is the case before onViewCreated
     * has run.
     */
    public final MediaAnswerAdapter getStudentUploadMediaAdapter() {
        MediaAnswerAdapter adapter = studentUploadMediaAdapter;
        if (adapter == null) {
            // This call throws, so the following throw is never reached; it only tells the
            // compiler the branch ends.
            Intrinsics.throwUninitializedPropertyAccessException("studentUploadMediaAdapter");
            throw null;
        }
        return adapter;
    }

    @Override
    public void onDownloaded(String fileName, String mimeType) {
        // Ends the loading state first, either through the host BaseActivity or by dismissing this
        // fragment's own loader.
        onFinished();

        PdfViewFragment pdfDialogFragment = new PdfViewFragment();
        Bundle args = new Bundle();
        // The viewer reads the downloaded file from this argument.
        args.putString("filePath", fileName); // Pass the file path as an argument
        pdfDialogFragment.setArguments(args);

        pdfDialogFragment.setCancelable(true);
        pdfDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeDialog);
        String tag = PdfViewFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(tag,"PdfViewDialogFragment::class.java.simpleName");
        // Runs a transaction on the child fragment manager, removing any dialog that already has
        // this tag so that only one PDF viewer is ever present.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "requireNonNull(this).chi\u2026      .beginTransaction()");
        Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
        //prev 널 체크
        if(prev != null) {
            // Removing and adding in one transaction replaces an older viewer instead of stacking
            // a second one.
            ft.remove(prev);
        }
        // new fragment 추가
        ft.add(0, pdfDialogFragment, tag);
        // The download finishes on its own schedule, possibly after the fragment's state is saved,
        // so state loss is allowed.
        ft.commitAllowingStateLoss();




    }

    /**
     * Only "108" selects ".mp3"; any other type plays as ".mp4". Callers in this class pass a type
     * already matched in a switch, so it is non-null here.
     */
    public final void openVideo(String mediaType, String mediaId){
        String extension = ".mp4";

        if (mediaType.equals("109")){
            extension = ".mp4";
        } else if (mediaType.equals("108")){
            extension = ".mp3";
        }

        // For mediaId "42" and type "109", this builds MEDIA_URL +
        // "/data/content/user_activity/42.mp4".
        String media_path = BuildConfig.MEDIA_URL + "/data/content/user_activity/" + mediaId + extension;

        Intent intent = new Intent(getActivity(), VideoTransparentActivity.class);
        intent.putExtra("INTENT_VIDEO_ID", media_path);
        intent.putExtra("INTENT_VIDEO_TYPE", 1);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View v, Object item, int pos) {
        // Every download started from this screen is tagged as a task course type.
        CourseType courseType = CourseType.TASK;

        if (item instanceof SolladorCorrectedMedia) {
            SolladorCorrectedMedia correctedMedia = (SolladorCorrectedMedia) item;
            // Ids and types are trimmed before use, since they are compared to exact codes and built
            // into URLs.
            mediaId = correctedMedia.getCorrectedMediaId() == null ? null : StringsKt.trim((CharSequence) correctedMedia.getCorrectedMediaId()).toString();
            mediaType = correctedMedia.getCorrectedMedia() == null ? null : StringsKt.trim((CharSequence) correctedMedia.getCorrectedMedia()).toString();

            if (mediaType != null) {
                switch (mediaType) {
                    case "111", "113" -> {
                        String extension = ".jpg";

                        // Within this case only "111" keeps ".jpg"; "113" switches to ".png".
                        if (!mediaType.equals("111")){
                            extension = ".png";
                        }

                        String path = BuildConfig.MEDIA_URL + "/data/content/user_activity/" + mediaId + extension;

                        Intent intent = new Intent(getActivity(), ImageTransparentActivity.class);
                        intent.putExtra("INTENT_IMAGE_ID", path);
                        startActivity(intent);
                    }
                    case "109" ->
                        openVideo(mediaType, mediaId);
                    case "108" ->
                        openVideo(mediaType, mediaId);
                    case "110" ->

                            downloadPresenter.startDownload(courseType, this,mediaId,getFileExtension(),true);
                    default -> DialogUtils.showToast(getActivity(), getString(R.string.answer_sheet_empty));
                }
            } else {
                // A corrected item with no type gets the same message as an unknown type.
                DialogUtils.showToast(getActivity(), getString(R.string.answer_sheet_empty));
            }
        } else if (item instanceof SolladorAnswerMedia) {
            SolladorAnswerMedia media = (SolladorAnswerMedia) item;
            mediaId = media.getAnswerMediaId() == null ? null : StringsKt.trim((CharSequence) media.getAnswerMediaId()).toString();
            mediaType = media.getAnswerMedia() == null ? null : StringsKt.trim((CharSequence) media.getAnswerMedia()).toString();
            String extension = ".jpg";


            if (mediaType != null) {
                switch (mediaType) {
                    case "111", "113" -> {


                        if (mediaType.equals("111")){
                            extension = ".jpg";
                        } else {
                            extension = ".png";
                        }

                        String path = BuildConfig.MEDIA_URL + "/data/content/user_activity/" + mediaId + extension;
                        Intent intent = new Intent(getActivity(), ImageTransparentActivity.class);
                        intent.putExtra("INTENT_IMAGE_ID", path);
                        startActivity(intent);
                    }
                    case "109" ->
                        openVideo(mediaType, mediaId);
                    case "108" ->
                        openVideo(mediaType, mediaId);
                    case "110" ->

                            downloadPresenter.startDownload(courseType, this,mediaId,getFileExtension(),true);
                        default ->
                                DialogUtils.showToast(getActivity(), getString(R.string.question_sheet_empty));

                }
            } else {
                DialogUtils.showToast(getActivity(), getString(R.string.question_sheet_empty));
            }

        }
    }

    /**
     * Only successful lookups are cached, so an id missing from the layout is searched again on
     * each call. Before the view exists or after it is destroyed, this returns null.
     */
    public View getCachedView(int id) {
        View view = viewCache.get(id);

        if (view == null) {
            view = getView() != null ? getView().findViewById(id) : null;
            if (view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after destruction keeps views from an old hierarchy from being returned once
        // the fragment builds a new view.
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        // The layout is not attached here; the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_corrected_taskresult, container, false);
        return rootView;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is inferred as an unchecked exception at the call site, so checked
        // throwables pass through without a throws clause and without being wrapped.
        throw (T) thrown;
    }
}
