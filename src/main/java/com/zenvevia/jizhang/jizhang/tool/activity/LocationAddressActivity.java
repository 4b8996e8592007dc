/*
 * Lets the user pick an address on an AMap map and hands it back to the rest of the app. After the
 * location permissions are granted, it records privacy consent, sets itself as the map's location
 * source and takes one high-accuracy fix. The fix sets the city label and starts a POI search on
 * its AOI name. A map tap reverse-geocodes the point and searches on the formatted address. A
 * typed keyword, or a city chosen in SwitchCityActivity, also starts a search. Every search's
 * results land in onPoiSearched, which refills the address list and centres the camera on the
 * first hit. Tapping a row posts that AddressBean, with the current range attached, on EventBus
 * and finishes. A province/city/district picker dialog keeps its choice in index fields and a
 * breadcrumb list.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AddressBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import app.pdf.BaseActivity2;
import app.ui.adapter.BreadcrumbAdapter;
import app.ui.adapter.CityAdapter;
import app.ui.adapter.PickerOptionAdapter;
import app.ui.adapter3.AddressListAdapter2;
import app.util.AppFlags;
import app.util.ClickThrottle2;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.PickerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class LocationAddressActivity extends BaseActivity2 implements AMapLocationListener, PoiSearch.OnPoiSearchListener, LocationSource, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Same value as the literal 1000 that onPoiSearched and onRegeocodeSearched compare their
     * error codes against; only that code is treated as success.
     */
    public static final int SUCCESS_CODE = 1000;
    /**
     * Parallel to cityNames and areaNames by index: the cities of province i are cityNames.get(i),
     * and the districts of city j in that province are areaNames.get(i).get(j). The picker code
     * reads all three with the same indices.
     */
    private List<JsonBean> provinceList;
    /**
     * Built only in startSecondaryLocation, from the application context rather than the activity.
     */
    private AMapLocationClient tempLocationClient = null;
    /**
     * All five entries are requested together. With requestEach, one result is emitted per entry,
     * so the granted branch can be reached up to five times. With request, a single Boolean covers
     * all five.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before requestLocationPermission, because the grant callback's
        // initMap uses mapView and initData uses searchEdit.
        super.onCreate(savedInstanceState);
        // The bundle is kept so that the permission callback can later pass it to
        // mapView.onCreate.
        this.savedInstanceState=savedInstanceState;
        setContentView(R.layout.activity_location_address);//把布局文件和activity关联起来5、
        initViews();
        requestLocationPermission(savedInstanceState);
        // These three lists start empty here; loadCityDataAsync fills them in place.
        provinceList = new ArrayList<>();//城市数据
        cityNames = new ArrayList<ArrayList<String>>();//城市名称
        areaNames = new ArrayList<ArrayList<ArrayList<String>>>();//区县名称

    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView needs each activity lifecycle call forwarded to it to pause, resume and
        // release its rendering.
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the map state in outState lets mapView.onCreate in initMap restore it from
        // savedInstanceState.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first, then the location client is stopped, unregistered and
        // released.
        mapView.onDestroy();
        releaseLocationClient();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        Log.d("frqMapsGG", "22");
        if (mAMapLocationClient == null) {
            try {
                mAMapLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAMapLocationOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mAMapLocationOption.setOnceLocation(true);
            mAMapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMapLocationOption.setNeedAddress(true);
            mAMapLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

            //设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationOption);
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.startLocation();
            // The progress HUD stays up until a POI search returns in onPoiSearched, or until
            // dismissProgressOnUi runs on a location error or a fix without an AOI name.
            progressHud.show();
            Log.d("frqMapsGG", "222");

        }
    }

    @Override
    public void deactivate() {
        Log.d("frqMapsGG", "deactivate");
        mListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    /**
     * The dismissal goes through runOnUiThread so it can be called from location callbacks on any
     * thread.
     */
    private void dismissProgressOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressHud != null) {
                    progressHud.dismiss();
                }
            }
        });
    }

    /**
     * Unregisters the listener before onDestroy so no fix is delivered to this activity
     * afterwards. Does nothing when deactivate has already nulled the client.
     */
    private void releaseLocationClient() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.disableBackgroundLocation(true);
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.unRegisterLocationListener(this);
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
            mAMapLocationClient = null;
        }
    }

    /**
     * Shared by activate, the keyword search and onPoiSearched; it is shown before a lookup and
     * dismissed when the lookup ends.
     */
    private SVProgressHUD progressHud;
    /**
     * Its scrollable flag is switched by the touch listeners in initViews to decide whether the
     * outer layout takes drags.
     */
    private InterceptTouchConstrainLayout interceptLayout;
    /**
     * Holds a whole number in steps of 50, changed by the minus and plus buttons. Its text is
     * copied into the chosen AddressBean as the range.
     */
    private TextView rangeText;
    private EditText searchEdit;
    private RecyclerView searchList;
    private AddressListAdapter2 addressAdapter;
    // =════════════════════════════════ 地图 ════════════════════════════════
    private MapView mapView;
    private AMap aMap;
    /**
     * Set from the last successful fix in onLocationChanged.
     */
    private Double latitude, longitude;
    private TextView addressText;

    /**
     * Finds views and wires their listeners. Map, geocoder and search set-up wait for the
     * permission grant.
     */
    private void initViews() {
        progressHud = new SVProgressHUD(this);
        interceptLayout = findViewById(R.id.cl_group);
        interceptLayout.setActivity(this);
        // =════════════════════════════════ 地图 ════════════════════════════════
        mapView = findViewById(R.id.map);

        Log.d("frqMapsGG", "0");
        searchEdit = findViewById(R.id.et_seach);
        searchList = findViewById(R.id.rv_search_list);
        addressText = findViewById(R.id.tv_location_address);
        // Request code 0 is the value onActivityResult checks for before it reads the returned
        // city name.
        findViewById(R.id.cl_address).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(LocationAddressActivity.this, SwitchCityActivity.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        ImageView iv_jian = findViewById(R.id.iv_jian);
        ImageView iv_jia = findViewById(R.id.iv_jia);
        rangeText = findViewById(R.id.tv_mi_content);
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts only while the value is above 50, so 100 becomes 50 and 50 stays 50. A
                // value not on a multiple of 50 can still drop lower, e.g. 60 becomes 10.
                int i = Integer.valueOf(rangeText.getText().toString());
                if (i > 50) {
                    rangeText.setText((i - 50) + "");
                }
            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.valueOf(rangeText.getText().toString());
                // No upper bound: 50 becomes 100, then 150, and so on.
                rangeText.setText((i + 50) + "");

            }
        });
        // With the flag set, the range container's height is capped at the dp_100 dimension.
        if (AppFlags.enabled) {
            ConstraintLayout pop_clock_add_range_container = findViewById(R.id.pop_clock_add_range_container);

            pop_clock_add_range_container.setMaxHeight(
                    (int) getResources().getDimension(R.dimen.dp_100)
            );
        }
        // While a finger is down or moving on this background view the outer layout stops
        // scrolling; lifting the finger turns scrolling back on. Returning false leaves the event
        // unconsumed, so the view's own handling still runs.
        findViewById(R.id.v_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("frqvp", "0");
                        interceptLayout.setScrollable(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("frqvp", "1");
                        interceptLayout.setScrollable(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("frqvp", "2");
                        interceptLayout.setScrollable(true);
                        break;
                }
                return false;
            }
        });
        // Every touch on the result list keeps the outer layout scrollable, undoing any lock set
        // by the background view.
        searchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("frqvp", "0");

                        interceptLayout.setScrollable(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("frqvp", "1");
                        interceptLayout.setScrollable(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("frqvp", "2");
                        interceptLayout.setScrollable(true);
                        break;
                }
                return false;
            }
        });

    }

    // 声明AMapLocationClient类对象
    public AMapLocationClient mAMapLocationClient = null;

    // 声明定位回调监听器
    public AMapLocationListener locationListener = null;

    /**
     * Fixes from this separate client go to locationListener, not to this activity's
     * onLocationChanged.
     */
    private void startSecondaryLocation() {
        try {
            tempLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempLocationClient.setLocationListener(locationListener);
        tempLocationClient.startLocation();
        new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.d("onLocationChanged", "" + new Gson().toJson(aMapLocation));


                    }
                }
            }
        };


    }

    /**
     * Non-null only between activate and deactivate; onLocationChanged acts on a fix only while it
     * is set.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClientOption mAMapLocationOption = null;


    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.d("frqMapsGG", "定位成功");
        Log.d("onLocationChanged", "" + new Gson().toJson(location));

        if (mListener != null && location != null) {
            if (location != null && location.getErrorCode() == 0) {
                mListener.onLocationChanged(location);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (mListener != null) {
                    mListener.onLocationChanged(location);// 显示系统小蓝点
                }
                // selectedCity keeps the full name, and searchPoiByInput uses it as the search
                // city. Only the label is shortened below.
                selectedCity = "" + location.getCity();
                // When the name contains 市, its last character is dropped for display, e.g. 杭州市
                // shows as 杭州.
                if (selectedCity.contains("市")) {
                    addressText.setText("" + selectedCity.substring(0, selectedCity.length() - 1));
                } else {
                    addressText.setText("" + selectedCity);
                }
                String aoiName = location.getAoiName();
                if (!TextUtils.isEmpty(aoiName)) {
                    Log.d("onLocationChanged222---", "2222");

                    // A keyword-only query with no type or city filter, 30 results on the first
                    // page; the results arrive in onPoiSearched, which also dismisses the HUD.
                    PoiSearch.Query query = new PoiSearch.Query(aoiName, "", "");
                    query.setPageSize(30);
                    query.setPageNum(0);
                    PoiSearch poiSearch = null;
                    try {
                        poiSearch = new PoiSearch(this, query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    poiSearch.setOnPoiSearchListener(this);
                    poiSearch.searchPOIAsyn();
                    hideSoftInput(this);

                } else {
                    Log.d("frqMapsGG", "-1");
                    // With no AOI name, no POI search is made and the progress HUD is dismissed.
                    dismissProgressOnUi();
                }

                // Zooms to level 17 first and then recentres on the fix. onPoiSearched may move
                // the camera again to the first POI once results arrive.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            } else if (location != null && location.getErrorInfo() != null) {
                DialogUtils.showShortToast(this, "" + location.getErrorInfo());
                dismissProgressOnUi();

            }
        }
    }

    /**
     * A tap first moves or creates the pin and animates to it, then looks up the address; the
     * looked-up address in turn drives a POI search.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // 更新标记
        updateMarker(latLng);

        // 逆地理编码获取地址
        reverseGeocode(latLng);
    }

    /**
     * Created on the first map tap and only moved on later taps.
     */
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    /**
     * Backs addressAdapter and the row-click handler. It is cleared and refilled on each
     * successful POI result and left as it was on failure.
     */
    private ArrayList<AddressBean> addressList;

    /**
     * Asks for the address within a 20-metre radius of the point, in the SDK's own coordinate
     * type. The answer arrives in onRegeocodeSearched.
     */
    private void reverseGeocode(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 20, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field holds focus.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        // The HUD is dismissed before the error code is checked, so it closes on success and
        // failure alike.
        progressHud.dismiss();
        Log.d("frqMapsGG", "搜索成功");

        if (errorCode == 1000) {
            addressList.clear();
            Log.d("onLocationChanged222---", "" + new Gson().toJson(poiResult));

            List<PoiItem> poiItems = poiResult.getPois();
            // Each PoiItem becomes one AddressBean of longitude, latitude, title and snippet. The
            // last field joins the city name and getAdName, e.g. 杭州市 and 西湖区 give 杭州市西湖区.
            for (PoiItem poiItem : poiItems) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                double longitude = latLonPoint.getLongitude();
                double latitude = latLonPoint.getLatitude();
                String title = poiItem.getTitle();
                String adName = poiItem.getSnippet();

                String cityName = poiItem.getCityName();
                String adCode = poiItem.getAdName();
                String result = cityName + adCode;
                AddressBean data = new AddressBean(longitude, latitude, title, adName, result);
                addressList.add(data);
            }
            // Setting the adapter here attaches it on the first result; the list is then handed
            // over and redrawn.
            searchList.setAdapter(addressAdapter);
            addressAdapter.setItems(addressList);
            addressAdapter.notifyDataSetChanged();
            moveCameraToFirstPoi(poiResult);

        } else {
            Log.d("onLocationChanged222---", "fail");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Centres on the first POI at zoom 17. An empty result list leaves the camera where it was.
     */
    private void moveCameraToFirstPoi(PoiResult poiResult) {
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        if (poiItems.size() > 0) { // 检查是否至少有一个POI结果
            PoiItem firstPoiItem = poiItems.iterator().next(); // 获取第一个POI结果
            LatLonPoint latLonPoint = firstPoiItem.getLatLonPoint(); // 获取位置
            double longitude = latLonPoint.getLongitude();
            double latitude = latLonPoint.getLatitude();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));

        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
        // Only error code 1000 with a non-empty formatted address goes on to a POI search, which
        // uses the whole address as its keyword. Any other outcome is ignored and leaves the list
        // unchanged.
        if (errorCode == 1000) {
            String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            if (!TextUtils.isEmpty(formatAddress)) {
                Log.d("onLocationChanged333---", "222");

                PoiSearch.Query query = new PoiSearch.Query(formatAddress, "", "");
                query.setPageSize(30);
                query.setPageNum(0);
                PoiSearch poiSearch = null;
                try {
                    poiSearch = new PoiSearch(this, query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
                hideSoftInput(this);

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    private Marker pinMarker; // 图钉标记

    /**
     * The gps drawable is decoded only when the first marker is created; later taps just
     * reposition that marker before the camera animates to it.
     */
    private void updateMarker(LatLng latLng) {
        if (marker != null) {
            marker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
        } else {
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.gps);
            marker = aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon)));
        }
        animateToPoint(latLng);
    }

    /**
     * Animates to zoom 16 with no tilt or bearing. This differs from the immediate zoom 17 jumps
     * used after a fix or a search.
     */
    private void animateToPoint(LatLng latLng) {
        // 创建一个移动到指定位置的动画
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 16, 0, 0));
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Reached only from the permission callback, after the location SDK's consent calls. Any
     * AMapException, e.g. from the GeocodeSearch constructor, propagates to that callback.
     */
    private void initMap(Bundle savedInstanceState) throws AMapException {//初始化6、
        // The search SDK, a jar of its own in this build, takes the same privacy consent.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // mapView.onCreate must run before getMap.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);
        //地图显示设置
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //获取UI控制器
        UiSettings uiSettings = aMap.getUiSettings();
        // The location source is set before setMyLocationEnabled(true), because enabling the layer
        // makes the map call activate on this activity.
        aMap.setLocationSource(this);
        //隐藏高德地图自带的定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);

        // Map taps are routed to onMapClick, which starts the reverse-geocode chain.
        aMap.setOnMapClickListener(this);

        Log.d("frqMapsGG", "166");

        // 初始化逆地理编码监听器
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        addressList = new ArrayList<>();
        addressAdapter = new AddressListAdapter2(this, addressList);
        // The range text is read when the row is tapped, so the last minus or plus change is what
        // gets posted. finish runs even when the position is out of range.
        addressAdapter.setItemClickListener(new AddressListAdapter2.OnAddressClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < addressList.size()) {
                    AddressBean addressBean = addressList.get(position);
                    addressBean.setRange(rangeText.getText().toString());
                    EventBus.getDefault().post(addressBean);

                }
                finish();
            }
        });
    }
    /**
     * The method parameter below shadows this field; the callbacks use the parameter.
     */
    private Bundle savedInstanceState;
    //定位权限申请
    @SuppressLint("CheckResult")
    private void requestLocationPermission(Bundle savedInstanceState) {
        // needPrivacyCheck starts false, so unless it is changed the second branch runs.
        if (AppFlags.enabled&&needPrivacyCheck) {
            // requestEach emits one Permission per entry, delivered on the main thread, so this
            // consumer runs once for each permission.
            new RxPermissions(this).requestEach(LOCATION_PERMISSIONS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // When ClickThrottle2.isDelayElapsed() returns false, this grant
                                // is dropped and initMap does not run for this emission.
                                if (!ClickThrottle2.isDelayElapsed()) {
                                    return;
                                }
                                Log.d("frqMapsGG", "1");
                                // The location SDK's privacy consent must be recorded before
                                // initMap, because enabling the location layer there triggers
                                // activate, which constructs an AMapLocationClient.
                                AMapLocationClient.updatePrivacyShow(LocationAddressActivity.this, true, true);
                                AMapLocationClient.updatePrivacyAgree(LocationAddressActivity.this, true);
                                initMap(savedInstanceState);//初始化高德地图7、
                                initData();

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // When the system says a rationale should be shown, the request is
                                // issued again and a toast asks the user to enable location.
                                requestLocationPermission(savedInstanceState);
                                DialogUtils.showShortToast(LocationAddressActivity.this, "请开启定位权限");
                            } else {
                                Log.d("frqMapsGG", "3");
                            }
                        }
                    });
        }
        else {
            // request emits a single Boolean, true only when every listed permission is granted. A
            // denial shows a toast, and the map is never set up.
            new RxPermissions(this)
                    .request(LOCATION_PERMISSIONS)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                if (!ClickThrottle2.isDelayElapsed()) {
                                    return;
                                }
                                Log.d("frqMapsGG", "1");
                                Log.d("frqMapsGG", "1");
                                AMapLocationClient.updatePrivacyShow(LocationAddressActivity.this, true, true);
                                AMapLocationClient.updatePrivacyAgree(LocationAddressActivity.this, true);
                                initMap(savedInstanceState);//初始化高德地图7、
                                initData();
                            } else {
                                DialogUtils.showShortToast(LocationAddressActivity.this, "请开启定位权限");
                            }
                        }
                    });
        }
    }

    /**
     * Chooses between the per-permission request branch and the single combined request in
     * requestLocationPermission.
     */
    private boolean needPrivacyCheck=false;

    private String provinceName;
    private String cityName;
    private String districtName;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * Set by a location fix, by the district step of the picker and by the SwitchCityActivity
     * result. It limits keyword searches and feeds the city label.
     */
    private String selectedCity = "";

    private View procedure_line;
    BreadcrumbAdapter procedureAdapter;
    private ArrayList<ArrayList<String>> cityNames;//显示弹窗的数据，城市名称
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;
    /**
     * Positions chosen at each picker level; they index into provinceList, cityNames and
     * areaNames.
     */
    private int provinceIndex, cityIndex, areaIndex;//选中的省、市、区
    CityAdapter cityAdapter;
    /**
     * Breadcrumb shown in the picker: a tapped province, city or district, followed by a prompt
     * for the next level.
     */
    List<String> selectedPath;
    private View constPopularCities;
    private String pendingCity = "";
    private GridView gvPopularCitiesList;
    /**
     * Labels of the popular-city grid. The switch in showCityPicker maps each grid position to a
     * province index and city index.
     */
    private String[] popularCities = {"北京", "上海", "广州", "深圳", "杭州", "南京", "苏州", "天津",
            "武汉", "长沙", "重庆", "成都"};
    /**
     * Picker level the next list tap applies to: 1 for province, 2 for city, 3 for district.
     */
    private int selectIndex = 1;
    private String logTag = "frq_AddEmployeeActivity";
    private AlertDialog cityDialog;

    /**
     * Wires the keyboard's search action to searchPoiByInput; it runs after initMap, from the
     * permission callback.
     */
    private void initData() {//初始化数据7、
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The HUD is shown before the search; searchPoiByInput dismisses it at once for an
                // empty keyword. Returning true only for the search action leaves other editor
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    progressHud.show();
                    try {
                        searchPoiByInput();
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * PickerUtils fills the three lists in place on a new thread. showCityPicker reads them by
     * index, so it relies on this load having finished.
     */
    private void loadCityDataAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadDefaultCityData (
                        LocationAddressActivity.this,
                        provinceList,
                        cityNames,
                        areaNames
                );
            }
        }).start();
    }

    /**
     * Keyword searches are limited to selectedCity. An empty keyword sends no search and
     * dismisses the HUD shown by the caller.
     */
    private void searchPoiByInput() throws AMapException {
        // An empty keyword skips the search and closes the HUD; any other text is searched within
        // selectedCity.
        String keyword = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            Log.d("onLocationChanged222---", "222");

            PoiSearch.Query query = new PoiSearch.Query(keyword, "", selectedCity);
            query.setPageSize(30);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            hideSoftInput(this);
        } else {
            progressHud.dismiss();
        }
    }

    /**
     * Builds the draggable picker dialog. Province names are copied from provinceList when the
     * dialog opens.
     */
    private void showCityPicker() {
        VerticalScrollConstrainLayout popup = (VerticalScrollConstrainLayout) DialogUtils.inflateLayout(this, R.layout.pop_choose_address);
        ScrollView sv_city_list = popup.findViewById(R.id.sv_city_list);
        RecyclerView procedure_recycler = popup.findViewById(R.id.rv_select_procedure);
        RecyclerView searchCities = popup.findViewById(R.id.rv_city_list);
        constPopularCities = popup.findViewById(R.id.g_popular_cities);
        gvPopularCitiesList = popup.findViewById(R.id.gv_popular_cities_list);
        procedure_line = popup.findViewById(R.id.v_line_select_procedure);

        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames.add(provinceList.get(i).getName());
        }

        selectedPath = new ArrayList<>();

        procedureAdapter = new BreadcrumbAdapter(this, selectedPath);
        procedureAdapter.setItemListener(new BreadcrumbAdapter.BreadcrumbClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A breadcrumb tap goes back to that level. Position 0 shows the provinces again,
                // with the popular grid; 1 shows the cities of provinceIndex; anything else shows
                // the districts of the chosen city. The saved index re-highlights the earlier
                // choice.
                if (position == 0) {
                    constPopularCities.setVisibility(View.VISIBLE);
                    cityAdapter.setSelectedPosition(provinceIndex);
                    cityAdapter.setCities(provinceNames);
                    selectIndex = 1;
                } else if (position == 1) {
                    constPopularCities.setVisibility(View.GONE);
                    cityAdapter.setSelectedPosition(cityIndex);
                    cityAdapter.setCities(cityNames.get(provinceIndex));
                    selectIndex = 2;
                } else {
                    constPopularCities.setVisibility(View.GONE);
                    cityAdapter.setSelectedPosition(areaIndex);
                    cityAdapter.setCities(areaNames.get(provinceIndex).get(cityIndex));
                    selectIndex = 3;
                }
            }
        });
        procedure_recycler.setAdapter(procedureAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        procedure_recycler.setLayoutManager(layoutManager);

        PickerOptionAdapter gvPopularCitiesAdapter = new PickerOptionAdapter(this, null, popularCities);
        gvPopularCitiesAdapter.setItemListener(new PickerOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Grid position picks fixed indices into the loaded data, e.g. position 3 calls
                // selectCity(18, 2), the third city of province 18. It relies on the data keeping
                // that order.
                switch (position) {
                    case 0:
                        selectCity(0, 0);
                        break;
                    case 1:
                        selectCity(8, 0);
                        break;
                    case 2:
                        selectCity(18, 0);
                        break;
                    case 3:
                        selectCity(18, 2);
                        break;
                    case 4:
                        selectCity(10, 0);
                        break;
                    case 5:
                        selectCity(9, 0);
                        break;
                    case 6:
                        selectCity(9, 4);
                        break;
                    case 7:
                        selectCity(1, 0);
                        break;
                    case 8:
                        selectCity(16, 0);
                        break;
                    case 9:
                        selectCity(17, 0);
                        break;
                    case 10:
                        selectCity(21, 0);
                        break;
                    case 11:
                        selectCity(22, 0);
                        break;
                }
            }
        });
        gvPopularCitiesList.setAdapter(gvPopularCitiesAdapter);

        cityAdapter = new CityAdapter(this, provinceNames);
        cityAdapter.setItemClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(View view, int position) {
                cityAdapter.setSelectedPosition(99999);
                procedure_line.setVisibility(View.VISIBLE);
                // Moves through the three levels. Tapping a province sets level 2 with breadcrumb
                // [province, 请选择城市]. Tapping a city sets level 3 with [province, city, 请选择区/县].
                // Tapping a district closes the dialog and resets to level 1.
                if (selectIndex == 1) {
                    provinceIndex = position;
                    provinceName = provinceList.get(position).getName();
                    provinceCode = provinceList.get(position).getCode();
                    // 省份被点击，显示对应城市列表
                    ArrayList<String> cities = cityNames.get(position);
                    cityAdapter.setCities(cities);
                    selectIndex = 2; // 更新选择索引
                    // 更新面包屑列表
                    selectedPath.clear();
                    selectedPath.add(provinceName);
                    selectedPath.add("请选择城市");
                    procedureAdapter.setItems(selectedPath);
                    constPopularCities.setVisibility(View.GONE);
                    searchCities.smoothScrollToPosition(0);
                } else if (selectIndex == 2) {
                    cityIndex = position;
                    cityName = cityNames.get(provinceIndex).get(position);
                    cityCode = provinceList.get(provinceIndex).getCity().get(position).getCode();
                    // 城市被点击，显示对应地区列表
                    ArrayList<String> areas = areaNames.get(provinceIndex).get(position);
                    cityAdapter.setCities(areas);
                    selectIndex = 3; // 更新选择索引
                    // 更新面包屑列表
                    selectedPath.clear();
                    selectedPath.add(provinceName);
                    selectedPath.add(cityName);
                    selectedPath.add("请选择区/县");
                    procedureAdapter.setItems(selectedPath);

                    searchCities.smoothScrollToPosition(0);
                } else {
                    areaIndex = position;
                    // 地区被点击，选择完成
                    districtName = areaNames.get(provinceIndex).get(cityIndex).get(position);
                    areaCode = provinceList.get(provinceIndex).getCity().get(cityIndex).getArea().get(position).getCode();
                    // 更新面包屑列表
                    selectedPath.clear();
                    selectedPath.add(provinceName);
                    selectedPath.add(cityName);
                    selectedPath.add("全部");
                    procedureAdapter.setItems(selectedPath);
                    selectIndex = 1; // 重置选择索引
                    cityDialog.dismiss();
                    // The label and search city take the chosen city, not the district. Its name
                    // is shortened the same way as after a fix.
                    selectedCity = "" + cityName;
                    if (selectedCity.contains("市")) {
                        addressText.setText("" + selectedCity.substring(0, selectedCity.length() - 1));
                    } else {
                        addressText.setText("" + selectedCity);
                    }
                }
                Log.d("frqCity", provinceName + " " + cityName + " " + districtName);
            }
        });
        searchCities.setAdapter(cityAdapter);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchCities.setLayoutManager(searchLayoutManager);
        searchCities.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(logTag, "--------------------------------------");

                // The second check always runs after the first and always sets the flag, so the
                // dialog ends up scrollable only while the list sits at its top.
                if (searchCities.canScrollVertically(1)) { //向上滑

                    Log.i(logTag, "direction 1: true");

                } else {
                    popup.setScrollable(false);
                    Log.i(logTag, "direction 1: false");

                }
                if (searchCities.canScrollVertically(-1)) { //向下滑

                    Log.i(logTag, "direction -1: true");
                    popup.setScrollable(false);
                } else {
                    popup.setScrollable(true);
                    Log.i(logTag, "direction -1: false");

                }
            }
        });
        // The dialog returned here is handed to the popup, along with the list and scroll view it
        // coordinates dragging with.
        cityDialog = DialogUtils.showAnimatedDraggableDialog(this, popup);
        popup.setDialog(cityDialog);
        popup.setRecyclerView(searchCities);
        popup.setContentScrollView(sv_city_list);
    }

    /**
     * Jumps straight to the district list of the given province and city, leaving the picker as if
     * both taps had been made.
     */
    private void selectCity(int provinceIndex, int cityIndex) {
        procedure_line.setVisibility(View.VISIBLE);
        cityAdapter.setSelectedPosition(99999);
        this.provinceIndex = provinceIndex;
        provinceName = provinceList.get(provinceIndex).getName();
        provinceCode = provinceList.get(provinceIndex).getCode();
        constPopularCities.setVisibility(View.GONE);
        this.cityIndex = cityIndex;
        cityName = cityNames.get(provinceIndex).get(cityIndex);
        cityCode = provinceList.get(provinceIndex).getCity().get(cityIndex).getCode();
        ArrayList<String> areas = areaNames.get(provinceIndex).get(cityIndex);
        cityAdapter.setCities(areas);
        selectIndex = 3; // 更新选择索引
        // 更新面包屑列表
        selectedPath.clear();
        selectedPath.add(provinceName);
        selectedPath.add(cityName);
        selectedPath.add("请选择区/县");
        procedureAdapter.setItems(selectedPath);
    }

    /**
     * Fills the full province, city and district choice at once and highlights the district.
     * selectIndex stays 3, so the next list tap is still taken as a district pick.
     */
    private void selectDistrict(int provinceIndex, int cityIndex, int districtIndex) {
        procedure_line.setVisibility(View.VISIBLE);
        cityAdapter.setSelectedPosition(99999);
        this.provinceIndex = provinceIndex;
        provinceName = provinceList.get(provinceIndex).getName();
        provinceCode = provinceList.get(provinceIndex).getCode();
        constPopularCities.setVisibility(View.GONE);
        this.cityIndex = cityIndex;
        cityName = cityNames.get(provinceIndex).get(cityIndex);
        cityCode = provinceList.get(provinceIndex).getCity().get(cityIndex).getCode();
        selectIndex = 3; // 更新选择索引

        districtName = areaNames.get(this.provinceIndex).get(cityIndex).get(districtIndex);
        areaCode = provinceList.get(this.provinceIndex).getCity().get(cityIndex).getArea().get(districtIndex).getCode();
        ArrayList<String> areas = areaNames.get(provinceIndex).get(cityIndex);
        cityAdapter.setSelectedPosition(districtIndex);
        cityAdapter.setCities(areas);
        // 更新面包屑列表
        selectedPath.clear();// 更新面包屑列表
        selectedPath.add(provinceName);
        selectedPath.add(cityName);
        selectedPath.add(districtName);
        procedureAdapter.setItems(selectedPath);

        this.areaIndex = districtIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns early, e.g. when SwitchCityActivity finishes without setting a
        // result.
        if (data == null) {
            return;
        }
        if (requestCode == 0) {
            // Reads the city name from the cityName extra. The label is shortened as elsewhere,
            // and the name becomes both the limit for later keyword searches and the keyword for
            // the POI search below.
            selectedCity = data.getStringExtra("cityName");
            if (selectedCity.contains("市")) {
                addressText.setText("" + selectedCity.substring(0, selectedCity.length() - 1));
            } else {
                addressText.setText("" + selectedCity);
            }
            // This search sets no city filter and shows no HUD; its results replace the address
            // list in onPoiSearched.
            if (!TextUtils.isEmpty(selectedCity)) {
                Log.d("onLocationChanged222---", "2222");
                PoiSearch.Query query = new PoiSearch.Query(selectedCity, "", "");
                query.setPageSize(30);
                query.setPageNum(0);
                PoiSearch poiSearch = null;
                try {
                    poiSearch = new PoiSearch(this, query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
                hideSoftInput(this);
            }
        }
    }
}
