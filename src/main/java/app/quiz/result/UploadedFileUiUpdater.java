/*
 * Runs on the UI thread, posted by the question fragment's copy task after it has stored the
 * display name in uploaded_file_name and copied the file. Views are looked up through the
 * fragment, and the name and panel lookups are skipped when a view is missing. uploaded_file_type
 * changes only when one of five known extensions matches.
 */
package app.quiz.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollador.solartech.R;

/**
 * Shows the picked file's name and panel, hides the video panel, and sets the icon and
 * uploaded_file_type from the file extension.
 */
public final class UploadedFileUiUpdater implements Runnable {
    public final QuestionFragment fragment;

    public UploadedFileUiUpdater(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.fragment.findCachedView(R.id.tvFileName);
        if (textView != null) {
            // Shows whatever name the copy task stored, which stays empty when the provider gave
            // no string display name.
            textView.setText(this.fragment.uploaded_file_name);
        }
        ConstraintLayout uploadedFilesPanel = (ConstraintLayout) this.fragment.findCachedView(R.id.clUploadedFiles);
        if (uploadedFilesPanel != null) {
            uploadedFilesPanel.setVisibility(View.VISIBLE);
        }
        ConstraintLayout videoPanel = (ConstraintLayout) this.fragment.findCachedView(R.id.clVideo);
        if (videoPanel != null) {
            videoPanel.setVisibility(View.GONE);
        }
        String fileName = this.fragment.uploaded_file_name;
        String extension = null;
        // Splits at the last dot, so "a.b.pdf" yields ".pdf".
        Integer index = fileName == null ? null : fileName.lastIndexOf(".");
        if (index != null) {
            // A leading dot (index 0) or no dot (-1) leaves extension null, so no type is set.
            if (index.intValue() > 0) {
                // substring keeps the dot, and Locale.ROOT lowercasing does not depend on the
                // device language, so "Report.PDF" becomes ".pdf".
                extension = fileName.substring(index.intValue()).toLowerCase(Locale.ROOT);
            }
            if (extension != null) {
                // Matching ignores case; unlisted extensions such as ".jpeg" keep the previous
                // uploaded_file_type and icon.
                switch (extension) {
                    // Each matched case sets the icon and the type code and then returns, so only
                    // one case ever applies.
                    case ".jpg":
                        ((ImageView) this.fragment.findCachedView(R.id.ivUploadedFile)).setImageResource(R.drawable.ic_jpg);
                        this.fragment.uploaded_file_type = "102";
                        return;
                    case ".mp3":
                        ((ImageView) this.fragment.findCachedView(R.id.ivUploadedFile)).setImageResource(R.drawable.ic_mp3);
                        this.fragment.uploaded_file_type = "109";
                        return;
                    case ".mp4":
                        ((ImageView) this.fragment.findCachedView(R.id.ivUploadedFile)).setImageResource(R.drawable.ic_mp4);
                        this.fragment.uploaded_file_type = "104";
                        return;
                    case ".pdf":
                        ((ImageView) this.fragment.findCachedView(R.id.ivUploadedFile)).setImageResource(R.drawable.ic_pdf);
                        this.fragment.uploaded_file_type = "108";
                        return;
                    case ".png":
                        ((ImageView) this.fragment.findCachedView(R.id.ivUploadedFile)).setImageResource(R.drawable.ic_png);
                        this.fragment.uploaded_file_type = "103";
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
