// Stand-in for the Udesk chat SDK loader (the Udesk IM SDK is not served): only the members this
// app calls. It keeps the account option, the language and every chat request, and logs them; it
// cannot open a chat screen.
package app.im.service.udesk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.im.channel.ChannelLoader;
import app.im.channel.MessageBuilder;
import au.com.ralleria.component.im.model.BaseIMChannelOption;
import au.com.ralleria.component.im.model.udesk.UdeskIMChannelOption;

public class UdeskChannelLoader implements ChannelLoader {

    private static final String TAG = "UdeskChannelLoader";

    private UdeskIMChannelOption option;
    private String language;
    private boolean loggedIn;
    private final List<MessageBuilder> sentMessages = new ArrayList<>();

    public UdeskChannelLoader(Context context, UdeskIMChannelOption option) {
        this.option = option;
    }

    /**
     * The string is the chat language (for example "en" or "zh").
     */
    @Override
    public void init(@NonNull Context context, String language) {
        this.language = language;
        Log.i(TAG, "language " + language);
    }

    /**
     * Enters the chat as the customer the message's channel describes (id, shop name, city,
     * contact number), in the room of its title; the stand-in records the request.
     */
    @Override
    public void sendMessage(MessageBuilder message) {
        if (message == null) {
            return;
        }
        if (option == null || !option.isValid()) {
            Log.w(TAG, "no valid Udesk account, chat not opened");
            return;
        }
        sentMessages.add(message);
        loggedIn = true;
        Log.i(TAG, "chat on " + option.domain + " room=" + message.messageTitle
                + (message.channel == null ? "" : " customer=" + message.channel.channelId
                + " shop=" + message.channel.channelName));
    }

    /**
     * Only a Udesk option is taken; other kinds are ignored.
     */
    @Override
    public void loadChannel(@NonNull BaseIMChannelOption channelOption) {
        if (channelOption instanceof UdeskIMChannelOption) {
            this.option = (UdeskIMChannelOption) channelOption;
        }
    }

    /**
     * Logs the customer out; the option, language and past requests stay.
     */
    @Override
    public void clear() {
        loggedIn = false;
        Log.i(TAG, "logout");
    }

    public UdeskIMChannelOption getOption() {
        return option;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public List<MessageBuilder> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }
}
