/*
 * Handles the settings API response. Only on status 200 is the body parsed as JSON and saved to
 * preferences under "rzp_config_json"; the first non-empty "Settingversion" header value is saved
 * as the config version. Invalid JSON throws before saving, and every exception is swallowed, so
 * the earlier stored config remains.
 */
package app.checkout2;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public final class ConfigResponseHandler implements ResponseCallback {
    public Context context;

    @Override
    public final void onResponse(ApiResponse response) {
        try {
            if (response.statusCode == 200) {
                JSONObject json = new JSONObject(response.body);
                PreferenceStore.getEditor(context).putString("rzp_config_json", json.toString()).apply();
                List<String> list = response.headers.get("Settingversion");
                if (list != null && list.size() > 0) {
                    String version = list.get(0);
                    if (!(version == null || version.isEmpty())) {
                        PreferenceStore.getEditor(context).putString("rzp_config_version", version).apply();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public ConfigResponseHandler(Context context) {
        this.context = context;
    }
}
