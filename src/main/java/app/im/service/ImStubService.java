/*
 * A ChannelLoader whose four methods return at once and ignore their arguments, so callers can use
 * the loader without first checking whether a chat backend is configured.
 */
package app.im.service;

import android.content.Context;

import androidx.annotation.NonNull;

import app.im.channel.ChannelLoader;
import app.im.channel.MessageBuilder;
import au.com.ralleria.component.im.model.BaseIMChannelOption;

/**
 * Chat service used while no valid channel option is set: every call does nothing.
 */
public class ImStubService implements ChannelLoader {

    @Override
    public void init(@NonNull Context context, String channelToken) {
    }

    @Override
    public void sendMessage(MessageBuilder message) {
    }

    @Override
    public void loadChannel(@NonNull BaseIMChannelOption channelOption) {
    }

    @Override
    public void clear() {
    }
}
