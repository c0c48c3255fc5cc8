/*
 * Gson TypeToken for a list of SolladorAppSummaryResponse, used by submitCompletedSummary to
 * re-parse its reply.
 */
package app.summary.presenter;

import com.sollador.cloud.responsemodel.SolladorAppSummaryResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UpdateSummaryListType
    extends TypeToken<List<? extends SolladorAppSummaryResponse>>
  {
  }
