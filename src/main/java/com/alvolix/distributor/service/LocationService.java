/*
 * Runs as a started Android Service that takes a single high-accuracy AMap location fix each time
 * it is started and uploads it as the current position. onCreate builds the location client and
 * its options, so it must run before onStartCommand, which applies the options and starts
 * locating. The listener stores the fix in longitude and latitude and calls uploading. uploading
 * sends them through ApiClient.positionInfoUpdate and CallServer and only logs failures. onDestroy
 * stops and releases the client.
 */
package com.alvolix.distributor.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.EntityRequest;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.Toasts;
import com.alvolix.distributor.util.klog.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationService extends Service {
    /**
     * Last accepted fix, written by the listener and read by uploading; it stays null until the
     * first successful fix.
     */
    private Double longitude;
    private Double latitude;
    private Double longitudes;
    private Double latitudes;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result or any nonzero error code is logged and dropped, so a failed fix never
            // triggers an upload.
            if (null == aMapLocation) {
                KLog.e("aMapLocation is null");
                return;
            }
            if (0 != aMapLocation.getErrorCode()) {
                KLog.e("aMapLocation has excaption errorcode：" + aMapLocation.getErrorCode());
                return;
            }
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            KLog.json("定位接单员实时位置当前时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()) + "    " + String.valueOf(longitude) + "      " + String.valueOf(latitude));
            uploading();
        }
    };


    /**
     * 更新接单员实时位置
     */
    private void uploading() {
        EntityRequest entityRequest = ApiClient.positionInfoUpdate(latitude, longitude);
        // Uses request id 0 with this service as context. A transport failure and a reply whose
        // status NavUtils.requestSuccess rejects are both only logged, with no retry.
        CallServer.getInstance().request(0, this, entityRequest, new HttpCallback<HttpEntity>() {
            @Override
            public void onResponse(int what, Result<HttpEntity> response) {
                if (response.isSucceed()) {
                    if (!NavUtils.requestSuccess(response.get().getStatus())) {
                        KLog.json("接单员实时位置上传失败: " + response.get().getMessage());
                    }
                } else {
                    KLog.json("接单员实时位置上传失败: " + response.error());
                }
            }

        }, false, false);
    }


    /**
     * 初始化Service
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("tag", "Service-------------------------------------------onCreate");
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // In one-shot mode the client stops after delivering a fix, so each onStartCommand leads
        // to at most one upload. setOnceLocationLatest asks for the most recent fix.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("tag", "Service-------------------------------------------onStartCommand");

        // Reapplies the options on every start, then starts a new one-shot locate.
        getPostion();
        // Keeps the base Service behaviour for the returned restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Declared here but assigned in onCreate, so it stays null until onCreate has run.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 获取经纬
     */
    private void getPostion() {
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops any running request before the client's resources are released.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
        Log.e("tag", "Service-------------------------------------------onDestroy");
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toasts.showShort("我接受到了");
            KLog.e("我接受到了大啊 啊");
        }
    };
}
