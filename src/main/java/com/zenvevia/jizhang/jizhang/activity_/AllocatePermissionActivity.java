/*
 * Lets an admin grant permissions to one user, whose id and name arrive as intent extras. Six
 * checkboxes map by index to permission ids, and onCheckedChanged keeps selectedPermissions in
 * step with the boxes. The sure button asks for confirmation before submitPermissions2Services
 * posts the admin id, user id, enterprise id and chosen ids as JSON. The reply is parsed on the
 * network callback thread, and its toast is shown on the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.AllocateWorkerPermission_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.util.DialogUtils;
import app.util.HttpUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllocatePermissionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    public String userId;
    public String userName;
    /**
     * Parallel to checkBoxIds: entry i belongs to box i, so both arrays must keep the same length
     * and order; for example, checking the third box adds 100103.
     */
    public long[] permissionIds = {100101,100102,100103,100104,100105,100106,};
    public int[] checkBoxIds = {
            R.id.a_permission_check_100101
            ,R.id.a_permission_check_100102
            ,R.id.a_permission_check_100103
            ,R.id.a_permission_check_100104
            ,R.id.a_permission_check_100105
            ,R.id.a_permission_check_100106
    };
    public long[] extraPermissionIds = {100109};
    /**
     * Holds ids in the order they were checked; it is created in initViews before any box can
     * change.
     */
    public List<Long> selectedPermissions;
    public InterceptTouchConstrainLayout container;
    public AlertDialog confirmDialog;
    public String logTag = "dbg_AllocatePermissionActivity";
    private void initViews(){
        container = findViewById(R.id.allocate_permission_container);
        container.setActivity(this);
        // Both extras are null if the caller did not supply them.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("name");
        for(int i=0;i<checkBoxIds.length;i++){
            CheckBox checkBox = findViewById(checkBoxIds[i]);
            checkBox.setOnCheckedChangeListener(this);
        }
        findViewById(R.id.a_permission_sure).setOnClickListener(this);
        findViewById(R.id.a_permission_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.a_permission_top)).setText("分配权限");
        selectedPermissions = new ArrayList<>();
    }

    private void submitPermissions2Services(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adminId",UserPrefs.getUserId(this));
            jsonObject.put("userId",userId);
            // Sends the ids in the order they were checked; for example, ticking box 3 and then
            // box 1 gives [100103,100101].
            jsonObject.put("userAuthorityList",new JSONArray(selectedPermissions));
            jsonObject.put("enterpriseId",UserPrefs.getEnterpriseId(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        Log.d(logTag,"onClick: jsonString:"+jsonString);
        HttpUtils.postRawJson(this, jsonString, "https://api.bookkeeping.example/usermanager/employee/enterpriseGrantAuthorization", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                // Runs on the callback thread; a null result is reported the same way as a failure
                // code.
                final AllocateWorkerPermission_ result = new HttpUtils<AllocateWorkerPermission_>().parseResponseAuth(
                        response
                        , AllocateWorkerPermission_.class);
                // Toasts are posted to the UI thread because this callback is not on it.
                AllocatePermissionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success.
                        if(result!=null && result.getCode()==0){
                            DialogUtils.showShortToast(AllocatePermissionActivity.this,"权限分配成功");
                        }else{
                            DialogUtils.showShortToast(AllocatePermissionActivity.this,"服务器开小差，请稍后再试");
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // Finds the changed box's index to pick its permission id.
        for(int i=0;i<checkBoxIds.length;i++){
            if(view.getId() == checkBoxIds[i]){
                if(checked){
                    selectedPermissions.add(permissionIds[i]);
                }else{
                    // permissionIds[i] is a long, which cannot narrow to int, so it is boxed to
                    // Long and List.remove(Object) removes the first matching value rather than an
                    // index.
                    selectedPermissions.remove(permissionIds[i]);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.a_permission_back:
                this.finish();
                break;
            case R.id.a_permission_sure:
                // Nothing is sent until the user confirms in this dialog.
                confirmDialog = DialogUtils.showSureDialog(this, "把权限分配给" + userName,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before the request starts.
                                DialogUtils.dismissDialog(confirmDialog);
                                submitPermissions2Services();
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocate_permission);
        initViews();
    }
}
