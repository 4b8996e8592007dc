/*
 * Lets the user assemble a list of clock-in places and hand the checked ones back to the caller.
 * Places come from a JSON "data" extra parsed into SaveGroup, and from AddressBean events posted
 * on EventBus after the add button opens LocationAddressActivity. Taps in PlaceAdapter toggle or
 * remove entries, and the confirm button reflects whether anything is still selected. Confirming
 * returns the checked places in a SaveGroup with result code 2. A second path, driven through
 * NetPresenter, lists attendance groups and deletes them; onResult2 routes those responses by
 * type, and a successful delete reloads the list.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.tool.bean.AddressBean;
import com.zenvevia.jizhang.jizhang.tool.bean.AttendanceManagementBean;
import com.zenvevia.jizhang.jizhang.tool.bean.NoDataBean;
import com.zenvevia.jizhang.jizhang.tool.bean.SaveGroup;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity2;
import app.net.PaymentApi;
import presenter.bridge.NetPresenter;
import app.ui.adapter3.AttendanceGroupAdapter;
import app.ui.adapter3.PlaceAdapter;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.AppState;
import app.util.DebouncedClickListener;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInAddressActivity extends BaseActivity2 implements View.OnClickListener, PaymentApi.ResultListener {
    public NetPresenter presenter;
    public boolean createMode;
    /**
     * When true, the add and confirm buttons are hidden and place taps are ignored, leaving the
     * list read-only.
     */
    public boolean preview;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    public InterceptTouchConstrainLayout interceptLayout;
    /**
     * Raw JSON of a SaveGroup taken from the launching intent; may be null.
     */
    public String data;
    /**
     * Shared by PlaceAdapter, the tap listener, the EventBus handler and confirm, so every
     * mutation must be followed by notifyDataSetChanged.
     */
    public ArrayList<SaveGroup.PlaceListDTO> placeList;
    /**
     * Recomputed from scratch after each tap rather than adjusted incrementally.
     */
    public int checkedCount;
    public PlaceAdapter placeAdapter;
    public AttendanceManagementBean.DataBean.RecordsBean record;

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Returns silently when the response or its message is null; only code 0 installs the group
     * adapter, which replaces whatever adapter the RecyclerView held, including the place list.
     */
    private void handleAttendance(Object result) {
        AttendanceManagementBean bean = (AttendanceManagementBean) result;
        if (bean == null || bean.getMsg() == null) {
            return;
        }
        if (bean.getCode() == 0) {
            List<AttendanceManagementBean.DataBean.RecordsBean> records = bean.getData().getRecords();
            AttendanceGroupAdapter adapter = new AttendanceGroupAdapter(this, records, 0);
            adapter.setActionListener(new AttendanceGroupAdapter.OnGroupActionListener() {
                @Override
                public void onGroupAction(int action, int position) {
                    // Action 0 deletes the tapped group by its enterprise id; action 1 opens
                    // PunchtheclockActivity; other values do nothing.
                    if (action == 0) {
                        String enterpriseId = records.get(position).getEnterpriseId();
                        deleteGroup(enterpriseId);

                    } else if (action == 1) {
                        Intent intent = new Intent(ClockInAddressActivity.this, PunchtheclockActivity.class);
                        ActivityNavigator.startIntentSlideIn(intent, ClockInAddressActivity.this);
                    }

                }
            });
            recyclerView.setAdapter(adapter);

        }
    }


    /**
     * Requires initViews to have read data and preview first. With null data the list stays empty
     * and confirm starts disabled; otherwise it is enabled even if none of the parsed places are
     * checked.
     */
    private void initPlaces() {
        placeList = new ArrayList<>();
        if (data != null) {
            Gson gson = new Gson();
            SaveGroup saveGroup = gson.fromJson(data, SaveGroup.class);
            placeList.addAll(saveGroup.getPlaceList());
        }
        if (placeList.size() == 0) {
            setConfirmEnabled(false);
        } else {
            setConfirmEnabled(true);
        }
        placeAdapter = new PlaceAdapter(this, placeList);
        placeAdapter.setEditable(preview);
        placeAdapter.setListener(new PlaceAdapter.PlaceClickListener() {
            @Override
            public void onPlaceClick(View view, int index) {
                if (preview) {
                    return;
                }
                // The view tag selects the action: "9" removes the row, "0" unchecks it, and any
                // other tag checks it. So a tap tagged "1" on row 2 sets row 2 checked.
                String tag = String.valueOf(view.getTag());
                if (tag.equals("9")) {
                    placeList.remove(index);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    //选中/取消选中
                    if (tag.equals("0")) {
                        placeList.get(index).setCheck(false);
                    } else {
                        placeList.get(index).setCheck(true);
                    }
                    placeAdapter.notifyDataSetChanged();
                }
                // After removal or toggling, confirm is enabled only if at least one place is
                // checked, e.g. three places with none checked gives checkedCount 0 and a disabled
                // button.
                if (placeList.size() == 0) {
                    setConfirmEnabled(false);
                } else {
                    checkedCount = 0;
                    for (int i = 0; i < placeList.size(); i++) {
                        if (placeList.get(i).isCheck() == true) {
                            checkedCount++;
                        }
                    }
                    if (checkedCount == 0) {
                        setConfirmEnabled(false);
                    } else {
                        setConfirmEnabled(true);
                    }
                }
            }
        });
        recyclerView.setAdapter(placeAdapter);
    }

    /**
     * The enterprise id from UserPrefs is appended as a query parameter; the response is delivered
     * to onResult2 as an AttendanceManagementBean.
     */
    private void requestGroupList() {
        String params = "?enterpriseId=" + UserPrefs.getEnterpriseId(this);
        presenter.startRequest(this, null, "https://api.app.example/attendance" + ApiEndpoints.attendanceGroupListPath + params, AttendanceManagementBean.class, "GET");
    }


    /**
     * Listeners are attached before the intent extras are read, but initPlaces runs last because
     * it depends on data and preview.
     */
    private void initViews() {
        interceptLayout = findViewById(R.id.cl_group);
        interceptLayout.setActivity(this);
        recyclerView = findViewById(R.id.rv_list);
        confirmButton = findViewById(R.id.tv_sure);
        findViewById(R.id.tv_add).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(ClockInAddressActivity.this, LocationAddressActivity.class);
                intent.putExtra("query", true);
                ActivityNavigator.startIntentSlideIn(intent, ClockInAddressActivity.this);
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Guards the empty list with a toast; a non-empty list with nothing checked still
                // proceeds and returns an empty place list.
                if (placeList.size() == 0) {
                    PopWindowUtils.showShortToast(ClockInAddressActivity.this, "请选择员工");
                    return;
                }
                // Only checked places are copied, so unchecked entries are dropped from the
                // result.
                ArrayList<SaveGroup.PlaceListDTO> newList = new ArrayList<>();
                for (int i = 0; i < placeList.size(); i++) {
                    if (placeList.get(i).isCheck() == true) {
                        newList.add(placeList.get(i));
                    }
                }
                SaveGroup group = new SaveGroup();
                group.setPlaceList(newList);
                // The launching intent is reused as the result carrier, with the SaveGroup stored
                // under "str".
                Intent intent = getIntent();
                intent.putExtra("str", group);
                setResult(2, intent);
                finish();
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        createMode = getIntent().getBooleanExtra("create", false);
        preview = getIntent().getBooleanExtra("preview", false);
        data = getIntent().getStringExtra("data");
        if (preview) {
            findViewById(R.id.tv_add).setVisibility(View.GONE);
            findViewById(R.id.tv_sure).setVisibility(View.GONE);
        }
        initPlaces();
    }

    /**
     * When AppState.useCustomLayout is set, the confirm button gets a 64dp height and no bottom
     * margin; otherwise the layout's values stand.
     */
    private void adjustConfirmButton() {
        if (AppState.useCustomLayout) {
            TextView confirmButton = findViewById(R.id.tv_sure);
            ConstraintLayout.LayoutParams confirmParams =
                    (ConstraintLayout.LayoutParams) confirmButton.getLayoutParams();
            confirmParams.height = (int) getResources().getDimension(R.dimen.dp_64);
            confirmParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
            confirmButton.setLayoutParams(confirmParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clock_in_address);
        // Registered before initViews, so events can arrive before placeAdapter exists;
        // handleAddressEvent ignores them in that case.
        EventBus.getDefault().register(this);
        presenter = new NetPresenter(this);
        initViews();
        adjustConfirmButton();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate so the bus
        // holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The id is concatenated directly onto the delete path; the reply arrives in onResult2 as a
     * NoDataBean.
     */
    private void deleteGroup(String str) {
        presenter.startRequest(this, null, "https://api.app.example/attendance" + ApiEndpoints.deleteGroupPath + str, NoDataBean.class, "GET");
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResult2(Object result) {
        // 确保在主线程更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 处理API请求结果，更新UI
                if (result instanceof AttendanceManagementBean) {
                    handleAttendance(result);
                } else if (result instanceof NoDataBean) {
                    handleNoDataResult(result);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddressEvent(AddressBean bean) {
        Log.d("frqPop", "0");
        if (placeAdapter != null) {
            if (bean != null) {
                Log.d("frqPop", "1");
                SaveGroup.PlaceListDTO dto = new SaveGroup.PlaceListDTO();
                dto.setDimension(bean.getLatitude() + "");
                dto.setLongitude(bean.getLongitude() + "");
                dto.setRange(bean.getRange() + "");
                dto.setPlaceName(bean.getTitle() + "");
                dto.setPlaceDescribe(bean.getCity() + "");
                dto.setCheck(true);
                placeList.add(dto);
                // The list has just grown, so this branch always enables confirm.
                if (placeList.size() == 0) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(true);
                }
                placeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors handleAttendance's null checks; on code 0 the group list is requested again so the
     * screen reflects the deletion.
     */
    private void handleNoDataResult(Object result) {
        NoDataBean bean = (NoDataBean) result;
        if (bean == null || bean.getMsg() == null) {
            return;
        }
        if (bean.getCode() == 0) {
            requestGroupList();
        }
    }

    /**
     * Disabled state keeps the button visible at 40% opacity but unclickable; enabled restores
     * full opacity.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmButton.setClickable(true);
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setClickable(false);
            confirmButton.setAlpha(0.4f);
        }
    }
}
