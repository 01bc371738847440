// Stand-in for the maker's in-house push SDK (not served): the device token model the app reads.
package push.sdk.core.client.rx.model;

/** The push token of this device, as emitted by {@code RxClient.device().getToken()}. */
public class DeviceToken {

    private final String token;

    public DeviceToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
