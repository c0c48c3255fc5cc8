package app.student.presenter;

import com.sollador.cloud.responsemodel.UserActiveStatusResponse;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Supplies the list type used to convert active-status response data.
 */
public final class ActiveStatusTypeToken extends a<ArrayList<UserActiveStatusResponse>> {   }
