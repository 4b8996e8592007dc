/*
 * Lets a signed-in user either create a company or apply to join one by name, then carries a newly
 * created company into the main screen. Each path posts a JSON body with the stored user id
 * through HttpUtils.postJsonLogin and parses the reply in an OkHttp callback. Toast, preference
 * and navigation work is then moved onto the UI thread with runOnUiThread. Creation stores the
 * company name, company flag, admin flag and enterprise id, then calls loginUser with the mobile
 * and password from the launching intent; a successful login saves the session and opens
 * MainActivity. Joining first queries companies by the typed name, then sends applyToJoin for the
 * first match and ends in an info dialog.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CreateCompany_;
import com.zenvevia.jizhang.jizhang.bean_.JoinCompany_;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.Login_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import com.google.gson.Gson;
import app.pdf.BaseActivity;
import app.util.HttpUtils;
import app.ledger.core.common.util.PhoneUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Views and the suggestion popup are wired in onResume rather than onCreate, so the view fields
 * below stay null until the first resume.
 */
public class JoinCompanyActivity extends BaseActivity implements View.OnClickListener {

    public InterceptTouchConstrainLayout containerLayout;
    public EditText createCompanyEdit;
    public EditText companyNameEdit;

    public ListPopupWindow suggestionPopup;
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Backing list of suggestionAdapter; searchCompanies appends to it and the popup's item click
     * reads it by position, so both must keep using this same list object.
     */
    public List<String> suggestionNames;
    /**
     * Last company list returned by searchCompanies, written on the network callback thread and
     * read later on the UI thread.
     */
    public List<CompanyDetailInfo_> companyList;
    public String logTag = "app_JoinCompanyActivity";
    /**
     * Credentials from the launching intent, kept for the login that follows a successful company
     * creation; either is null when its extra is absent.
     */
    public String mobile;
    public String pw;

    /**
     * Info dialog shown after a join request; the dialog's own button dismisses it through this
     * field.
     */
    public AlertDialog dialog;

