/*
 * Subclasses decide through isValid whether their settings are complete enough to use.
 */
package au.com.ralleria.component.im.model;

import java.util.HashMap;

/**
 * Settings of one chat backend; extras are extra customer fields sent with the chat.
 */
public abstract class BaseIMChannelOption {

    public HashMap<String, String> extras;

    public abstract boolean isValid();
}
