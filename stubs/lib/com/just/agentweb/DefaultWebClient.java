// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served): only the member this
// app uses, the choice of how links to other apps are opened.
package com.just.agentweb;

/**
 * Holds {@link OpenOtherPageWays}; the handling itself is in the AgentWeb stand-in.
 */
public final class DefaultWebClient {

    /** DIRECT opens the other app at once, ASK asks first, DISALLOW drops such links. */
    public enum OpenOtherPageWays {
        DIRECT, ASK, DISALLOW
    }

    private DefaultWebClient() {
    }
}
