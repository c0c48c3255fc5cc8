package app.enrollment;

import com.sollador.cloud.responsemodel.student.UserResponse;
import com.google.gson.reflect.TypeToken;

/**
 * @see UserResponse
 */
public final class UserTypeToken extends TypeToken<UserResponse> {}
