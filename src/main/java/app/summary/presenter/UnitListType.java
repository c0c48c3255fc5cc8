/*
 * Gson TypeToken for an ArrayList of BaashaUnitResponse, used by UnitsCallback to parse unit data.
 */
package app.summary.presenter;

import com.sollador.cloud.responsemodel.BaashaUnitResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class UnitListType
    extends TypeToken<ArrayList<BaashaUnitResponse>>
  {
  }
