/*
 * Kotlin one-argument function object that rejects a null or non-Throwable argument and otherwise
 * ignores it and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback that accepts a throwable and ignores it; both variants behave the same.
public final class NoOpThrowableHandler extends Lambda implements Function1 {
    public static final NoOpThrowableHandler noOpHandler = new NoOpThrowableHandler(0);

    public static final NoOpThrowableHandler noOpHandlerOne = new NoOpThrowableHandler(1);


    /**
     * Selects the branch in invoke; the two shared instances use 0 and 1.
     */
    public final int variant;

    @Override
    public final Object invoke(Object t) {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter((Throwable) t, "it");
            return null;
        }
        // A null argument fails here and is reported under the name "it"; a non-Throwable fails
        // earlier, at the cast.
        Intrinsics.checkNotNullParameter((Throwable) t, "it");
        return null;
    }

    public NoOpThrowableHandler(int n) {
        // Passes arity 1 to Kotlin's Lambda, matching Function1.
        super(1);
        this.variant = n;
    }
}
