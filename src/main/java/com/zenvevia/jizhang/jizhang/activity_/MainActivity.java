package com.zenvevia.jizhang.jizhang.activity_;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.EventBusPushBean;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyInfo_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.salary.MainFragment;
import app.salary.PiaoJuFragment;
import app.ui.adapter.ItemAdapter;
import app.util.AccountDict;
import app.util.ActivityNavigator;
import app.util.ApiEndpoints;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Response;

/**
 * Main screen, opened after login (extras name, companyName, isNew), from the launch screen
 * (companyName, pdf: a file handed over by another app, passed on to the bill folder), from
 * app.pdf.BaseActivity's forward of that file (position 1: the 票据 tab) and from notifications
 * (position). A "请重新登录" answer (EventBus refreshLogin) sends the user back to login. Its bottom tabs are the home with the cards (LinearFragment), the
 * bill/approval/payment page (MainFragment), the work bench and the profile page. The company
 * name on top opens the company switch popup; the device's push registration id is sent to the
 * server once per id; "refresh_main_ui.action" broadcasts reload the home.
 */
public class MainActivity extends BaseActivity {
    public String logTag = "jyl_MainActivity";
    /** Tab pages by class name, in tab order. */
    public static final String[] TAB_FRAGMENTS = {"app.salary.LinearFragment", "app.salary.MainFragment",
            "app.salary.WorkBenchFragment", "app.salary.MyFragment"};
    /**
     * Titles pair by index with TAB_FRAGMENTS. Both arrays must keep the same length and order,
     * because a tab's position indexes fragments and TAB_FRAGMENTS.
     */
    public static final String[] TAB_TITLES = {"首页", "票据", "工作台", "我的"};

