/*
 * Chainable, cloneable wrapper around one channel option; clone gives a shallow copy that shares
 * the same option object.
 */
package app.im.channel;

import androidx.annotation.NonNull;

import au.com.ralleria.component.im.model.udesk.UdeskIMChannelOption;

public class ChannelOptions extends ChannelOptionHolder implements Cloneable {
    @Override
    public @NonNull ChannelOptions clone() {
        try {
            return (ChannelOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // If cloning fails, the same instance is returned instead of a copy.
        return this;
    }


    public ChannelOptions setChannelOption(UdeskIMChannelOption channelOption) {
        this.channelOption = channelOption;
        return this;
    }
}
