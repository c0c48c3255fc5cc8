package app.enrollment;

import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @see ArrayList<PackagePlansResponse>
 */
public final class PackagePlansTypeToken extends TypeToken<ArrayList<PackagePlansResponse>> {}
