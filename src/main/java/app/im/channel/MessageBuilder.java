package app.im.channel;

/**
 * Chainable builder for an outgoing message; its setters fill the channel and title inherited from
 * BaseMessage.
 */
public class MessageBuilder extends BaseMessage {
    public MessageBuilder() {

    }

    public MessageBuilder setChannel(ChannelBuilder channel) {
        this.channel = channel;
        return this;
    }

    public MessageBuilder setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
        return this;
    }
}
