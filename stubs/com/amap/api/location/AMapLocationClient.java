// Stand-in for the AMap location SDK's client (com.amap.api:location 5.5.0 is served and stays on the
// class path for AMapLocation, the option and the listener; this class is compiled first and replaces
// only the client). The served client, in the high-accuracy mode the app asks for, runs its network
// positioning (cell and Wi-Fi scans sent to its own cloud) unless a GPS fix came within the last
// 2.8 s; on a JVM host neither exists, so the one-shot ends with error 13 even while Android's
// location service has a GPS fix. This client reports that fix instead, with the device's
// reverse-geocoded address (android.location.Geocoder) where there is one.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Listens to the GPS and network providers of LocationManager from startLocation; each fix goes to
 * the listener on the main thread as an AMapLocation (error 0), after the address lookup on a
 * worker thread. A once-location option stops after the first fix. Every answer comes later on
 * the main thread, never within startLocation: without the location permission error 12, without
 * a fix within 30 s error 13.
 */
public class AMapLocationClient {

    private static final long TIMEOUT = 30000;

    private final Context mContext;
    private final LocationManager mManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final LocationListener mProviderListener = this::onFix;

    private final Runnable mTimeout = () -> {
        stopLocation();
        deliver(error(13, "定位失败, 没有取得定位结果"));
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void startLocation() {
        stopLocation();
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mManager.isProviderEnabled(provider)) {
                    mManager.requestLocationUpdates(provider, 1000, 0, mProviderListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            mHandler.post(() -> deliver(error(12, "缺少定位权限")));
            return;
        }
        mStarted = true;
        mHandler.postDelayed(mTimeout, TIMEOUT);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mTimeout);
        if (mStarted) {
            mManager.removeUpdates(mProviderListener);
            mStarted = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void onFix(Location location) {
        if (!mStarted) {
            return;
        }
        if (mOption.isOnceLocation()) {
            stopLocation();
        } else {
            mHandler.removeCallbacks(mTimeout);
        }
        AMapLocation result = new AMapLocation(location);
        result.setErrorCode(0);
        new Thread(() -> {
            fillAddress(result);
            mHandler.post(() -> deliver(result));
        }, "AMapLocationClient").start();
    }

    private void fillAddress(AMapLocation result) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> list = new Geocoder(mContext).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return;
            }
            Address a = list.get(0);
            result.setProvince(a.getAdminArea());
            result.setCity(a.getLocality());
            result.setDistrict(a.getSubLocality());
            result.setStreet(a.getThoroughfare());
            result.setPoiName(a.getFeatureName());
            result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
        } catch (Exception e) {
            // no address: the fix alone
        }
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        return result;
    }

    private void deliver(AMapLocation location) {
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }
}
