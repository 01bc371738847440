/*
 * Plain public string fields describing one chat channel, filled by ChannelBuilder.
 */
package app.im.channel;

public class ChannelFields {
    public String channelId;
    public String channelName;
    public String channelUrl;
    public String channelType;
    public String channelIcon;
    public String channelExtra;
}
