/*
 * Gson type token that keeps the generic type ArrayList of child-detail responses, for parsing
 * JSON lists.
 */
package app.report;

import com.sollador.cloud.responsemodel.student.ChallengeAppChildDetailsResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChallengeDetailsListToken
  extends TypeToken<ArrayList<ChallengeAppChildDetailsResponse>> {
}
