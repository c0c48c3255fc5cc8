/*
 * Gson type token that captures ArrayList of UserRegistrationResponse, so getType keeps the
 * element type despite erasure.
 */
package app.signup;

import com.sollador.cloud.responsemodel.SolladorChallengeApp.UserRegistrationResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RegistrationListToken extends TypeToken<ArrayList<UserRegistrationResponse>> {
}
