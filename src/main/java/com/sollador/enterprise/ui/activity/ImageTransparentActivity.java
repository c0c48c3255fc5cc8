/*
 * Shows one image full screen in a zoomable TouchImageView and can overlay a watermark image or
 * watermark text on it. onCreate reads the image, media and content ids from intent extras. When
 * both contentId and contentType are present, it asks MediaDurationPresenter to record a start
 * time, and onDestroy sends an end time under the same condition. A path containing "cache" is
 * shown with PicassoHelper.displayFile, and anything else with loadImage. The watermark comes from
 * the profile's watermarkFlag and the session's watermark settings. The presenter's
 * DetailsListener callbacks are all empty.
 */
package com.sollador.enterprise.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollador.cloud.requestmodel.appusage.BaaashaaMediaDurReq;
import com.sollador.enterprise.utility.customviews.TouchImageView;
import com.sollador.solartech.R;

import androidx.appcompat.app.AppCompatActivity;

import app.error.HttpError;
import app.presenter.SessionStore;
import app.presenter.UserSession;
import app.prefs2.PicassoHelper;
import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.summary.presenter.DetailsListener;
import app.summary.presenter.MediaDurationPresenter;
import app.summary.presenter.SummaryPresenter;
import app.ui.common.ImageTransparentCloseListener;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ImageTransparentActivity extends AppCompatActivity implements DetailsListener {

    /**
     * Maps a view id to the view found for it. It is filled lazily by findCachedView, and only
     * with views that were found.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    /**
     * Looks a view up once through getDelegate().findViewById and caches the hit. A miss is not cached, so later calls
     * try again.
     */
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);

        if( view == null) {
            View foundView = getDelegate().findViewById(viewId);
            if(foundView == null) {
                view = null;
            } else {
                viewCache.put(viewId,foundView);
                view = foundView;
            }
        }
        return (View)view;
    }

    public static final int DEFAULT_INT = 0;

    /**
     * Each field is null when the activity has no intent or the extra is missing.
     */
    public String imageId,mediaId, mediaType, contentId, contentType;
    public MediaDurationPresenter presenter;
    public SessionSettings userSession;
    /**
     * Supplies the current mode, which is sent as the syllabus of the duration request.
     */
    public SessionStore<Object> syllabusProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_transparent);

        userSession = new SessionSettingsImpl(this);
        imageId = getIntent() == null ? null : getIntent().getStringExtra("INTENT_IMAGE_ID");
        mediaId = getIntent() == null ? null : getIntent().getStringExtra("INTENT_MEDIA_ID");
        mediaType = getIntent() == null ? null : getIntent().getStringExtra("INTENT_MEDIA_TYPE");
        contentId = getIntent() == null ? null : getIntent().getStringExtra("INTENT_CONTENT_ID");
        contentType = getIntent() == null ? null : getIntent().getStringExtra("INTENT_CONTENT_TYPE");

        presenter = new SummaryPresenter(this);
        syllabusProvider = new UserSession<>(this);

        // Timing is recorded only when both contentId and contentType were given. onDestroy uses
        // the same test, so each end report follows a start report.
        if(contentId != null && contentType != null) {

            BaaashaaMediaDurReq mediaDurReq = new BaaashaaMediaDurReq();
            SessionStore<Object> store = this.syllabusProvider;
            mediaDurReq.setSyllabus(store == null ? null : store.getCurrentMode());
            mediaDurReq.setContentType(contentType);
            mediaDurReq.setContentId(contentId);
            mediaDurReq.setMultiMediaId(mediaId);
            mediaDurReq.setMultiMediaType(mediaType);
            // Start time is in whole seconds: milliseconds are divided by 1000 and truncated, so
            // 12,999 ms becomes "12".
            mediaDurReq.setStartTime(String.valueOf(System.currentTimeMillis()/ (long) 1000));
            // This overwrites the mediaType set above, so the request always carries "109" as its
            // multimedia type.
            mediaDurReq.setMultiMediaType("109");

            MediaDurationPresenter durationPresenter = this.presenter;
            if(durationPresenter != null) {
                // This activity is passed as the DetailsListener, so results arrive in the empty
                // callbacks below.
                durationPresenter.createMediaDuration(mediaDurReq, ImageTransparentActivity.this);
            }
        }

        // With a null imageId this stays null. Boolean.TRUE.equals is then false, so the loadImage
        // branch runs with a null id.
        Boolean isCachedImage;
        if(imageId == null){
            isCachedImage = null;
        }else {
            isCachedImage = StringsKt.contains(imageId, "cache", false);
        }

        // A labelled block lets the image-watermark path leave straight after showing the image,
        // skipping the text-watermark handling that follows.
        watermark:
        {
            // The match is case-sensitive because ignoreCase is false. A path such as
            // ".../cache/a.jpg" goes to displayFile, while ".../Cache/a.jpg" goes to loadImage.
            if(Boolean.TRUE.equals(isCachedImage)){
                // Image path refers to the cache
                PicassoHelper.getInstance().displayFile(imageId,findCachedView(R.id.ivImage) != null ?(TouchImageView)findCachedView(R.id.ivImage) : null);

                // Only a watermarkFlag of exactly "1" enables a watermark. Any other value,
                // including null, hides both watermark views.
                if(Objects.equals(SessionUtils.getProfileRecord(this.getApplicationContext()).watermarkFlag,"1")){

                    String watermarkImg = this.userSession == null ? null : this.userSession.getWatermarkImg();
                    if(watermarkImg != null && watermarkImg.length() != 0){

                        String currentWatermarkImg;
                        Integer watermarkImgLength;
                        if(this.userSession != null && (currentWatermarkImg = this.userSession.getWatermarkImg()) != null) {
                            watermarkImgLength = currentWatermarkImg.length();
                        } else {
                            watermarkImgLength = null;
                        }
                        // A watermark image is used only when its string is longer than 4
                        // characters. For example, "a.png" (5) is shown, while "abcd" (4) falls
                        // through to the text watermark.
                        if(watermarkImgLength > 4){
                            PicassoHelper.getInstance().displayFile(this.userSession != null ?this.userSession.getWatermarkImg() : null,(ImageView)findCachedView(R.id.ivWaterMark));
                            ImageView ivWaterMark = (ImageView)findCachedView(R.id.ivWaterMark);
                            if(ivWaterMark != null) {
                                ivWaterMark.setVisibility(View.VISIBLE);
                            }
                            TextView tvWaterMark = (TextView)findCachedView(R.id.tvWaterMark);
                            if(tvWaterMark == null) {
                                // Whether or not the text view exists, the image watermark has
                                // been shown, so the block is left.
                                break watermark;
                            }
                            tvWaterMark.setVisibility(View.GONE);
                            break watermark;
                        }
                    }

                    // Non-empty text shows the text view and hides the image view. Empty or null
                    // text hides both.
                    String watermarkText = this.userSession == null ? null : this.userSession.getWatermarkText();
                    boolean noWatermarkText = watermarkText == null || watermarkText.length() == 0;
                    TextView tvWaterMark = (TextView)findCachedView(R.id.tvWaterMark);
                    if(!noWatermarkText) {
                        if(tvWaterMark != null) {
                            tvWaterMark.setVisibility(View.VISIBLE);
                        }
                        TextView tvText = (TextView)findCachedView(R.id.tvWaterMark);
                        if(tvText != null) {
                            tvText.setText(this.userSession != null ? this.userSession.getWatermarkText() : null);
                        }
                        ImageView ivWaterMark = (ImageView)findCachedView(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    } else {
                        if(tvWaterMark != null) {
                            tvWaterMark.setVisibility(View.GONE);
                        }
                        ImageView ivWaterMark = (ImageView)findCachedView(R.id.ivWaterMark);
                        if(ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    }

                }else {
                    // The flag is not "1", so both watermark views are hidden.
                    TextView tvWaterMark = findCachedView(R.id.tvWaterMark) != null ?(TextView)findCachedView(R.id.tvWaterMark) : null;
                    if(tvWaterMark != null) {
                        tvWaterMark.setVisibility(View.GONE);
                    }
                    ImageView ivWaterMark = findCachedView(R.id.ivWaterMark) != null ?(ImageView)findCachedView(R.id.ivWaterMark) : null;
                    if(ivWaterMark != null) {
                        ivWaterMark.setVisibility(View.GONE);
                    }

                }

            }else {
                // This mirrors the branch above, except that the image and the watermark image are
                // loaded with loadImage instead of displayFile.
                PicassoHelper.getInstance().loadImage(imageId,findCachedView(R.id.ivImage) != null ?(TouchImageView)findCachedView(R.id.ivImage) : null);

                if(Objects.equals(SessionUtils.getProfileRecord(this.getApplicationContext()).watermarkFlag,"1")){

                    String watermarkImg = this.userSession == null ? null : this.userSession.getWatermarkImg();
                    if(watermarkImg != null && watermarkImg.length() != 0){

                        String currentWatermarkImg;
                        Integer watermarkImgLength;
                        if(this.userSession != null && (currentWatermarkImg = this.userSession.getWatermarkImg()) != null) {
                            watermarkImgLength = currentWatermarkImg.length();
                        } else {
                            watermarkImgLength = null;
                        }
                        // Same rule as the branch above: more than 4 characters uses the image,
                        // otherwise the text is used.
                        if(watermarkImgLength > 4){
                            PicassoHelper.getInstance().loadImage(this.userSession != null ?this.userSession.getWatermarkImg() : null,(ImageView)findCachedView(R.id.ivWaterMark));
                            ImageView ivWaterMark = (ImageView)findCachedView(R.id.ivWaterMark);
                            if(ivWaterMark != null) {
                                ivWaterMark.setVisibility(View.VISIBLE);
                            }
                            TextView tvWaterMark = (TextView)findCachedView(R.id.tvWaterMark);
                            if(tvWaterMark == null) {
                                break watermark;
                            }
                            tvWaterMark.setVisibility(View.GONE);
                            break watermark;
                        }
                    }

                    // Text watermark handling, the same as in the branch above.
                    String watermarkText = this.userSession == null ? null : this.userSession.getWatermarkText();
                    boolean noWatermarkText = watermarkText == null || watermarkText.length() == 0;
                    TextView tvWaterMark = (TextView)findCachedView(R.id.tvWaterMark);
                    if(!noWatermarkText) {
                        if(tvWaterMark != null) {
                            tvWaterMark.setVisibility(View.VISIBLE);
                        }
                        TextView tvText = (TextView)findCachedView(R.id.tvWaterMark);
                        if(tvText != null) {
                            tvText.setText(this.userSession != null ? this.userSession.getWatermarkText() : null);
                        }
                        ImageView ivWaterMark = (ImageView)findCachedView(R.id.ivWaterMark);
                        if (ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    } else {
                        if(tvWaterMark != null) {
                            tvWaterMark.setVisibility(View.GONE);
                        }
                        ImageView ivWaterMark = (ImageView)findCachedView(R.id.ivWaterMark);
                        if(ivWaterMark != null) {
                            ivWaterMark.setVisibility(View.GONE);
                        }
                    }

                }else {
                    // The flag is not "1", so no watermark is shown.
                    TextView tvWaterMark = findCachedView(R.id.tvWaterMark) != null ?(TextView)findCachedView(R.id.tvWaterMark) : null;
                    if(tvWaterMark != null) {
                        tvWaterMark.setVisibility(View.GONE);
                    }
                    ImageView ivWaterMark = findCachedView(R.id.ivWaterMark) != null ?(ImageView)findCachedView(R.id.ivWaterMark) : null;
                    if(ivWaterMark != null) {
                        ivWaterMark.setVisibility(View.GONE);
                    }

                }

            }
        }

        ((ImageView) findCachedView(R.id.ivClosePlayer)).setOnClickListener(new ImageTransparentCloseListener(this));

    }

    /**
     * Errors from the duration presenter are ignored, and the viewer stays open. It shows no
     * progress either, so the other callbacks do nothing.
     */
    @Override
    public void onError(int i, String errorMessage) {
    }
    @Override
    public void onFailure(HttpError error) {
    }
    @Override
    public void onSuccess(String message) {
    }
    @Override
    public void onFinished() {
    }
    @Override
    public void onTokenSaved(String message, Boolean accepted) {
    }

    /**
     * The end request carries only the end time, in whole seconds. It is sent under the same
     * contentId and contentType test as the start request.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        if(contentId != null && contentType != null) {

            BaaashaaMediaDurReq mediaDurReq = new BaaashaaMediaDurReq();
            mediaDurReq.setEndTime(String.valueOf(System.currentTimeMillis()/ (long) 1000));

            MediaDurationPresenter durationPresenter = this.presenter;
            if(durationPresenter != null) {
                durationPresenter.updateMediaDuration(mediaDurReq);
            }
        }

    }

    /**
     * Adds nothing beyond the default pause handling.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

}
