/*
 * Keeps one channel and the application context in static fields for the whole process. init
 * stores the options in the inherited sharedOptions and builds a DefaultChannel when none exists
 * or the current one still holds the stub loader. getInstance builds a channel lazily, so it never
 * returns null. Both static entry points are synchronized on the class, so two threads cannot
 * build two channels.
 */
package app.im;

import android.content.Context;

import app.im.channel.ChannelLoader;
import app.im.channel.ChannelOptions;
import app.im.channel.DefaultChannel;
import app.im.channel.LoaderProvider;
import app.im.service.ImStubService;

/**
 * Process-wide chat channel. init keeps the application context and a copy of the options;
 * getService hands out the loader chosen from them (the stub service until a valid option is set).
 */
public abstract class ChannelBase extends LoaderProvider {

    private static ChannelBase instance;
    private static Context appContext;

    /**
     * A channel that so far only has the stub service (made by getInstance before init, or by an
     * init with an invalid option) is replaced, so the new options take effect; a channel with a
     * real service is kept, and callers push new options to it through loadChannel.
     */
    public static synchronized void init(Context context, ChannelOptions options) {
        if (context != null) {
            // The application context is kept, not an activity, so no activity outlives its screen
            // through this static field; the passed context is used only when
            // getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // A null options argument clears the shared options instead of keeping the old ones.
        sharedOptions = options == null ? null : options.clone();
        if (instance == null || instance.getLoader() instanceof ImStubService) {
            instance = new DefaultChannel();
        }
    }

    public static synchronized ChannelBase getInstance() {
        if (instance == null) {
            instance = new DefaultChannel();
        }
        return instance;
    }

    public ChannelLoader getService() {
        return getLoader();
    }

    @Override
    public Context getContext() {
        // Null until init has been called with a non-null context.
        return appContext;
    }
}
