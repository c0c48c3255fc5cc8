/*
 * Shows the activity_multiple_media layout. Within onCreate it reads the topic, subtopic, unit and
 * subtopic-data Parcelables, plus the media and activity flag strings, from the intent extras into
 * local values.
 */
package com.sollador.enterprise.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;
import com.sollador.cloud.responsemodel.SolladorTopicResponse;
import com.sollador.solartech.R;

import app.ui.common.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MultipleMediaListingActivity extends BaseActivity {

    /**
     * Per-activity cache of found views, keyed by id. A view that was not found is not cached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View findCachedView(int viewId) {
        View view = this.viewCache.get(viewId);
        if (view == null) {
            View foundView = getDelegate().findViewById(viewId);
            if (foundView == null) {
                view = null;
            } else {
                this.viewCache.put(viewId, foundView);
                view = foundView;
            }
        }
        return (View) view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_media);
        // Each getParcelableExtra returns null when its extra is missing, and the casts let that
        // null through.
        SolladorTopicResponse topicResponse = (SolladorTopicResponse) getIntent().getParcelableExtra("INTENT_TOPIC_RESPONSE");
        SolladorAppSubTopicResponse subTopicResponse = (SolladorAppSubTopicResponse) getIntent().getParcelableExtra("INTENT_SUBTOPIC_RESPONSE");
        BaashaUnitResponse unitData = (BaashaUnitResponse) getIntent().getParcelableExtra("INTENT_UNIT_DATA");
        SolladorAppSubTopicResponse subTopicData = (SolladorAppSubTopicResponse) getIntent().getParcelableExtra("INTENT_SUBTOPIC_DATA");
        // Both flag strings are null when their extras are absent.
        String mediaFlag = getIntent().getStringExtra("INTENT_MEDIA_FLAG");
        String activityFlag = getIntent().getStringExtra("INTENT_ACTIVITY_FLAG");
    }

}