    public String name, companyName, isNew, pdfPath;
    public int position;
    public TextView companyText;
    public TabLayout tabLayout;
    public PopupWindow popupWindow;
    public List<CompanyDetailInfo_> companies;
    /**
     * One slot per tab, filled lazily by showTab. onRefresh casts slot 1 to MainFragment, and
     * refreshHome rebuilds slot 0.
     */
    public Fragment[] fragments = new Fragment[TAB_FRAGMENTS.length];

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refresh_tag is only logged. Every broadcast reloads the home, whatever its tag.
            Log.d(logTag, "refresh_tag: " + intent.getIntExtra("refresh_tag", -1));
            refreshHome();
        }
    };

    public static String getLogTag(MainActivity activity) {
        return activity.logTag;
    }

    public static PopupWindow getPopupWindow(MainActivity activity) {
        return activity.popupWindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        companyName = intent.getStringExtra("companyName");
        isNew = intent.getStringExtra("isNew");
        // When both extras are present, pdf_filePath wins over pdf.
        pdfPath = intent.hasExtra("pdf_filePath") ? intent.getStringExtra("pdf_filePath") : intent.getStringExtra("pdf");
        position = intent.getIntExtra("position", 0);
        // A missing or empty extra falls back to the stored company name.
        if (TextUtils.isEmpty(companyName)) {
            companyName = UserPrefs.getCompanyName(this);
        }

        companyText = findViewById(R.id.main_company_name);
        companyText.setText(companyName);
        companyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCompanies();
            }
        });

        tabLayout = findViewById(R.id.main_tab_layout);
        for (String title : TAB_TITLES) {
            // Tabs are added unselected, so the first selection comes from selectTab below and
            // fires the listener once.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // An out-of-range position such as 7 or -1 falls back to the home tab, so showTab never
        // indexes outside fragments.
        int first = position >= 0 && position < TAB_FRAGMENTS.length ? position : 0;
        tabLayout.selectTab(tabLayout.getTabAt(first));
        if (!TextUtils.isEmpty(pdfPath)) {
            // A file handed over by another app (after the launch screen's login check): the bill folder uploads it.
            startActivity(new Intent(this, Main2ListVerticalActivity.class).putExtra("position", 1).putExtra("pdf_filePath", pdfPath));
        }

        // From Android 13 (API 33) the receiver's export flag is passed. RECEIVER_EXPORTED also
        // lets the action arrive from outside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, new IntentFilter(AccountDict.ACTION_REFRESH_MAIN_UI), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, new IntentFilter(AccountDict.ACTION_REFRESH_MAIN_UI));
        }
        // onPushRegistration is sticky. An EventBusPushBean posted before this screen existed is
        // delivered as soon as it registers.
        EventBus.getDefault().register(this);
        // The id may already be known to the push SDK; otherwise it arrives as a sticky EventBusPushBean.
        uploadRegistrationId(JPushInterface.getRegistrationID(this));
    }

    @Override
    protected void onDestroy() {
        // This undoes each registration made in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        PopWindowUtils.dismissPopupChecked(popupWindow);
        super.onDestroy();
    }

    /** Shows the tab's page, creating it by class name the first time. */
    public void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // After the activity is recreated, the fragment manager may already hold the page
                // under its class-name tag. Reusing it avoids adding a second copy.
                fragments[i] = fm.findFragmentByTag(TAB_FRAGMENTS[i]);
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // The page is built from its class name only on first show. Later switches just hide and
        // show it, so each page keeps its state.
        if (fragments[index] == null) {
            fragments[index] = fm.getFragmentFactory().instantiate(getClassLoader(), TAB_FRAGMENTS[index]);
            transaction.add(R.id.main_fragment_container, fragments[index], TAB_FRAGMENTS[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // This lets a switch after onSaveInstanceState go through instead of throwing. That switch
        // may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /** Rebuilds the home page's view, which loads its cards again. */
    public void refreshHome() {
        Fragment home = fragments[0];
        if (home != null && !isFinishing()) {
            // Both commits run immediately and in this order: detach drops the home's view, then
            // attach builds it again.
            getSupportFragmentManager().beginTransaction().detach(home).commitNowAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().attach(home).commitNowAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushRegistration(EventBusPushBean bean) {
        uploadRegistrationId(bean.getKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(EventBusRefreshBean bean) {
        // SelectCompanyActivity switched the company: show it and reload the pages.
        if ("refreshSelect".equals(bean.getKey())) {
            Intent intent = getIntent();
            // The restarted screen gets no file, so it does not open the bill folder a second
            // time.
            intent.putExtra("pdf", "");
            intent.removeExtra("pdf_filePath");
            intent.putExtra("companyName", UserPrefs.getCompanyName(this));
            // The same intent restarts this screen with the stored company name, and finish drops
            // the old instance.
            startActivity(intent);
            finish();
        } else if ("refreshBillNum".equals(bean.getKey()) && fragments[1] != null) {
            // A bill was captured: the 票据 tab's folder reloads, as Main2ListVerticalActivity's does.
            PiaoJuFragment folder = (PiaoJuFragment) ((MainFragment) fragments[1]).fragments.get(0);
            // The cast assumes tab 1 is a MainFragment whose first child page is a PiaoJuFragment.
            // baseIndex is bumped before the reload.
            folder.baseIndex++;
            folder.reloadBills();
        } else if ("refreshLogin".equals(bean.getKey()) && !isFinishing()) {
            // The server asked for a new login (the token expired or is unknown): back to login, as a logout does.
            UserPrefs.clearLoginState(this);
            ActivityNavigator.startActivitySlideIn(this, LoginActivity.class);
            // finishAffinity closes every screen of this task, so back does not return to a
            // logged-out page.
            finishAffinity();
        }
    }

    /** Sends the push registration id once: PushRegisterTask stores it when the server accepts it. */
    public void uploadRegistrationId(String registrationId) {
        // A null or empty id, and an id equal to the stored registration, return without a
        // request.
        if (TextUtils.isEmpty(registrationId) || registrationId.equals(UserPrefs.getRegistration(this))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        params.put("registrationId", registrationId);
        HttpUtils.postJsonLogin(this, params, HttpUtils.USER_MANAGER_URL + ApiEndpoints.saveRegistrationIdPath,
                HttpUtils.JSON_MEDIA_TYPE, new PushRegisterCallback(this, registrationId));
    }

    /** Loads the user's companies, then shows them in the company switch popup. */
    public void loadCompanies() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonWithErrors(this, params, HttpUtils.USER_MANAGER_URL + "/user-service/getEnterpriseList", new HttpUtils.NetworkCallback() {
            @Override
            public void onSuccess(Response response) {
                // The answer is parsed on the callback's thread; only the popup and toast go
                // through runOnUiThread.
                QueryCompanyInfo_ result = new HttpUtils<QueryCompanyInfo_>().parseResponseAuth(response, QueryCompanyInfo_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 with data opens the popup. A null result means the answer
                        // could not be parsed, and the generic message is shown instead.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            showCompanyPopup(result.getData());
                        } else {
                            PopWindowUtils.showShortToast(MainActivity.this, result == null ? "服务器开小差，请稍后再试" : result.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(IOException e) {
                // Network errors are only logged, so the tap shows nothing.
                Log.d(logTag, "onError: " + e.getMessage());
            }
        });
    }

    /** The company switch popup: picking a company gets a token for it (TokenRefreshCallback). */
    public void showCompanyPopup(List<CompanyDetailInfo_> list) {
        // A copy, so the positions the click listener gets index the list this adapter shows.
        companies = new ArrayList<>(list);
        InterceptTouchConstrainLayout layout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateView(this, R.layout.choose_join_company);
        RecyclerView recyclerView = layout.findViewById(R.id.choose_join_company_recycler);
        ItemAdapter adapter = new ItemAdapter(companies, LoginActivity.COMPANY_ITEM_TYPE);
        adapter.setDisplayTextFromContext(this);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int pos) {
                // The picked position is stored before the token request, whether or not that
                // request succeeds.
                UserPrefs.setCheckPosition(MainActivity.this, pos);
                CompanyDetailInfo_ info = companies.get(pos);
                Map<String, String> params = new HashMap<>();
                params.put("enterpriseId", info.getId());
                params.put("userId", UserPrefs.getUserId(MainActivity.this));
                HttpUtils.postJsonWithCallbackToken(MainActivity.this, UserPrefs.getToken(MainActivity.this), params,
                        HttpUtils.USER_MANAGER_URL + "/login/flashToken", new TokenRefreshCallback(MainActivity.this, info));
            }
        });
        recyclerView.setAdapter(adapter);
        layout.findViewById(R.id.choose_join_company_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissPopupChecked(popupWindow);
            }
        });
        // Kept in popupWindow so cancel and onDestroy can dismiss it. It is also handed to the
        // layout.
        popupWindow = PopWindowUtils.showFadingPopup(this, layout);
        layout.setPopWindow(popupWindow);
    }
}
