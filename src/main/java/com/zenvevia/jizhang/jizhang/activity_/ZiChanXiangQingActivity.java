/*
 * Shows the details of one fixed asset, which arrives as JSON in the launching intent, and offers
 * two ways to act on it. initData parses the JSON into asset before initView binds the views and
 * fills them from it, so these two calls must run in that order. A long press on the scroll area
 * opens HandleZichanActivity with request code 1, and any result for that request closes this
 * screen. showHandleWayPopup builds a destroy-or-sell popup, starts a company query that fills the
 * shared bankList and bankNameText, and attaches a secure keyboard to the sell-quantity field.
 * showBankListDialog then lists those banks.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.ZCListBean;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;
import app.util.dialog.SafeKeyboardHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Listens for its own long clicks and clicks, registered in initView, so onLongClick and onClick
 * receive events from the views set up there.
 */
public class ZiChanXiangQingActivity extends AppCompatActivity implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Log tag used when the company query fails.
     */
    public String tag = "dev_ZiChanXiangQingActivity";
    /**
     * Root layout of the screen; initView passes it this activity through setActivity.
     */
    public InterceptTouchConstrainLayout container;
    public View scrollView;
    /**
     * The popup and the two dialogs are kept in fields so that listeners created before them can
     * dismiss them later; each listener reads the field when it is clicked.
     */
    public PopupWindow handleWayPopup;
    public AlertDialog bankListDialog;
    public AlertDialog confirmDialog;
    public SafeKeyboardHelper safeKeyboard;
    /**
     * Assigned only inside showHandleWayPopup, before queryCompanyInfo starts, because the query
     * callback writes the first bank name into it.
     */
    public TextView bankNameText;
    /**
     * Stays null until a company query succeeds; showBankListDialog checks for null and shows a
     * toast instead of the dialog.
     */
    public List<BankListDetail_> bankList;
    /**
     * Parsed in initData from the "json" intent extra and read by showAssetInfo and onLongClick.
     */
    public ZCListBean.DataBean.ListBean asset;
    /**
     * Bound in initView; showAssetInfo fills the ones it needs from asset.
     */
    public TextView assetCodeText;
    public TextView assetKindText;
    public TextView assetNameText;
    public TextView recordDateText;
    public TextView departmentText;
    public TextView storePlaceText;
    public TextView assetNumText;
    public TextView assetUnitText;
    public TextView assetModeText;
    public TextView assetLifeText;
    public TextView usedLifeText;
    public TextView restLifeText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView depreciationWayText;
    public TextView residualRateText;
    public TextView monthDepreciationText;
    public TextView cumulativeDepreciationText;
    public TextView yearDepreciationText;
    public TextView startNumText;
    public TextView endNumText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since every findViewById there searches this layout.
        setContentView(R.layout.activity_zi_chan_xiang_qing);
        // Runs first because showAssetInfo, called at the end of initView, reads asset.
        initData();
        initView();
    }

    private void initData() {
        // The extra is expected to hold one JSON object whose fields match ListBean.
        String json = getIntent().getStringExtra("json");
        Gson jsonParser = new Gson();
        asset = jsonParser.fromJson(json, com.zenvevia.jizhang.jizhang.bean_.ZCListBean.DataBean.ListBean.class);
    }

    private void initView() {
        assetCodeText = findViewById(R.id.zc_code);
        assetKindText = findViewById(R.id.zc_kind);
        assetNameText = findViewById(R.id.zc_name);
        recordDateText = findViewById(R.id.zc_date);
        departmentText = findViewById(R.id.zc_department);
        storePlaceText = findViewById(R.id.zc_storage_loc);
        assetNumText = findViewById(R.id.zc_num);
        assetUnitText = findViewById(R.id.zc_unit);
        assetModeText = findViewById(R.id.zc_type_standard);
        assetLifeText = findViewById(R.id.zc_life);
        usedLifeText = findViewById(R.id.zc_used_life);
        restLifeText = findViewById(R.id.zc_rest_life);
        priceText = findViewById(R.id.zc_price);
        originalPriceText = findViewById(R.id.zc_original_price);
        depreciationWayText = findViewById(R.id.zc_old_way);
        residualRateText = findViewById(R.id.zc_pre_percent);
        monthDepreciationText = findViewById(R.id.zc_month_old_num);
        cumulativeDepreciationText = findViewById(R.id.zc_cumulate_old_num);
        yearDepreciationText = findViewById(R.id.zc_year_old_num);
        startNumText = findViewById(R.id.zc_start_num);
        endNumText = findViewById(R.id.zc_end_num);
        container = findViewById(R.id.zc_xiangqing_container);
        // Gives the container a reference to this activity.
        container.setActivity(this);

        scrollView = findViewById(R.id.zc_xq_scroll);

        // Long press on the scroll area goes to onLongClick; the back button goes to onClick.
        scrollView.setOnLongClickListener(this);
        findViewById(R.id.zc_top_back).setOnClickListener(this);

        // Called last, once every text view it writes to has been bound.
        showAssetInfo();
    }


    /**
     * 查询企业信息, 获取银行列表
     */
    private void queryCompanyInfo() {
        // The request body carries only the user id and enterprise id stored in UserPrefs.
        Map mapForCompanyDetail = new HashMap<>();
        mapForCompanyDetail.put("userId", UserPrefs.getUserId(this));
        mapForCompanyDetail.put("enterpriseId", UserPrefs.getEnterpriseId(this));

        // OkHttp runs these callbacks on a background thread, so onResponse switches to the UI
        // thread before touching views or bankList.
        HttpUtils.postJsonLogin(this, mapForCompanyDetail,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfoForUser",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull IOException e) {
                        // A failure is only logged, so bankList keeps its earlier value, which is
                        // null if no query has succeeded yet.
                        Log.d(tag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                        HttpUtils<QueryMyCompanyInfo> httpUtils = new HttpUtils<QueryMyCompanyInfo>();
                        // Parsed on the background thread; only the finished object is handed to
                        // the UI runnable.
                        final QueryMyCompanyInfo companyInfo = httpUtils.parseResponseAuth(response, QueryMyCompanyInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A code of 0 is treated as success; any other code shows the
                                // "query failed, try later" toast.
                                if (companyInfo.getCode() == 0) {
                                    CompanyDetailInfo_ data = companyInfo.getData();
                                    bankList = data.getBankList();
                                    // Appends an "enterprise cash on hand receipt" entry, so after
                                    // a success the list always has at least one item and get(0)
                                    // below is valid. For example, two banks from the server give
                                    // three entries and the first bank is shown; an empty server
                                    // list shows the cash entry.
                                    bankList.add(new BankListDetail_().setBankName("企业库存现金收款"));
                                    bankNameText.setText(bankList.get(0).getBankName());
                                } else {
                                    Toast.makeText(ZiChanXiangQingActivity.this,
                                            "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Copies the asset's fields into the text views in the listed order. For the record date, only
     * the part before the first space is kept, so a value shaped like "<day> <time>" shows just
     * "<day>", while a value with no space is shown whole. Kind and sub-kind are joined with a
     * hyphen, so "A" and "B" display as "A-B".
     */
    private void showAssetInfo() {
        //1. 资产编号
        assetCodeText.setText(asset.getAssetCode());
        //2. 资产大类-细类
        assetKindText.setText(asset.getAssetKindName() + "-" + asset.getAssetKindSecName());
        //3. 资产名称
        assetNameText.setText(asset.getAssetName());
        //4. 入库日期
        recordDateText.setText(asset.getAssetRecordDate().split(" ")[0]);
        //5. 使用部门
        departmentText.setText(asset.getAssetDepartmentName());
        //6. 存放地点
        storePlaceText.setText(asset.getStroePlace());
        //7. 数量
        assetNumText.setText(asset.getAssetNum());
        //8. 计量单位
        assetUnitText.setText(asset.getAssetUnit());
        //9. 规格型号
        assetModeText.setText(asset.getAssetMode());
        //10. 使用期限
        assetLifeText.setText(asset.getAssetLife());
        //11. 已使用期限
        usedLifeText.setText(asset.getAssetUsedLife());
        //12. 剩余期限
        restLifeText.setText(asset.getAssetShengyuLife());
        //13. 原价
        originalPriceText.setText(asset.getAssetInitPrice());
        //14. 折旧方法
        depreciationWayText.setText(asset.getZhejiuFangfaName());
        //15.预计净残率
        residualRateText.setText(asset.getYjjczl());
    }


    /**
     * Vibrates for 200 ms as feedback, then inflates the disposal layout and shows it as a popup.
     */
    private void showHandleWayPopup() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        // Cast to InterceptTouchConstrainLayout because setPopWindow is called on it below.
        final InterceptTouchConstrainLayout handleWayLayout =
                (InterceptTouchConstrainLayout) DialogUtils.inflate(this, R.layout.zichan_handle_way);

        handleWayLayout.findViewById(R.id.zichan_h_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissPopup(handleWayPopup);
            }
        });

        // The mask is shown when "destroy" is picked and hidden when "sell" is picked, so it
        // covers part of the popup only in destroy mode.
        final View maskView = handleWayLayout.findViewById(R.id.zichan_handle_mask);
        final EditText sellNumEdit = handleWayLayout.findViewById(R.id.zc_sell_num);

        // 遮罩层拦截点击
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Must be assigned before queryCompanyInfo runs at the end of this method, because the
        // query callback sets its text.
        bankNameText = handleWayLayout.findViewById(R.id.zc_bank_name);
        handleWayPopup = DialogUtils.showPopupWindow(this, handleWayLayout);
        // The layout receives the popup only after the popup has been created from it.
        handleWayLayout.setPopWindow(handleWayPopup);

        final TextView sellView = handleWayLayout.findViewById(R.id.zc_sell);
        final TextView destroyTextView = handleWayLayout.findViewById(R.id.zc_destroy_text);
        final CheckBox destroyCheckBox = handleWayLayout.findViewById(R.id.zc_destroy_checkbox);
        final CheckBox sellCheckBox = handleWayLayout.findViewById(R.id.zc_sell_checkbox);

        View.OnClickListener destroyListener;
        //销毁
        destroyTextView.setOnClickListener(destroyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destroy mode: highlights the destroy label, greys the sell label, outlines
                // st_bankl_btn in blue, checks only the destroy box and shows the mask.
                destroyTextView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sellView.setTextColor(getResources().getColor(R.color.text_gray_999));
                sellView.setBackgroundResource(R.drawable.shape_gray_corner_6);
                handleWayLayout.findViewById(R.id.st_bankl_btn).setBackgroundResource(R.drawable.stroke_solid_blue_6);
                destroyCheckBox.setChecked(true);
                sellCheckBox.setChecked(false);

                DialogUtils.showView(maskView);
            }
        });

        //出售
        sellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sell mode mirrors destroy mode: it swaps the colours and outlines, checks only
                // the sell box and hides the mask. Together the two handlers keep exactly one
                // checkbox checked.
                sellView.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                destroyTextView.setTextColor(getResources().getColor(R.color.text_gray_999));
                handleWayLayout.findViewById(R.id.st_bankl_btn).setBackgroundResource(R.drawable.shape_gray_corner_6);
                sellView.setBackgroundResource(R.drawable.stroke_solid_blue_6);

                destroyCheckBox.setChecked(false);
                sellCheckBox.setChecked(true);

                // After the mask is hidden, requestLayout asks the popup to lay itself out again.
                DialogUtils.hideView(maskView);
                handleWayLayout.requestLayout();
            }
        });

        handleWayLayout.findViewById(R.id.zc_hw_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first, then shows the "once confirmed, it cannot be undone"
                // dialog, whose button only dismisses that dialog.
                DialogUtils.dismissPopup(handleWayPopup);

                confirmDialog = DialogUtils.showConfirmDialog(ZiChanXiangQingActivity.this, "一旦确认，无法撤销", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(confirmDialog);
                    }
                });
            }
        });

        handleWayLayout.findViewById(R.id.zc_receive_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever bankList holds when tapped, so a tap before the query returns
                // reaches the null toast.
                showBankListDialog(bankList);
            }
        });

        // Started only after bankNameText is assigned, since the callback writes into it.
        queryCompanyInfo();

        // Looked up in the activity layout, not in the popup; the keyboard is shown in this area.
        LinearLayout keyboardPlace = findViewById(R.id.keyboardPlace);
        safeKeyboard = new SafeKeyboardHelper(getApplicationContext(), keyboardPlace,
                R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter, handleWayLayout, handleWayLayout, new SafeKeyboardHelper.KeyListener() {
            @Override
            public void onKey(int i) {
                // Key code -6 is the only key handled here, and it hides the keyboard.
                if (i == -6) {
                    safeKeyboard.hideKeyboard();
                }
            }
        });
        // Binding happens after the constructor returns, so the safeKeyboard field is already set
        // by the time the listener reacts to a key.
        safeKeyboard.bindEditText(sellNumEdit);
    }

    private void showBankListDialog(List<BankListDetail_> bankList) {
        if (bankList == null) {
            DialogUtils.showToast(this, "未获取到银行数据");
            return;
        }
        // Inflated with no parent because it becomes the content of a dialog.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView payWayView = popView.findViewById(R.id.pop_pay_way_recycler);

        ItemAdapter itemAdapter = new ItemAdapter(bankList, 36);
        itemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            // Tapping any bank closes the dialog.
            @Override
            public void onItemClick2(View v, int position) {
                DialogUtils.dismissDialog(bankListDialog);
            }
        });


        payWayView.setAdapter(itemAdapter);

        popView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(bankListDialog);
            }
        });

        // The dialog is stored here, after the listeners above were created; they read the field
        // when clicked, so by then they see this dialog.
        bankListDialog = DialogUtils.showViewDialog(this, popView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from onLongClick; the result code and data are ignored, so any
        // return from HandleZichanActivity closes this screen.
        if (requestCode == 1) {
            finish();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(this, HandleZichanActivity.class);
        // Only the asset id is passed on, not the full JSON this screen received.
        intent.putExtra("id", asset.getId());
        ActivityNavigator.startForResult(this, intent, 1);
        // Returns false, which by Android's contract leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered for clicks, and it closes the screen.
        if (v.getId() == R.id.zc_top_back) {
            finish();
        }
    }
}
