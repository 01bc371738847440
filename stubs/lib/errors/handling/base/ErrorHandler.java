// Stand-in for the maker's in-house error-handling SDK (not served): only the members this app calls.
package errors.handling.base;

import android.util.Log;

/** Global handler for request errors: it logs each error it is given. */
public final class ErrorHandler {
    private static final String TAG = "ErrorHandler";

    private static volatile ErrorHandlerConfig config = new ErrorHandlerConfig();

    private ErrorHandler() {
    }

    /** Sets the handler's config (a null config keeps the current one). */
    public static void init(ErrorHandlerConfig cfg) {
        if (cfg != null) {
            config = cfg;
        }
    }

    /** Logs the error; a null error is ignored. */
    public static void handle(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.e(TAG, "request failed: " + throwable, throwable);
    }
}
