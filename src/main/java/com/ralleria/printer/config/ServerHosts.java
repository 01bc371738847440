/*
 * Picks the backend base URL at random from three hosts on each call. The context argument is
 * ignored, and the offline and logging flags are fixed at false.
 */
package com.ralleria.printer.config;

import android.content.Context;

/**
 * app hosts
 */
public class ServerHosts {

  public static String melbourneUrl = "https://region-one.example";
  public static String sydneyUrl = "https://region-two.example";

  public static String apiUrl = "https://backend.example";

  public static String getBaseUrl() {
    return pickRandomUrl();
  }

  public static String getBaseUrlFor(Context context) {
    // The context is unused, and each call can return a different host.
    return getBaseUrl();
  }

  // spreads requests: 0-3 first host, 4-6 second host, otherwise the api host
  public static String pickRandomUrl() {
    // Math.random() is in [0, 1), so the cast gives 0 to 9, which sends about 40%, 30% and 30% of
    // calls to the three hosts.
    int rand = (int) (Math.random() * 10);
    if (rand >= 0 && rand <=3) return melbourneUrl;
    else if (rand >= 0 && rand <= 6) return sydneyUrl;
    else return apiUrl;
  }

  public static boolean isOfflineMode() {
    return false;
  }

  public static boolean isLogEnabled() {
    return false;
  }
}
