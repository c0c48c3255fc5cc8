/*
 * Displays a PDF from a local file path given in the arguments, with an optional watermark image
 * or text over it and a close icon. onCreateView reads the path before inflating the layout.
 * onViewCreated then chooses the watermark from the profile and session settings, wires the close
 * icon, and renders the file when a path was given. View lookups go through a per-id cache that
 * both clearViewCache and onDestroyView empty.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

import com.sollador.solartech.R;
import com.pdfview.PDFView;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PdfViewFragment extends BaseFragment {

    public SessionSettings prefs;
    /**
     * This is null when there are no arguments or no filePath entry, and rendering is then
     * skipped.
     */
    public String filePath;
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    /**
     * Overrides the base fragment's hook so that it empties the same cache onDestroyView clears.
     */
    @Override
    public void clearViewCache() {
        this.cachedViews.clear();
    }

    /**
     * Returns the cached view for id, or else finds it under the root view and caches it. Misses
     * are not cached, so the lookup returns null before the view exists and is retried later.
     */
    public View findCachedView(int id) {
        View view = this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                View found = root.findViewById(id);
                if (found != null) {
                    this.cachedViews.put(id, found);
                    return found;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Bundle bundle = getArguments();
        // The path is read here rather than in onViewCreated so that it is already set when
        // onViewCreated checks it.
        filePath = bundle == null ? null : bundle.getString("filePath");
        return inflater.inflate(R.layout.dialog_pdf_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        prefs = new SessionSettingsImpl(getContext());
        // A watermark is shown only when the profile's watermarkFlag is exactly "1"; any other
        // value hides both the image and the text.
        if (Objects.equals(SessionUtils.getProfileRecord(getContext()).watermarkFlag, "1")) {
            // An image path longer than four characters selects image mode. Paths that contain
            // "cache" (case-sensitive, since ignoreCase is false) go through displayFile, and
            // others go through loadImage. Example: "cache/wm.png" takes this branch, "wm.png"
            // takes the next one, and a four-character path falls through to text mode.
            if (prefs != null && prefs.getWatermarkImg() != null && StringsKt.contains(prefs.getWatermarkImg(), "cache", false) && prefs != null && prefs.getWatermarkImg() != null && prefs.getWatermarkImg().length() > 4) {
                PicassoHelper.getInstance().displayFile(prefs.getWatermarkImg(), (ImageView) findCachedView(R.id.ivWaterMark));
                ImageView watermarkImage = (ImageView) findCachedView(R.id.ivWaterMark);
                if (watermarkImage != null) {
                    watermarkImage.setVisibility(View.VISIBLE);
                }
                TextView watermarkText = (TextView) findCachedView(R.id.tvWaterMark);
                if (watermarkText != null) {
                    watermarkText.setVisibility(View.GONE);
                }
            } else if ((prefs != null && prefs.getWatermarkImg() != null && prefs.getWatermarkImg().length() > 4) && !StringsKt.contains(prefs.getWatermarkImg(), "cache", false)) {
                PicassoHelper.getInstance().loadImage(prefs.getWatermarkImg(), (ImageView) findCachedView(R.id.ivWaterMark));
                ImageView watermarkImage = (ImageView) findCachedView(R.id.ivWaterMark);
                if (watermarkImage != null) {
                    watermarkImage.setVisibility(View.VISIBLE);
                }
                TextView watermarkText = (TextView) findCachedView(R.id.tvWaterMark);
                if (watermarkText != null) {
                    watermarkText.setVisibility(View.GONE);
                }
            } else if ((prefs.getWatermarkText() != null && Objects.requireNonNull(prefs.getWatermarkText()).length() > 0)) {
                TextView watermarkText = (TextView) findCachedView(R.id.tvWaterMark);
                if (watermarkText != null) {
                    watermarkText.setVisibility(View.VISIBLE);
                }
                TextView watermarkText1 = (TextView) findCachedView(R.id.tvWaterMark);
                if (watermarkText1 != null) {
                    watermarkText1.setText(prefs.getWatermarkText());
                }
                ImageView watermarkImage = (ImageView) findCachedView(R.id.ivWaterMark);
                if (watermarkImage != null) {
                    watermarkImage.setVisibility(View.GONE);
                }
            } else {
                // With neither a usable image path nor any text, both watermark views stay hidden.
                TextView watermarkText = (TextView) findCachedView(R.id.tvWaterMark);
                if (watermarkText != null) {
                    watermarkText.setVisibility(View.GONE);
                }
                ImageView watermarkImage = (ImageView) findCachedView(R.id.ivWaterMark);
                if (watermarkImage != null) {
                    watermarkImage.setVisibility(View.GONE);
                }
            }
        } else {
            TextView watermarkText = (TextView) findCachedView(R.id.tvWaterMark);
            if (watermarkText != null) {
                watermarkText.setVisibility(View.GONE);
            }
            ImageView watermarkImage = (ImageView) findCachedView(R.id.ivWaterMark);
            if (watermarkImage != null) {
                watermarkImage.setVisibility(View.GONE);
            }
        }

        ((ImageView) findCachedView(R.id.ivClose)).setOnClickListener(new DialogCloseListener(this));

        // Without a path, the PDF view is left without a document.
        if (filePath != null) {
            displayFromFile(filePath);
        }
    }

    private void displayFromFile(String filePath) {
        PDFView pdfView = (PDFView) findCachedView(R.id.activityMainPdfView);
        File file = new File(filePath);
        // The File is stored on the view first; show() then renders it.
        pdfView.fromFile(file);
        pdfView.show();
    }

}
