/*
 * Subclass of ChannelBase that declares no members of its own.
 */
package app.im.channel;

import app.im.ChannelBase;

public class DefaultChannel extends ChannelBase {
}
