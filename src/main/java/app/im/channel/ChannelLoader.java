/*
 * Interface for a chat channel back end: initialisation with a context and token, channel loading,
 * message sending and clearing.
 */
package app.im.channel;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.ralleria.component.im.model.BaseIMChannelOption;

public interface ChannelLoader {
    void init(@NonNull Context context, String channelToken);

    void sendMessage(MessageBuilder message);

    void loadChannel(@NonNull BaseIMChannelOption channelOption);

    void clear();
}
