/*
 * Fluent config holder in which each setter returns this so that calls can be chained.
 */
package au.com.ralleria.component.track.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TrackConfigOptions extends AbstractTrackConfigOptions implements Cloneable {

    public TrackConfigOptions enableLog(boolean enabled) {
        mLogEnabled = enabled;
        return this;
    }

    /**
     * Null or empty input is ignored and the previous URL is kept. For example, passing null after
     * a URL was set leaves that URL in place.
     */
    public TrackConfigOptions setMSensorURL(String mSensorURL) {
        if (!TextUtils.isEmpty(mSensorURL)) {
            this.mSensorURL = mSensorURL;
        }
        return this;
    }

    /**
     * @return TrackConfigOptions 的浅拷贝对象
     */
    @NonNull
    @Override
    public TrackConfigOptions clone() {
        TrackConfigOptions options = null;
        try {
            options = (TrackConfigOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On failure the object itself is returned instead of a copy, so any edit made to the
            // result would also change this object.
            options = this;
        }
        return options;
    }
}
