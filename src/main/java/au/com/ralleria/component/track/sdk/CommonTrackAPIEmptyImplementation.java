/*
 * CommonTrackAPI subclass that overrides nothing. Its two constructors forward to the matching
 * superclass constructors, with or without a context.
 */
package au.com.ralleria.component.track.sdk;

import android.content.Context;

import au.com.ralleria.component.track.CommonTrackAPI;

/**
 * Empty implementation for {@link CommonTrackAPI}.
 */
public class CommonTrackAPIEmptyImplementation extends CommonTrackAPI {

    public CommonTrackAPIEmptyImplementation() {
        super();
    }

    public CommonTrackAPIEmptyImplementation(Context context) {
        super(context);
    }

}
