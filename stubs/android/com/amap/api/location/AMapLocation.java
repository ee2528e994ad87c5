/*
 * Stand-in for the AMap location SDK, which no registry serves: one location result, an error
 * code (0 for success) with its text, and the city. Only the members that the project calls.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int mErrorCode;
    private final String mErrorInfo;
    private final String mCity;

    AMapLocation(int errorCode, String errorInfo, String city) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mCity = city;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }
}
