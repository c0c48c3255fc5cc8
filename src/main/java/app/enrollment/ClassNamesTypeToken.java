package app.enrollment;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @see ArrayList<SolladorAppGetClassName>
 */
public final class ClassNamesTypeToken extends TypeToken<ArrayList<SolladorAppGetClassName>> {}
