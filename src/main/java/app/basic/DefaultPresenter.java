/*
 * A presenter with session support and no requests of its own; its constructor rejects a null
 * context only after passing it to the superclass.
 */
package app.basic;

import android.content.Context;

import app.presenter.SessionStore;
import app.presenter.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultPresenter extends UserSession<Object> implements SessionStore<Object> {

    public DefaultPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
