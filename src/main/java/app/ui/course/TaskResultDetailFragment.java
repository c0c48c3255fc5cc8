/*
 * Shows one completed assigned task from the "BUNDLE_TASK_COMPLETED" argument: its question,
 * answer, marks, submission time and teacher remarks, plus two RecyclerViews of question media and
 * answer media whose item taps come back to this fragment. onItemClick trims the tapped item's id
 * and type code into the mediaId and mediaType fields. It then opens images in an image activity
 * and audio or video in a video activity, or starts a PDF download whose result onDownloaded shows
 * in a dialog. View lookups go through a cache that onDestroyView empties, and getFileExtension
 * reads mediaType, so it depends on onItemClick having set it first.
 */
package app.ui.course;

import com.sollador.solartech.BuildConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assignedtask.AssignedTaskPresenter;
import app.download.DownloadPresenter;
import app.download.DownloadPresenterImpl;
import app.ui.adapter.MediaAdapter;
import app.ui.adapter.MediaAnswerAdapter;
import app.ui.common.CourseType;
import app.ui.dialog.PdfViewFragment;
import app.prefs2.DialogUtils;
import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.sollador.cloud.responsemodel.assignedtask.SolladorAnswerMedia;
import com.sollador.cloud.responsemodel.assignedtask.SolladorCorrectedMedia;
import com.sollador.cloud.responsemodel.assignedtask.SolladorQuestionMedia;
import com.sollador.enterprise.ui.activity.ImageTransparentActivity;
import com.sollador.enterprise.ui.activity.TaskResultCorrectedActivity;
import com.sollador.enterprise.ui.activity.VideoTransparentActivity;
import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class TaskResultDetailFragment extends BaseFragment implements ItemClickListener, DownloadPresenter.DownloadView {
    /**
     * task completed response model
     */
    public AssignedTaskResponse taskResponse;
    /**
     * Lookups from findCachedViewById, keyed by resource id; it is emptied in onDestroyView so
     * views of a destroyed layout are not handed back after the fragment's view is recreated.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Finds a view in the fragment's layout and caches it by id.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // On a miss the id is searched in the root view. Only non-null results are stored, so an
        // id absent from the layout is searched again on every call. Null is returned whenever the
        // fragment currently has no view.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public MediaAnswerAdapter studentUploadMediaAdapter;
    public MediaAdapter teacherUploadMediaAdapter;
    public LinearLayoutManager questionLayoutManager;
    public LinearLayoutManager answerLayoutManager;
    /**
     * Trimmed type code and id of the last tapped media item, written by onItemClick;
     * getFileExtension and the download call read them afterwards.
     */
    public String mediaType;
    public String mediaId;

    public DownloadPresenter downloadPresenter;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_task_result_detailed, container, false);
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        //Bundle data
        Bundle arguments = getArguments();
        // With no arguments or no parcelable under this key, taskResponse stays null. The text
        // section below is then skipped and both adapters receive null lists.
        taskResponse = arguments == null ? null : (AssignedTaskResponse) arguments.getParcelable("BUNDLE_TASK_COMPLETED");
        if (taskResponse != null) {
            String quest = taskResponse.getQuestionText();
            String ans = taskResponse.getAnswerText();
            try {
                if (quest != null) {
                    // URLDecoder turns "%XX" escapes and '+' into characters, so "a+b%21" becomes
                    // "a b!".
                    quest = URLDecoder.decode(quest, "utf-8");
                }
                if (ans != null) {
                    ans = URLDecoder.decode(ans, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                // sneakyThrow lets the checked exception leave a method that declares none.
                throw sneakyThrow(e);
            } catch (IllegalArgumentException e) {
                // A malformed "%" escape leaves the text that was not yet decoded as it is.
            }
            //view
            ((TextView) findCachedViewById(R.id.tvQuestion)).setText(quest);

            ((TextView) findCachedViewById(R.id.tvAnswers)).setText(ans);

            //marks
            String marksEarned = taskResponse.getMarksEarned();
            // substringBefore keeps the text before the first '.', or the whole string when there
            // is none, so "8.50" gives "8", "9.9" gives "9" (cut, not rounded) and "10" stays
            // "10".
            String marks = marksEarned == null ? null : StringsKt.substringBefore(marksEarned, ".", marksEarned);
            String totalMarks = taskResponse.getTotalMarks();
            // The total is cut the same way and shown as "<marks label> : 10 <mark label>". A null
            // total prints as "null".
            String totalMark = totalMarks == null ? null : StringsKt.substringBefore(totalMarks, ".", totalMarks);
            ((TextView) findCachedViewById(R.id.tvDurations)).setText(getString(R.string.msg_submitted_on) + " : "
                    + (taskResponse == null ? null : taskResponse.getSubmittedOn()));
            ((TextView) findCachedViewById(R.id.tvScore)).setText(getString(R.string.txt_marks) + " : " + totalMark + " "
                    + getString(R.string.label_mark));
            ((LmsTextView) findCachedViewById(R.id.tvAnswerScore)).setText(getString(R.string.label_score) + marks + " "
                    + getString(R.string.label_mark));
        }

        new AssignedTaskPresenter(requireActivity());
        teacherUploadMediaAdapter = new MediaAdapter();
        studentUploadMediaAdapter = new MediaAnswerAdapter();
        downloadPresenter = new DownloadPresenterImpl(requireActivity());
        ((LmsMaterialButton) findCachedViewById(R.id.btn_viewFeedback)).setOnClickListener(this);

        // Vertical, non-reversed list. Each of the two RecyclerViews gets its own manager because
        // a LayoutManager cannot serve two lists.
        questionLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        ((RecyclerView) findCachedViewById(R.id.rvQuestionMedia)).setLayoutManager(questionLayoutManager);
        ((RecyclerView) findCachedViewById(R.id.rvQuestionMedia)).setAdapter(teacherUploadMediaAdapter);
        // Setting this fragment as listener routes taps on question media into onItemClick.
        teacherUploadMediaAdapter.listener = this;
        // The list is assigned directly and may be null, so notifyDataSetChanged is needed for the
        // RecyclerView to pick it up.
        teacherUploadMediaAdapter.mediaList = taskResponse == null ? null : taskResponse.getQuestionMedia();
        teacherUploadMediaAdapter.notifyDataSetChanged();

        answerLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        ((RecyclerView) findCachedViewById(R.id.rvAnswerMedia)).setLayoutManager(answerLayoutManager);
        ((RecyclerView) findCachedViewById(R.id.rvAnswerMedia)).setAdapter(studentUploadMediaAdapter);
        studentUploadMediaAdapter.listener = this;
        String remarks = taskResponse == null ? null : taskResponse.getRemarks();
        // Remarks are decoded only when non-blank. Any exception while decoding is printed and
        // leaves the remarks view with its layout text.
        if (remarks != null && !StringsKt.isBlank(remarks)) {
            try {
                String strings;
                if (taskResponse.getRemarks().contains("%")) {
                    strings = taskResponse.getRemarks();
                } else {
                    strings = taskResponse.getRemarks();
                }
                String teacherRemarks = URLDecoder.decode(strings, "utf-8");
                TextView tvTeacherRemarks = (TextView) findCachedViewById(R.id.tvTeacherRemarks);
                // findCachedViewById returns null when the layout has no such id, so the view is
                // checked before use.
                if (tvTeacherRemarks != null) {
                    tvTeacherRemarks.setText(teacherRemarks);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        studentUploadMediaAdapter.answerMediaList = taskResponse == null ? null : taskResponse.getAnswerMedia();
        studentUploadMediaAdapter.notifyDataSetChanged();

        List<SolladorCorrectedMedia> correctedMedia = taskResponse == null ? null : taskResponse.getCorrectedMedia();
        // With no corrected media (null or empty list) the feedback button is hidden. The path in
        // onClick to the corrected-result screen is then unreachable.
        if (correctedMedia == null || correctedMedia.isEmpty()) {
            ((LmsMaterialButton) findCachedViewById(R.id.btn_viewFeedback)).setVisibility(View.GONE);
        }
    }

    /**
     * File extension for the current media type code.
     */
    public final String getFileExtension() {
        // ".jpg" is the result for a null or unlisted code. For example, mediaType "110" gives
        // ".pdf" and "112" gives ".csv".
        String fileExt = ".jpg";
        if (mediaType != null) {
            switch (mediaType) {
                case "108":
                    fileExt = ".mp3";
                    break;
                case "109":
                    fileExt = ".mp4";
                    break;
                case "110":
                    fileExt = ".pdf";
                    break;
                case "111":
                    fileExt = ".jpg";
                    break;
                case "112":
                    fileExt = ".csv";
                    break;
                case "113":
                    fileExt = ".png";
                    break;
                default:
                    break;
            }
        }
        return fileExt;
    }

    public final MediaAnswerAdapter getStudentUploadMediaAdapter() {
        return studentUploadMediaAdapter;
    }

    public final MediaAdapter getTeacherUploadMediaAdapter() {
        return teacherUploadMediaAdapter;
    }

    @Override
    public void onClick(View view) {
        // Only the feedback button is handled. The whole taskResponse is passed on under the same
        // key this fragment reads its argument from.
        if (Objects.equals(view, findCachedViewById(R.id.btn_viewFeedback))) {
            Intent mIntent = new Intent(requireActivity(), TaskResultCorrectedActivity.class);
            mIntent.putExtra("BUNDLE_TASK_COMPLETED", taskResponse);
            startActivity(mIntent);
        }
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        // Passed to the download presenter for PDF media.
        CourseType courseType =
            CourseType.TASK;
        StringBuilder builder;
        Intent mIntent;
        if (obj instanceof SolladorQuestionMedia) {
            SolladorQuestionMedia media = (SolladorQuestionMedia) obj;
            String questionMediaId = media.getQuestionMediaId();
            // Both values are trimmed before use, so " 110 " matches the "110" case. They are kept
            // in fields so getFileExtension sees this item's type during the download call.
            mediaId = questionMediaId == null ? null : StringsKt.trim((CharSequence) questionMediaId).toString();
            String questionMedia = media.getQuestionMedia();
            mediaType = questionMedia == null ? null : StringsKt.trim((CharSequence) questionMedia).toString();
            if (mediaType != null) {
                switch (mediaType) {
                    // Codes "111" and "113" share one branch and differ only in extension. For
                    // example, id "abc" with type "113" gives MEDIA_URL +
                    // "/data/content/user_activity/abc.png". A null id is appended as the text
                    // "null".
                    case "111":
                    case "113": {
                        String extension = ".jpg";
                        if (!"111".equals(mediaType)) {
                            extension = ".png";
                        }
                        mIntent = new Intent(
                            requireActivity(),
                            ImageTransparentActivity.class
                        );
                        builder = new StringBuilder();
                        mIntent.putExtra(
                            "INTENT_IMAGE_ID",
                            builder.append(BuildConfig.MEDIA_URL + "/data/content/user_activity/")
                                .append(mediaId)
                                .append(extension).toString()
                        );
                        startActivity(mIntent);
                        return;
                    }
                    // Codes "109" and "108" both go to openVideoPlayer, which picks the extension
                    // from the code.
                    case "109":
                        openVideoPlayer(mediaType, mediaId);
                        return;
                    case "108":
                        openVideoPlayer(mediaType, mediaId);
                        return;
                    case "110":
                        // mediaType was just set to "110", so getFileExtension returns ".pdf"
                        // here. The finished file arrives in onDownloaded.
                        downloadPresenter.startDownload(
                            courseType,
                            this,
                            mediaId,
                            getFileExtension(),
                            true
                        );
                        return;
                    default:
                        break;
                }
            }
            // Reached when the type is null or not one of the listed codes; each successful branch
            // returns before this.
            DialogUtils.showToast(
                requireActivity(),
                getString(R.string.answer_sheet_empty)
            );
        } else if (obj instanceof SolladorAnswerMedia) {
            // Answer media follows the same code-to-viewer mapping as question media, only reading
            // the answer id and type fields.
            SolladorAnswerMedia media = (SolladorAnswerMedia) obj;
            String answerMediaId = media.getAnswerMediaId();
            mediaId = answerMediaId == null ? null : StringsKt.trim((CharSequence) answerMediaId).toString();
            String answerMedia = media.getAnswerMedia();
            mediaType = answerMedia == null ? null : StringsKt.trim((CharSequence) answerMedia).toString();
            if (mediaType != null) {
                switch (mediaType) {
                    case "111":
                    case "113": {
                        String extension = ".jpg";
                        if (!"111".equals(mediaType)) {
                            extension = ".png";
                        }
                        mIntent = new Intent(
                            requireActivity(),
                            ImageTransparentActivity.class
                        );
                        builder = new StringBuilder();
                        mIntent.putExtra(
                            "INTENT_IMAGE_ID",
                            builder.append(BuildConfig.MEDIA_URL + "/data/content/user_activity/")
                                .append(mediaId)
                                .append(extension).toString()
                        );
                        startActivity(mIntent);
                        return;
                    }
                    case "109":
                        openVideoPlayer(mediaType, mediaId);
                        return;
                    case "108":
                        openVideoPlayer(mediaType, mediaId);
                        return;
                    case "110":
                        downloadPresenter.startDownload(
                            courseType,
                            this,
                            mediaId,
                            getFileExtension(),
                            true
                        );
                        return;
                    default:
                        break;
                }
            }
            // Reached for a null or unlisted answer media type.
            DialogUtils.showToast(
                requireActivity(),
                getString(R.string.question_sheet_empty)
            );
        }
    }

    public final void openVideoPlayer(
        String mediaType,
        String mediaId
    ) {
        String extension;
        // "109" gives ".mp4", "108" gives ".mp3", and any other code falls back to ".mp4". For
        // example, id "x1" with "108" yields MEDIA_URL + "/data/content/user_activity/x1.mp3".
        if (Objects.equals(mediaType, "109")) {
            extension = ".mp4";
        } else if (Objects.equals(mediaType, "108")) {
            extension = ".mp3";
        } else {
            extension = ".mp4";
        }
        String path =
            BuildConfig.MEDIA_URL + "/data/content/user_activity/" + mediaId + extension;
        Intent mIntent = new Intent(
            requireActivity(), VideoTransparentActivity.class
        );
        // The full URL is passed, not the bare id, along with a fixed type value of 1.
        mIntent.putExtra("INTENT_VIDEO_ID", path);
        mIntent.putExtra("INTENT_VIDEO_TYPE", 1);
        startActivity(mIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps the cache from holding on to views of the destroyed layout.
        viewCache.clear();
    }

    @Override
    public void showError(String errorMsg) {}

    @Override
    public void onDownloaded(
        String filePath,
        String savedPath
    ) {
        onFinished();
        //open pdf viewer
        PdfViewFragment pdfViewDialog = new PdfViewFragment();
        Bundle bundle =
            new Bundle();
        // Only filePath reaches the viewer; savedPath is not used.
        bundle.putString("filePath", filePath);
        pdfViewDialog.setArguments(bundle);
        pdfViewDialog.setCancelable(true);
        pdfViewDialog.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ThemeDialog
        );
        // The tag is the class's simple name. Removing any fragment already under it in the same
        // transaction leaves at most one PDF dialog attached.
        String fragmentTag = PdfViewFragment.class.getSimpleName();
        FragmentTransaction contentTransaction = getChildFragmentManager()
            .beginTransaction();
        Fragment contentFragment =
            getChildFragmentManager()
                .findFragmentByTag(fragmentTag);
        if (contentFragment != null) {
            contentTransaction.remove(contentFragment); // if it has been added already
        }
        // Container id 0 adds the DialogFragment without placing it in a view container, the same
        // as DialogFragment.show, so it displays as a dialog.
        contentTransaction.add(
            0,
            pdfViewDialog,
            fragmentTag
        ); // reloading fragment
        // commitAllowingStateLoss does not throw if the download finishes after the state is
        // saved. The dialog may then be missing when the state is restored.
        contentTransaction.commitAllowingStateLoss();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked Throwable is thrown without a throws
        // clause. The RuntimeException return type only lets callers write "throw sneakyThrow(e)"
        // so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
