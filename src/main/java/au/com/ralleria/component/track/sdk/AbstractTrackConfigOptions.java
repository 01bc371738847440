/*
 * Holds the sensor URL and the log-enabled flag that TrackConfigOptions sets fluently.
 */
package au.com.ralleria.component.track.sdk;

abstract class AbstractTrackConfigOptions {

    public String mSensorURL;

    public boolean mLogEnabled;

}
