/*
 * Captures ArrayList of LiveClassVideoResp as a Type for Gson's generic fromJson.
 */
package app.student.video;

import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LiveClassVideoTypeToken extends TypeToken<ArrayList<LiveClassVideoResp>> {
}
