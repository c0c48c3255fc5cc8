/*
 * Gson type token capturing ArrayList<UserActiveStatusResponse>, so getType() keeps the element
 * type when a response is parsed.
 */
package app.student.presenter;

import com.sollador.cloud.responsemodel.UserActiveStatusResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ActiveStatusTypeToken extends TypeToken<ArrayList<UserActiveStatusResponse>> {   }
