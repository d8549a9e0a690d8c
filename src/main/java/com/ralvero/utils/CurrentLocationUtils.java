/*
 * Singleton helper that reads the device's last known location: it picks an enabled provider,
 * checks location permission, and returns the provider's cached fix or null. The locationManager
 * field is taken from the context passed to beginLocatioon on each call and handed to the private
 * helpers. Other private helpers can show a dialog that opens the location settings screen when
 * GPS is off, and can reverse-geocode a location into addresses.
 */
package com.ralvero.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

public class CurrentLocationUtils {

    /**
     * Reassigned on every beginLocatioon call, so it always belongs to the context passed most
     * recently.
     */
    private LocationManager locationManager;

    private static CurrentLocationUtils instance;

    private CurrentLocationUtils(){}

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards.
     */
    public static CurrentLocationUtils getInstance(){
        if (instance == null) {
            instance = new CurrentLocationUtils();
        }

        return instance;
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * 判断采用NetWork还是GPS
     */
    private String judgeProvider(Context context, LocationManager locationManager){
        // Passing true lists only enabled providers. Network is checked before GPS, so with both
        // on, for example {gps, network}, the network provider is chosen.
        List<String> prodiverlist = locationManager.getProviders(true);
        if(prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }else if(prodiverlist.contains(LocationManager.GPS_PROVIDER)){
            return LocationManager.GPS_PROVIDER;
        }else {
            // With neither provider enabled, a toast asks the user to turn on location services
            // and null is returned.
            DevLog.e("定位不可用");
            Toast.makeText(context,"请打开位置服务",Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * 开始定位
     */
    public Location beginLocatioon(Context context){

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        String provider = judgeProvider(context, locationManager);
        // A null provider ends in null after a toast. Otherwise a permission check decides whether
        // the fix is read.
        if (provider != null) {
            // 判断是否有权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                // Null is returned only when both fine and coarse permission are missing, so
                // either one is enough to continue. No permission request is made here, so callers
                // must obtain it beforehand.
                return null;
            }else {
                DevLog.e("获取到了Location");
                // Returns the provider's cached fix, which is null if that provider has none yet.
                // No new location update is requested.
                return locationManager.getLastKnownLocation(provider);
            }
        } else {
            Toast.makeText(context,"请打开位置服务",Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * 判断GPS是否是打开的
     */
    private void GPSisopen(Context context, LocationManager locationManager) {
        // The dialog is built only when the GPS provider is disabled. When GPS is already on,
        // nothing happens.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(context, "请打开GPS", Toast.LENGTH_SHORT);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("请打开GPS连接");
            dialog.setMessage("为了获取定位服务，请先打开GPS");
            // The positive button opens the system location settings screen. It casts the context
            // to Activity for startActivityForResult with request code 0, so this path needs an
            // Activity context.
            dialog.setPositiveButton("设置", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //跳转GPS设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            });
            dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }



    /**
     * Reverse-geocodes with the device default locale and asks for at most one result. It returns
     * null for a null location, or when the lookup throws, because the exception is caught and
     * only printed.
     */
    private List<Address> getAddress(Context context,Location location){
        List<Address> addressList = null;
        String city = null;
        try{
            DevLog.e("获取当前位置的所在城市测试");
            if (location != null) {
                Geocoder gc = new Geocoder(context, Locale.getDefault());

                addressList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if(addressList!=null&&addressList.size()>0){
                    // Logs each locality. After the loop, city holds the last entry's locality.
                    for (int i = 0; i < addressList.size(); i++) {
                        city = addressList.get(i).getLocality();
                        DevLog.e("获取当前位置的所在城市"+city);
                    }
                }
                DevLog.e("获取当前位置的所在城市"+city);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return addressList;
    }

    // 开始一个线程
    private void startThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("Run", "A new Thread");
            }
        }).start();
    }
}