    /**
     * Called from onResume, so the extras are read again on every resume.
     */
    private void initData() {
        mobile = getIntent().getStringExtra("mobile");
        pw = getIntent().getStringExtra("pw");
    }
    /**
     * Sends the user id and the text of the shared company-name field as the new company's name,
     * exactly as typed, including an empty string.
     */
    private void createCompany(){

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("company", createCompanyEdit.getText().toString());
        HttpUtils.postJsonLogin(this, params,
                "https://api.ledger.example/usermanager/enterprise-service/creatEnterpriseInfo",
                "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // A network failure is only logged here; the user sees no message on this
                        // path.
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        CreateCompany_ info = new HttpUtils<CreateCompany_>().parseResponseAuth(response, CreateCompany_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result shows a generic server-error toast and stops
                                // before any preference is written.
                                if (info == null) {
                                    Toast.makeText(JoinCompanyActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Code 0 means success; any other code puts the server's msg into
                                // a failure toast.
                                if (info.getCode() == 0) {
                                    CompanyDetailInfo_ enterpriseInfo = info.getData().getEnterpriseInfo();
                                    Toast.makeText(JoinCompanyActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                                    UserPrefs.setCompanyName(JoinCompanyActivity.this, enterpriseInfo.getCompany());
                                    UserPrefs.setHasCompany(JoinCompanyActivity.this, true);
                                    // The creator is stored as admin with the value 1.
                                    UserPrefs.setIsAdmin(JoinCompanyActivity.this,1);
                                    UserPrefs.setEnterpriseId(JoinCompanyActivity.this,enterpriseInfo.getId());
                                    Log.d(logTag, "enterprise_id:" + enterpriseInfo.getId());

                                    // Logs in again with the intent's mobile and password; on
                                    // success loginUser saves the session and replaces this screen
                                    // with MainActivity, passing the company name stored just
                                    // above.
                                    loginUser(mobile,pw);
                                } else {
                                    Toast.makeText(JoinCompanyActivity.this, "公司创建失败:" + info.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }
                });

    }

    /**
     * Runs on every onResume, so listeners, the popup and the adapter are rebuilt each time the
     * screen returns to the front.
     */
    private void initViews() {
        containerLayout = findViewById(R.id.join_company_container);
        containerLayout.setActivity(this);
        findViewById(R.id.join_company_back).setOnClickListener(this);
        createCompanyEdit = findViewById(R.id.join_company_create_edit);
        // Both fields point at one EditText, so the create button and the join button read the
        // same typed name.
        companyNameEdit = createCompanyEdit;
        findViewById(R.id.join_company_create_btn).setOnClickListener(this);
        findViewById(R.id.join_company_tojoin_btn).setOnClickListener(this);

        suggestionPopup = new ListPopupWindow(this);
        suggestionPopup.setAnchorView(companyNameEdit);
        suggestionPopup.setModal(true);
        suggestionNames = new ArrayList<>();
        suggestionAdapter = new ArrayAdapter<String>(this, R.layout.textview_item, suggestionNames);
        // Picking a suggestion closes the popup and copies the name at that position in
        // suggestionNames into the field.
        suggestionPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                suggestionPopup.dismiss();
                companyNameEdit.setText(suggestionNames.get(position));
            }
        });
    }

    /**
     * The dismiss listener reads the dialog field at click time, so assigning the field after the
     * listener is set still works.
     */
    private void showInfoDialog() {
        View dialogView = PopWindowUtils.inflateLayout(this, R.layout.pop_img_view);
        dialogView.findViewById(R.id.pop_img_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissAlertDialog(dialog);
            }
        });
        dialog = PopWindowUtils.showCenterDialogFixed(this, dialogView);
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three buttons wired in initViews; back simply finishes the activity.
        switch (view.getId()) {
            case R.id.join_company_back:
                finish();
                break;
            case R.id.join_company_create_btn:
                createCompany();
                break;
            case R.id.join_company_tojoin_btn:
                // Joining takes two requests: this query resolves the typed name to company ids,
                // then applyToJoin sends the join request for one id.
                String companyName = companyNameEdit.getText().toString();
                Map<String, String> params = new HashMap<>();
                params.put("userId", UserPrefs.getUserId(this));
                params.put("enterpriseName", companyName);
                HttpUtils.postJsonLogin(this, params,
                        "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfo",
                        "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                        QueryCompanyInfo_ info = new HttpUtils<QueryCompanyInfo_>().parseResponseAuth(response, QueryCompanyInfo_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (info != null && info.getCode() == 0) {
                                    List<CompanyDetailInfo_> data = info.getData();
                                    // Only the first match is used; for example, if the query
                                    // returns three companies, only data.get(0)'s id is sent. An
                                    // empty list shows a not-found toast instead.
                                    if (data.size() > 0) {
                                        String companyId = data.get(0).getId();
                                        applyToJoin(companyId);
                                    } else {
                                        Toast.makeText(JoinCompanyActivity.this, "未找到此公司", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Covers both a null parse and any non-zero code with the same
                                    // generic server-error toast.
                                    Toast.makeText(JoinCompanyActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; initData and initViews run in onResume.
        setContentView(R.layout.activity_join_company);

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        initViews();
    }

    /**
     * Queries companies by name and feeds their names into the suggestion adapter's list,
     * appending to whatever suggestionNames already holds.
     */
    private void searchCompanies(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseName", name);
        HttpUtils.postJsonLogin(this, params,
                "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfo",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                QueryCompanyInfo_ info = new HttpUtils<QueryCompanyInfo_>().parseResponseAuth(response, QueryCompanyInfo_.class);
                // companyList is assigned on the callback thread and read inside the Runnable once
                // runOnUiThread runs it.
                companyList = info.getData();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < companyList.size(); i++) {
                            suggestionNames.add(companyList.get(i).getCompany());
                        }
                        // suggestionAdapter holds suggestionNames directly, so the list additions
                        // need this notify before the views show them.
                        suggestionAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Sends the user id and the chosen enterprise id; a success code opens the info dialog, and
     * any other code shows the server's msg in a toast.
     */
    private void applyToJoin(String companyId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("enterpriseId", companyId);
        HttpUtils.postJsonLogin(JoinCompanyActivity.this, params,
                "https://api.ledger.example/usermanager/user-service/v1/applyJoinEnterprise",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                // This response is read as a raw string and logged in full. It is then parsed with
                // Gson on the UI thread, not through parseResponseAuth.
                String body = HttpUtils.readBody(response);
                Log.d(logTag, "onResponse: " + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JoinCompany_ info = new Gson().fromJson(body, JoinCompany_.class);
                        if (info.getCode() == 0) {
                            showInfoDialog();
                        } else {
                            Toast.makeText(JoinCompanyActivity.this, "加入失败:" + info.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

//----------------------------------登录----------------------------------------

    private void loginUser(String mobile, String pw) {
        // The phone format is checked before any request, so an invalid number ends here with a
        // toast and no login call.
        if (!PhoneUtils.isValidPhone(mobile)) {
            Toast.makeText(JoinCompanyActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pw);

        HttpUtils.postJsonLogin(this, params, "https://api.ledger.example/usermanager/login/v1/user-login",
                "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Unlike the other callbacks here, a login network failure is also reported to the
                // user with a toast.
                Log.d(logTag, "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JoinCompanyActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Login_ login = new HttpUtils<Login_>().parseResponseAuth(response, Login_.class);
                // A null parse result returns with no message or navigation, leaving this screen
                // open.
                if (login == null) {
                    return;
                }

                LoginData_ data = login.getData();
                // Logs only whether a token arrived, as true or false, never the token itself.
                Log.d(logTag, "token received: " + (data != null && data.getToken() != null));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On code 0 the user record is saved: the numeric id becomes a string by
                        // concatenation with an empty string, and the mobile and token go through
                        // saveLoginInfo.
                        if (login.getCode() == 0) {
                            LoginData_ data = login.getData();
                            User_ user = data.getUser();
                            UserPrefs.saveLoginInfo(JoinCompanyActivity.this, user.getUserMobile(),
                                    "" + user.getId(), data.getToken(), true);
                            UserPrefs.setEnterpriseEmployeeId(JoinCompanyActivity.this, user.getEnterpriseEmployeeId());
                            UserPrefs.setIsAdmin(JoinCompanyActivity.this, user.getIsAdmin());
                            UserPrefs.setUserName(JoinCompanyActivity.this, user.getUsername());
                            UserPrefs.setUserHeadImg(JoinCompanyActivity.this, user.getUserHeadimg());
                            Intent intent = new Intent(JoinCompanyActivity.this, MainActivity.class);
                            // The company name is read back from preferences, where createCompany
                            // stored it before calling loginUser.
                            intent.putExtra("companyName",UserPrefs.getCompanyName(JoinCompanyActivity.this));
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return here.
                            finish();
                        } else {
                            Toast.makeText(JoinCompanyActivity.this, "登录失败(" + login.getMsg() + ")", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
