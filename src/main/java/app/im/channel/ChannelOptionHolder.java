/*
 * Holds the channel option object that ChannelOptions sets and LoaderProvider validates.
 */
package app.im.channel;

import au.com.ralleria.component.im.model.udesk.UdeskIMChannelOption;

abstract class ChannelOptionHolder {
    public UdeskIMChannelOption channelOption;
}
