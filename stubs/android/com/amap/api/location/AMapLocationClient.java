/*
 * Stand-in for the AMap location SDK, which no registry serves: there is no positioning service.
 * startLocation answers once, on the main thread, with the city named by the system property
 * jphero.location.city, or, when that is not set, with error code 12 and no city. Only the members
 * that the project calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The system property that names the city the stand-in reports. */
    public static final String CITY_PROPERTY = "jphero.location.city";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * This answers once whatever the options, while AMap's client keeps reporting at the set
     * interval unless once-location is set.
     */
    public void startLocation() {
        final String city = System.getProperty(CITY_PROPERTY);
        final AMapLocation location = city != null && city.length() > 0
                ? new AMapLocation(0, "success", city)
                : new AMapLocation(12, "no location: system property " + CITY_PROPERTY + " is not set", null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }

    /** Releases the client: the listener is dropped, so no answer still on its way reaches it. */
    public void onDestroy() {
        mListener = null;
    }
}
