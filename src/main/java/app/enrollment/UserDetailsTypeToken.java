package app.enrollment;

import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * <ul>
 * <li>@see ArrayList <LMSAppUserDetailsResponse></li>
 * </ul>
 */
public final class UserDetailsTypeToken extends TypeToken<ArrayList<LMSAppUserDetailsResponse>> {}
