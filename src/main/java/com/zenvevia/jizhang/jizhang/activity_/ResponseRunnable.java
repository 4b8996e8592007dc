/*
 * Applies a parsed password-login reply on the UI thread. On code 0 it stores the token, company
 * list and user details, then branches on the company count: none opens JoinCompanyActivity with
 * the typed phone and password, one stores that company and opens MainActivity, and several show a
 * popup list whose taps go to CompanySelectListener. Any other code shows the server message in a
 * toast. Every run ends by restoring the login button.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.LoginData_;
import com.zenvevia.jizhang.jizhang.bean_.Login_;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.ItemAdapter;
import app.util.UserPrefs;
import app.util.PopWindowUtils;
import app.util.ViewStateUtil;

import java.util.ArrayList;
import java.util.List;

public class ResponseRunnable implements Runnable {
    public final LoginCallback callback;
    public final Login_ login;
    public final LoginData_ data;

    public ResponseRunnable(LoginCallback callback, Login_ login, LoginData_ data) {
        this.callback = callback;
        this.login = login;
        this.data = data;
    }

    @Override
    public void run() {
        // On success the company list is stored on the activity before branching, because
        // CompanySelectListener later reads it back by the tapped position.
        if (0 == this.login.getCode()) {
            // 登录成功

            // 保存token
            UserPrefs.setToken(this.callback.activity, this.data.getToken());
            // 获取公司列表
            LoginActivity.setCompanyList(this.callback.activity, this.data.getEnterpriseList());
            // 公司个数
            int companyCount = LoginActivity.getCompanyList(this.callback.activity).size();
            // 用户
            User_ user = this.data.getUser();

            // 保存用户信息
            Log.d("frqUUUU3", user.getEnterpriseEmployeeId() + "");

            // User details are saved before the company count is checked, so all three branches
            // leave them in UserPrefs.
            UserPrefs.saveLoginCache(
                    this.callback.activity,
                    user.getUserMobile(),
                    user.getId() + "",
                    this.data.getToken(),
                    true
            );
            UserPrefs.setEnterpriseEmployeeId(
                    this.callback.activity,
                    user.getEnterpriseEmployeeId()
            );
            UserPrefs.setAdminLevel(
                    this.callback.activity,
                    user.getIsAdmin()
            );
            UserPrefs.setUserName(
                    this.callback.activity,
                    user.getUsername()
            );
            UserPrefs.setHeaderImg(
                    this.callback.activity,
                    user.getUserHeadimg()
            );

            // The logged-in state starts false and is set true only in the one-company branch; the
            // zero and multi-company branches leave it false here.
            UserPrefs.setState(this.callback.activity, false);

            if (0 == companyCount) {
                // 没有公司,去登录公司页面 进行添加公司操作
                Intent intent = new Intent(
                        this.callback.activity,
                        JoinCompanyActivity.class
                );

                // The typed phone and password travel with the intent, taken from the
                // LoginCallback that carried this request.
                intent.putExtra("mobile", this.callback.phone);
                intent.putExtra("pw", this.callback.password);
                this.callback.activity.startActivity(intent);
            } else if (1 == companyCount) {
                // 只有一个公司 直接进入登录首页
                CompanyInfo_ companyInfo = LoginActivity.getCompanyList(this.callback.activity).get(0);
                // 保存公司的一些基础数据
                UserPrefs.setCompanyName(this.callback.activity, companyInfo.getCompany());
                UserPrefs.setEnterpriseId(this.callback.activity, "" + companyInfo.getId());
                UserPrefs.setCompanyNature(this.callback.activity, companyInfo.getCompanyNature());
                // 登录状态设置true
                UserPrefs.setState(this.callback.activity, true);

                Intent intent = new Intent(this.callback.activity, MainActivity.class);
                intent.putExtra("name", user.getUsername());
                intent.putExtra("companyName", companyInfo.getCompany());
                // isNew is stored on the activity first, and the extra is read back from there.
                LoginActivity.setIsNew(this.callback.activity, this.data.getIsNew());
                intent.putExtra("isNew", LoginActivity.getIsNew(this.callback.activity));
                this.callback.activity.startActivity(intent);
                // Closes the company popup if one is open before this screen finishes.
                PopWindowUtils.dismissPopupChecked(LoginActivity.getJoinCompanyPopup(this.callback.activity));
                this.callback.activity.finish();
            } else if (1 < companyCount) {
                // With several companies, each CompanyInfo_ is copied into a CompanyDetailInfo_
                // holding only the name and the nature as a string. The copies keep list order, so
                // adapter positions match the activity's companyList.
                InterceptTouchConstrainLayout layout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateView(this.callback.activity, R.layout.choose_join_company);
                RecyclerView recyclerView = layout.findViewById(R.id.choose_join_company_recycler);
                // The cancel button routes to LoginActivity.onClick, which dismisses
                // joinCompanyPopup.
                layout.findViewById(R.id.choose_join_company_cancel).setOnClickListener(this.callback.activity);
                List<CompanyDetailInfo_> companyList = new ArrayList<>();
                for (int i = 0; i < LoginActivity.getCompanyList(this.callback.activity).size(); i++) {
                    CompanyInfo_ companyInfo = LoginActivity.getCompanyList(this.callback.activity).get(i);
                    CompanyDetailInfo_ detail = new CompanyDetailInfo_();
                    detail.setCompany(companyInfo.getCompany());
                    detail.setCompanyNature("" + companyInfo.getCompanyNature());
                    companyList.add(detail);
                }
                ItemAdapter adapter = new ItemAdapter(companyList, LoginActivity.COMPANY_ITEM_TYPE);
                recyclerView.setAdapter(adapter);
                // The popup is stored on the activity before the layout receives it, so the cancel
                // handler and the later dismissals act on the same window.
                LoginActivity.setJoinCompanyPopup(this.callback.activity, PopWindowUtils.showFadingPopup(this.callback.activity, layout));
                layout.setPopWindow(LoginActivity.getJoinCompanyPopup(this.callback.activity));
                // The listener keeps this runnable so it can reach the activity and the original
                // token when a row is tapped.
                adapter.setOnItemClickListener(new CompanySelectListener(this, user));
            }
        } else {
            // 提示登录出错了
            Toast.makeText(this.callback.activity, "登录失败(" + this.login.getMsg() + ")", Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, including failure codes, taking the button out of the loading
        // state set in loginWithPassword.
        ViewStateUtil.showResult(
                LoginActivity.getLoginButton(this.callback.activity),
                "登录",
                LoginActivity.getLoginProgress(this.callback.activity)
        );
    }
}
