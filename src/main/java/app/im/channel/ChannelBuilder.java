/*
 * Fluent builder for a channel description: the constructor fixes the id, and each setter fills
 * one inherited ChannelFields field and returns the same instance so calls can be chained.
 */
package app.im.channel;

import androidx.annotation.NonNull;

public class ChannelBuilder extends ChannelFields {
    public ChannelBuilder(String channelId) {
        this.channelId = channelId;
    }

    public ChannelBuilder setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
        return this;
    }

    public ChannelBuilder setChannelExtra(String channelExtra) {
        this.channelExtra = channelExtra;
        return this;
    }

    public ChannelBuilder setChannelName(@NonNull String channelName) {
        this.channelName = channelName;
        return this;
    }

    public ChannelBuilder setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
        return this;
    }

}
