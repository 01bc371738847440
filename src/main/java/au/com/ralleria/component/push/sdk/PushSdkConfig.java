/*
 * An empty settings holder with only a no-argument constructor and no fields.
 */
package au.com.ralleria.component.push.sdk;

/**
 * Settings handed to the push client when it starts ({@code RxClient.init}). The app uses the
 * defaults only, so the config carries no options yet.
 */
public class PushSdkConfig {

    public PushSdkConfig() {
    }
}
