/*
 * Supplies one ChannelLoader per provider, chosen on the first request from the static shared
 * options.
 */
package app.im.channel;

import android.content.Context;

import app.im.service.ImStubService;
import app.im.service.udesk.UdeskChannelLoader;

public class LoaderProvider {
    protected LoaderProvider() {

    }

    protected static ChannelOptions sharedOptions;
    ChannelLoader loader;
    Context context;

    public LoaderProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The choice is made once and cached. A valid shared channel option gives a
     * UdeskChannelLoader, and anything else gives the stub service. Later changes to sharedOptions
     * don't affect a loader that already exists.
     */
    public ChannelLoader getLoader() {
        if (loader != null) {
            return loader;
        } else {
            if (sharedOptions != null && sharedOptions.channelOption != null && sharedOptions.channelOption.isValid()) {
                return loader = new UdeskChannelLoader(getContext(), sharedOptions.channelOption);
            } else {
                return loader = new ImStubService();
            }
        }
    }
}
