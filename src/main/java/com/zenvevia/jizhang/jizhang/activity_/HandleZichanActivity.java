/*
 * Lets the user dispose of one fixed-asset record, passed in as the "id" extra, either by
 * scrapping it or by transferring it for an amount paid into a chosen account. On creation the
 * screen wires the two option tabs, the confirm button and the account row. It also starts the
 * company query that fills the account list and binds the amount field to the in-app safe
 * keyboard. The fields dealType, shoukuanType, bankcardId and bankList are shared state: the
 * option tabs, the company response and the account picker write them, and the confirm dialog
 * reads them when it submits. A successful submission returns result code 1 and closes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryMyCompanyInfo;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.ItemAdapter;
import app.util.UserPrefs;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.dialog.SafeKeyboard;
import app.util.dialog.SafeKeyboardHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 处理资产页面
 */
public class HandleZichanActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read by the confirm button, which requires an amount only when this is "1", and sent
     * unchanged as the dealType parameter.
     */
    public String dealType = "2";//1：转让  2：报废  默认是2         前端默认是报废的
    public String recordId;
    public SafeKeyboardHelper keyboard;
    public TextView bankNameText;
    /**
     * Receipt type sent with the deal: "11" when the cash entry is selected and "14" for a bank
     * account; null until the company query succeeds.
     */
    public String shoukuanType;
    /**
     * The company's bank accounts with a cash entry appended last; null until the company query
     * succeeds, which the account picker checks before it opens.
     */
    public List<BankListDetail_> bankList;
    /**
     * Card id of the selected entry, set together with shoukuanType by the company response and by
     * the picker.
     */
    public String bankcardId;
    public AlertDialog payWayDialog;
    /**
     * Held in a field so that the button inside the confirm dialog can dismiss the dialog it
     * belongs to.
     */
    public AlertDialog dialog;
    public String logTag = "dev_HandleZichanActivity";
    public InterceptTouchConstrainLayout container;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zichan_handle_way);
        initData();
        initViews();
    }

    private void initData() {
        // Record to dispose of; sent as the "id" parameter and not checked here.
        recordId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        container = findViewById(R.id.handle_zichan_container);
        container.setActivity(this);
        findViewById(R.id.zichan_h_back).setOnClickListener(this);
        View maskView = findViewById(R.id.zichan_handle_mask);
        EditText sellNum = findViewById(R.id.zc_sell_num);
        maskView.setOnClickListener(this);
        bankNameText = findViewById(R.id.zc_bank_name);
        TextView sellText = findViewById(R.id.zc_sell);
        TextView destroyText = findViewById(R.id.zc_destroy_text);
        CheckBox destroyCheckbox = findViewById(R.id.zc_destroy_checkbox);
        CheckBox sellCheckbox = findViewById(R.id.zc_sell_checkbox);
        // The scrap and transfer handlers mirror each other, swapping colours, frames and
        // checkboxes, so a change to one needs the matching change in the other; scrap shows the
        // mask view and transfer hides it.
        destroyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealType = "2";
                destroyText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                sellText.setTextColor(getResources().getColor(R.color.text_gray_999));
                sellText.setBackgroundResource(R.drawable.shape_gray_corner_6);
                // In this layout st_bankl_btn carries the highlighted frame for scrap and the gray
                // one for transfer.
                findViewById(R.id.st_bankl_btn).setBackgroundResource(R.drawable.stroke_solid_blue_6);
                destroyCheckbox.setChecked(true);
                sellCheckbox.setChecked(false);
                PopWindowUtils.showView(maskView);
                PopWindowUtils.dismissSafeKeyboard(keyboard);
            }
        });
        sellText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealType = "1";
                sellText.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
                destroyText.setTextColor(getResources().getColor(R.color.text_gray_999));
                findViewById(R.id.st_bankl_btn).setBackgroundResource(R.drawable.shape_gray_corner_6);
                sellText.setBackgroundResource(R.drawable.stroke_solid_blue_6);
                destroyCheckbox.setChecked(false);
                sellCheckbox.setChecked(true);
                PopWindowUtils.hideView(maskView);
                PopWindowUtils.dismissSafeKeyboard(keyboard);
            }
        });
        findViewById(R.id.zc_hw_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when this button is tapped, so edits made while the confirm dialog is open
                // are not sent; scrap may submit an empty string.
                String amount = sellNum.getText().toString(); //出售金额
                if (TextUtils.isEmpty(amount) && dealType.equals("1")) {
                    PopWindowUtils.showShortToast(HandleZichanActivity.this, "金额未填写");
                    return;
                }
                // The dialog's button reads recordId, dealType, shoukuanType and bankcardId at
                // confirmation time, so they reflect the latest tab and picker choice.
                dialog = PopWindowUtils.showSureTopBottomDialog(HandleZichanActivity.this, "一旦确认，无法撤销", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(dialog);
                        submitAssetDeal(recordId, dealType, amount, shoukuanType, bankcardId);
                    }
                });
                PopWindowUtils.dismissSafeKeyboard(keyboard);
            }
        });
        findViewById(R.id.zc_receive_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPicker(bankList);
                PopWindowUtils.dismissSafeKeyboard(keyboard);
            }
        });
        // The query runs in the background; its callback fills bankList and the default account
        // later on the UI thread.
        loadCompanyInfo();
        LinearLayout keyboardPlace = findViewById(R.id.keyboardPlace);
        // The Done key closes the keyboard; the other click handlers here also close it around
        // their own action.
        keyboard = new SafeKeyboardHelper(
                this.getApplicationContext(),
                keyboardPlace,
                R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter,
                container,
                container,
                new SafeKeyboardHelper.KeyListener() {
                    @Override
                    public void onKey(int primaryCode) {
                        if (primaryCode == SafeKeyboard.KEYCODE_DONE) {
                            PopWindowUtils.dismissSafeKeyboard(keyboard);
                        }
                    }
                }
        );
        keyboard.bindEditText(sellNum);
    }

    /**
     * Posts the stored user and enterprise ids; on failure it only logs, so bankList stays null
     * and the picker shows its no-data toast.
     */
    private void loadCompanyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        String url = "https://api.bookkeeping.example/usermanager/enterprise-service/queryEnterpriseInfoForUser";
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                QueryMyCompanyInfo companyInfo = new HttpUtils<QueryMyCompanyInfo>().parseResponseAuth(response, QueryMyCompanyInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed parse or a response without data is handled as a failed
                        // query; a company without a bank list gets the cash entry alone.
                        if (companyInfo != null && companyInfo.getCode() == 0
                                && companyInfo.getData() != null) {
                            CompanyDetailInfo_ data = companyInfo.getData();
                            bankList = data.getBankList() != null ? data.getBankList() : new ArrayList<>();
                            // The cash entry goes last, so the picker treats the last position as
                            // cash.
                            bankList.add(new BankListDetail_().setBankName("企业库存现金收款"));
                            // The first entry becomes the default: a bank account if the company
                            // has one, otherwise the cash entry. With two accounts the list has 3
                            // entries and the default is the first account, type "14".
                            bankNameText.setText(bankList.get(0).getBankName());
                            bankcardId = bankList.get(0).getBankcardId();
                            // only the cash entry is present
                            if (bankList.size() == 1) {
                                shoukuanType = "11";
                            } else {
                                shoukuanType = "14";
                            }
                        } else {
                            Toast.makeText(HandleZichanActivity.this, "查询信息失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        HttpUtils.postJsonLogin(this, params, url, "application/json; charset=utf-8", callback);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; the mask view also routes clicks here and nothing
        // happens.
        switch (v.getId()) {
            case R.id.zichan_h_back:
                finish();
                break;
        }
    }

    /**
     * The item listener reads the field bankList rather than this parameter; both are the same
     * list when called from the account row.
     */
    private void showBankPicker(List<BankListDetail_> bankList) {
        if (bankList == null) {
            PopWindowUtils.showShortToast(this, "未获取到银行数据");
            return;
        }
        VerticalScrollConstrainLayout layout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_tax_long_click);
        AlertDialog pickerDialog = DialogUtils.showAnimatedDraggableDialog(this, layout);
        layout.setAlertDialog(pickerDialog);
        RecyclerView recyclerView = layout.findViewById(R.id.tax_record_recycler);
        int curMonth = DateUtils.getCurrentMonth();
        Log.d(logTag, "month: " + curMonth);
        // Names are copied in list order, so an adapter position is also an index into bankList.
        List<String> bankNames = new ArrayList<>();
        for (int i = 0; i < bankList.size(); i++) {
            bankNames.add(bankList.get(i).getBankName());
        }
        ItemAdapter adapter = new ItemAdapter(bankNames, 69);
        recyclerView.setAdapter(adapter);
        ItemAdapter.OnItemClickListener itemClickListener = new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                PopWindowUtils.dismissAlertDialog(pickerDialog);
                bankNameText.setText(HandleZichanActivity.this.bankList.get(position).getBankName());
                bankcardId = HandleZichanActivity.this.bankList.get(position).getBankcardId();
                // The last position is the appended cash entry: with two accounts, position 2
                // gives "11" and positions 0 and 1 give "14".
                if (position == HandleZichanActivity.this.bankList.size() - 1) {
                    shoukuanType = "11";
                } else {
                    shoukuanType = "14";
                }
            }
        };
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Sends every value as a string in one map, with any value that is still null put in as is.
     */
    private void submitAssetDeal(String id, String dealType, String dealAmt, String shoukuanType, String bankcardId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(this));
        params.put("id", id);
        params.put("dealType", dealType);
        params.put("dealAmt", dealAmt);
        params.put("shoukuanType", shoukuanType);
        params.put("bankCardId", bankcardId);
        String url = "https://api.bookkeeping.example/manager/assetListDeal/gudingAssetDeal";
        HttpUtils.ResponseCallback responseCallback = new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ resultData = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response that does not parse leaves the screen unchanged; code 0
                        // returns result 1 to the caller and closes, any other code shows the
                        // server's message.
                        if (resultData != null) {
                            if (resultData.getCode() == 0) {
                                HandleZichanActivity.this.setResult(1);
                                finish();
                            } else {
                                PopWindowUtils.showShortToast(HandleZichanActivity.this, resultData.getMsg());
                            }
                        }
                    }
                });
            }
        };
        HttpUtils.postJson(this, params, url, responseCallback);
    }

    private void showPayWayPopup(List<BankListDetail_> bankList) {
        if (bankList == null) {
            PopWindowUtils.showShortToast(this, "未获取到银行数据");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay_way, null);
        RecyclerView recyclerView = view.findViewById(R.id.pop_pay_way_recycler);
        ItemAdapter adapter = new ItemAdapter(bankList, 36);
        ItemAdapter.OnItemClickListener listener = new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View itemView, int position) {
                PopWindowUtils.dismissAlertDialog(payWayDialog);
            }
        };
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        View cancelView = view.findViewById(R.id.pop_pay_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(payWayDialog);
            }
        });
        payWayDialog = PopWindowUtils.showDraggableDialog(this, view);
    }


}
