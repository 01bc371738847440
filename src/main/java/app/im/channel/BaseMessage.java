/*
 * Common message fields: id, text, title and the target channel.
 */
package app.im.channel;

abstract class BaseMessage {
    public String messageId;
    public String messageText;
    public String messageTitle;
    public ChannelBuilder channel;
}
