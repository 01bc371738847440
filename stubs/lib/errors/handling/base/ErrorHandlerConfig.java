// Stand-in for the maker's in-house error-handling SDK (not served): only the members this app calls.
package errors.handling.base;

/** Options of the global error handler; the app only uses the defaults. */
public class ErrorHandlerConfig {

    public ErrorHandlerConfig() {
    }
}
