/*
 * Shows a document inside a WebView by handing its path to an embedded online document viewer,
 * with an optional watermark taken from the signed-in profile and the session settings.
 * onCreateView stores the path argument. onViewCreated, which the fragment lifecycle runs
 * afterwards, then sets the watermark, wires the close button and starts the load. Views are
 * fetched through getViewById, which remembers lookups in viewCache until the view hierarchy is
 * destroyed. DocWebViewClient gets this fragment so it can use the same lookup to hide the
 * progress bar when loading finishes.
 */
package app.ui.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;

import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DocViewFragment extends BaseFragment {
    /**
     * Created anew on every onViewCreated and read only for the watermark image path and the
     * watermark text.
     */
    public SessionSettings fileRecord;
    /**
     * Set from the filePath argument in onCreateView; it is null when the fragment was started
     * without arguments or without that key.
     */
    public String filePath;
    /**
     * Maps a view id to its view for the current view hierarchy only; it is emptied in
     * onDestroyView so a recreated hierarchy never gets views from the old one.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments is null when no Bundle was attached, so the path falls back to null instead
        // of throwing.
        String file = (args == null ? null : args.getString("filePath"));
        filePath = file;
        return inflater.inflate(R.layout.dialog_doc_view, container, false);
    }

    /**
     * Checks viewCache first and falls back to findViewById on the fragment root, caching only
     * non-null results. getView is null before onCreateView has returned a root and after the view
     * is destroyed, so this then returns null. Callers that cast and dereference the result need
     * the id to exist in the current layout.
     */
    public View getViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view;
        View findViewById = map.get(i);
        if (findViewById == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            findViewById = root.findViewById(i);
            if (findViewById == null) {
                return null;
            }
            view = findViewById;
            map.put(i, view);
        } else {
            view = findViewById;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views once the hierarchy is torn down stops the next onViewCreated
        // from reusing detached views and lets them be collected.
        this.viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        // Has the same effect as the clear in onDestroyView, for callers that go through
        // BaseFragment.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        fileRecord =  new SessionSettingsImpl(getContext());

        Activity activity = getActivity();
        ProgressBar pbProgressBar = activity == null ? null : ( activity.findViewById(R.id.pbProgressBar));

        // Watermark: image when a usable image path is set, otherwise text when set
        TextView tvWaterMark;
        ImageView ivWaterMark;
        // The watermark is on only when the profile's watermarkFlag equals "1".
        // Intrinsics.areEqual is null-safe, so a missing flag counts as off and both watermark
        // views are hidden.
        String status = SessionUtils.getProfileRecord(getContext()).watermarkFlag;
        if (Intrinsics.areEqual(status, "1")) {
            // An image path containing "cache" is drawn with displayFile. Any other path goes to
            // the outer else branch, which uses loadImage instead.
            if (fileRecord.getWatermarkImg() != null && Intrinsics.areEqual(fileRecord.getWatermarkImg().contains("cache"), true)) {
                if (!(fileRecord.getWatermarkImg() == null || Intrinsics.areEqual(fileRecord.getWatermarkImg().length(), 0))) {
                    // An image path needs more than four characters to be used as the watermark;
                    // otherwise the text watermark is tried.
                    if (fileRecord.getWatermarkImg() != null && fileRecord.getWatermarkImg().length() > 4) {
                        PicassoHelper.getInstance().displayFile(fileRecord.getWatermarkImg(), ((ImageView) getViewById(R.id.ivWaterMark)));
                        ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.VISIBLE);
                        }
                        tvWaterMark = (TextView) getViewById(R.id.tvWaterMark);
                        if (tvWaterMark != null) {
                            tvWaterMark.setVisibility(View.GONE);
                        }
                    } else {
                        // Text fallback: when the text is null or empty, both watermark views are
                        // hidden. Otherwise the text view shows watermarkText and the image view
                        // is hidden, so at most one watermark is ever visible.
                        boolean isEmpty = fileRecord.getWatermarkText() == null || Intrinsics.areEqual(fileRecord.getWatermarkText().length(), 0);
                        TextView textView = (TextView) getViewById(R.id.tvWaterMark);
                        if (isEmpty) {
                            if (textView != null) {
                                textView.setVisibility(View.GONE);
                            }
                            ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                            if (ivWaterMark != null) {
                                ivWaterMark.setVisibility(View.GONE);
                            }
                        } else {
                            if (textView != null) {
                                textView.setVisibility(View.VISIBLE);
                            }
                            TextView textView2 = (TextView) getViewById(R.id.tvWaterMark);
                            if (textView2 != null) {
                                textView2.setText(fileRecord.getWatermarkText());
                            }
                            ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                            if (ivWaterMark != null) {
                                ivWaterMark.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    boolean isEmpty = fileRecord.getWatermarkText() == null || Intrinsics.areEqual(fileRecord.getWatermarkText().length(), 0);
                    TextView textView = (TextView) getViewById(R.id.tvWaterMark);
                    if (isEmpty) {
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                        ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    } else {
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        TextView textView2 = (TextView) getViewById(R.id.tvWaterMark);
                        if (textView2 != null) {
                            textView2.setText(fileRecord.getWatermarkText());
                        }
                        ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Same image-then-text order as the branch above, but the image is fetched with
                // loadImage. For example, "a.png" (5 characters) is shown as an image, while "img"
                // (3 characters) falls through to the text check.
                boolean isEmpty = fileRecord.getWatermarkImg() == null || Intrinsics.areEqual(fileRecord.getWatermarkImg().length() , 0);
                if (!isEmpty && (fileRecord.getWatermarkImg() != null && fileRecord.getWatermarkImg().length() > 4)) {
                    PicassoHelper.getInstance().loadImage(fileRecord.getWatermarkImg(), ((ImageView) getViewById(R.id.ivWaterMark)));
                    ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                    if (ivWaterMark != null) {
                        ivWaterMark.setVisibility(View.VISIBLE);
                    }
                    tvWaterMark = (TextView) getViewById(R.id.tvWaterMark);
                    if (tvWaterMark != null) {
                        tvWaterMark.setVisibility(View.GONE);
                    }
                } else {
                    boolean isNull = fileRecord.getWatermarkText() == null || Intrinsics.areEqual(fileRecord.getWatermarkText().length() , 0);
                    TextView textView = (TextView) getViewById(R.id.tvWaterMark);
                    if (isNull) {
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                        ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    } else {
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        TextView textView2 = (TextView) getViewById(R.id.tvWaterMark);
                        if (textView2 != null) {
                            textView2.setText(fileRecord.getWatermarkText());
                        }
                        ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // With the watermark off, both views are hidden whatever image or text is stored.
            tvWaterMark = (TextView) getViewById(R.id.tvWaterMark);
            if (tvWaterMark != null) {
                tvWaterMark.setVisibility(View.GONE);
            }
            ivWaterMark = (ImageView) getViewById(R.id.ivWaterMark);
            if (ivWaterMark != null) {
                ivWaterMark.setVisibility(View.GONE);
            }
        }
        ((ImageView) getViewById(R.id.ivClose)).setOnClickListener(new CloseClickListener(this));
        String fileUrl = filePath;
        // activityMainWebView must exist in the layout. Its settings are all applied before
        // loadUrl, so the first page load already uses them.
        WebView activityMainWebView = (WebView) getViewById(R.id.activityMainWebView);

        activityMainWebView.clearView();
        android.webkit.WebSettings webSettings = activityMainWebView.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled for the remote viewer
        // page. Built-in zoom lets the user pinch-zoom the rendered document.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        activityMainWebView.setClickable(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        Log.e("DOCX>>>>>>>>>>", "https://docs.google.com/gview?embedded=true&url=" + fileUrl);
        // Overview mode zooms the page out so its content width fits the screen when first shown.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Uri.encode percent-escapes the path so it travels as a single query value. For example,
        // a path containing & or ? would otherwise end the url parameter early, and the viewer
        // would receive a truncated address.
        activityMainWebView.loadUrl( "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(fileUrl));
        // The client receives both this fragment and the WebView, so it can hide the fragment's
        // progress bar and write its error page into this view.
        activityMainWebView.setWebViewClient(new DocWebViewClient(this, activityMainWebView));
    }
}
