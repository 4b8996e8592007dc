/*
 * Lets the user pick one of their enterprises and switches the session to it. onCreate reads the
 * login extras, wires the search box and list, then loadCompanies fetches the user's enterprise
 * list. allCompanies keeps the full fetched list, while displayedCompanies backs the adapter and
 * is rewritten in place by filtering. Tapping a row stores the choice in UserPrefs and calls
 * requestFlashToken, and FlashTokenCallback and FlashLoginTask finish the switch. fromLogin, taken
 * from the "login" extra, chooses between a path that opens MainActivity and an in-app path that
 * updates prefs and closes the screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCompanyInfo_;
import com.zenvevia.jizhang.jizhang.bean_.SearchCompanyBean;
import com.zenvevia.jizhang.jizhang.bean_.User_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCompanyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Token handed over in the "token" extra, set only when fromLogin is true; on that path it is
     * sent with the flash-token request instead of the stored token.
     */
    public String token ;
    public InterceptTouchConstrainLayout resultContainer;
    /**
     * The adapter holds this list, so filtering clears and refills this same instance and then
     * calls notifyDataSetChanged; loadCompanies instead swaps in a new list and a new adapter.
     */
    public List<CompanyDetailInfo_> displayedCompanies;
    public ItemAdapter companyAdapter;
    public EditText searchInput;
    public RecyclerView companyList;
    /**
     * Set by scrollRecyclerToPosition when the target row lies below the last visible row.
     */
    public int pendingScrollPosition;
    public boolean scrollPending;
    public QueryCompanyInfo_ queryResult;
    /**
     * isNew comes from the intent; userName and companyName are filled when a row is tapped on the
     * login path, and FlashLoginTask reads all three through the static getters.
     */
    public String isNew ;
    public String userName ;
    public String companyName ;
    /**
     * Defaults to false when the "login" extra is absent.
     */
    public boolean fromLogin ;

    public User_ user ;
    /**
     * Full list from the last successful load, with its order reversed from the server's;
     * filterCompanies matches against it and never modifies it.
     */
    public List<CompanyDetailInfo_> allCompanies;
    public SVProgressHUD progressHud;
    public LinearLayout loadingLayout;

    // 文本改变时按输入内容在服务器上搜索公司
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchEnterprise(searchInput.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 收到消息时关闭页面
    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            supportFinishAfterTransition();
        }
    };

    /**
     * These static accessors give FlashTokenCallback, FlashLoginTask and the anonymous callbacks
     * access to the fields; each setter returns the list it assigned.
     */
    public static List<CompanyDetailInfo_> getDisplayedCompanies(SelectCompanyActivity activity) {
        return activity.displayedCompanies;
    }

    public static List<CompanyDetailInfo_> setDisplayedCompanies(SelectCompanyActivity activity, List<CompanyDetailInfo_> companies) {
        activity.displayedCompanies = companies;
        return companies;
    }

    public static List<CompanyDetailInfo_> getAllCompanies(SelectCompanyActivity activity) {
        return activity.allCompanies;
    }

    public static List<CompanyDetailInfo_> setAllCompanies(SelectCompanyActivity activity, List<CompanyDetailInfo_> companies) {
        activity.allCompanies = companies;
        return companies;
    }

    /**
     * Exposes the private dismissLoading to FlashTokenCallback.
     */
    public static void dismissLoadingFor(SelectCompanyActivity activity) {
        activity.dismissLoading();
    }

    public static String getUserName(SelectCompanyActivity activity) {
        return activity.userName;
    }

    public static String getCompanyName(SelectCompanyActivity activity) {
        return activity.companyName;
    }

    public static String getIsNew(SelectCompanyActivity activity) {
        return activity.isNew;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the cancel button has this listener, so it is the only id handled.
        if (id == R.id.choose_join_company_cancel) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);

        fromLogin = getIntent().getBooleanExtra("login",false);
        if(fromLogin){
            // The "data" extra is parsed by Gson into User_, and the row-click handler reads that
            // user on the login path.
            String userJson = getIntent().getStringExtra("data");

            isNew = getIntent().getStringExtra("isNew");
            token = getIntent().getStringExtra("token");
            user = new Gson().fromJson(userJson,User_.class);
        }
        // setStatusBarColor needs API 21; content is laid out behind the status bar, which is
        // painted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        // The HUD must exist before loadCompanies, which shows it immediately.
        progressHud = new SVProgressHUD(this);
        loadingLayout = findViewById(R.id.ll_loading);

        searchInput = findViewById(R.id.choose_join_company_edit);
        // Filters locally after every edit, passing the untrimmed text; an edit that empties the
        // box makes filterCompanies reload from the server instead.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 【解读】：在文本将要改变之前调用。
                // 在这个例子中，我们不需要做任何操作。
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 【解读】：在文本改变时调用。
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 【解读】：在文本改变后调用。在这里做筛选操作。
                String filterText = s.toString();
                filterCompanies(filterText);
            }
        });

        // The search key hides the keyboard and filters on the trimmed text; returning true
        // consumes the action.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Log.d("frqtt","1");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("frqtt","2");
                    hideKeyboard();
                    String query = searchInput.getText().toString().trim();
                    filterCompanies(query);
                    return true;  // 标记为已处理
                }
                return false;  // 没有处理的事件
            }
        });
        companyList = findViewById(R.id.choose_join_company_recycler);
        findViewById(R.id.choose_join_company_cancel).setOnClickListener(this);
        resultContainer =  findViewById(R.id.result_content_container);
        resultContainer.setActivity(this);

        // The first load runs once the views and the HUD are ready.
        loadCompanies();
    }

    // 这个方法hideKeyboard用于切换软键盘（收起键盘）
    public void hideKeyboard() {
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 检查输入法管理器是否处于活动状态
        if (imm.isActive()) {
            // 如果输入法管理器处于活动状态，就切换软键盘的显示状态
            // 参数1: 显示标志 SHOW_FORCED
            // 参数2: 隐藏标志 HIDE_NOT_ALWAYS
            imm.toggleSoftInput(1, 2);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadCompanies(){
        progressHud.show();
        Map<String, String> map = new HashMap();
        map.put("userId", UserPrefs.getUserId(this));
        HttpUtils.postJsonWithErrors(this,map, "https://api.ledger.example/usermanager/user-service/getEnterpriseList", new HttpUtils.NetworkCallback() {

            @Override
            public void onSuccess(Response response) {
                dismissLoading();
                // The result is stored in a field that the UI-thread runnable reads later.
                SelectCompanyActivity.this.queryResult = new HttpUtils<QueryCompanyInfo_>().parseResponseAuth(response,QueryCompanyInfo_.class);
                // 从服务器获取到的所有公司详细信息

                if (queryResult != null && queryResult.getData() != null) {
                    if(getDisplayedCompanies(SelectCompanyActivity.this)!=null){
                        getDisplayedCompanies(SelectCompanyActivity.this).clear();
                    }
                    runOnUiThread(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            // 创建一个新的列表，用于存储用户当前可以查看和选择的公司
                            setDisplayedCompanies(SelectCompanyActivity.this,new ArrayList<>());
                            // 创建一个新的列表，用于存储从服务器获取到的所有公司
                            setAllCompanies(SelectCompanyActivity.this,new ArrayList<>());
                            // Walks the server list backwards, so the order is reversed: a
                            // response [A, B, C] gives [C, B, A]. Both lists hold the same element
                            // objects.
                            for (int i = queryResult.getData().size()-1; i >=0 ; i--) {
                                getDisplayedCompanies(SelectCompanyActivity.this).add(queryResult.getData().get(i));
                                getAllCompanies(SelectCompanyActivity.this).add(queryResult.getData().get(i));
                            }

                            // 初始化计数器，用于跟踪"1"和"2"的数量
                            int onecount = 0;
                            int twocount = 0;
                            // 遍历公司列表
                            for (int i = 0; i < getDisplayedCompanies(SelectCompanyActivity.this).size(); i++) {
                                if(getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompanyNature().equals("1")){
                                    onecount++;
                                }else if(getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompanyNature().equals("2")){
                                    twocount++;
                                }
                                Log.d("frqxiao",getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompany()+"   "+getDisplayedCompanies(SelectCompanyActivity.this).get(i).getId());
                            }
                            // "游客" entries are dropped only when more than one company is shown,
                            // so a sole entry stays; they remain in allCompanies, so a later local
                            // filter can show them again.
                            if(getDisplayedCompanies(SelectCompanyActivity.this).size()>1){

                                for (int i = 0; i < getDisplayedCompanies(SelectCompanyActivity.this).size(); i++) {
                                    if (getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompany().equals("游客")){
                                        getDisplayedCompanies(SelectCompanyActivity.this).remove(i);
                                    }
                                }
                            }
                            // 更新搜索框的提示文本
                            searchInput.setHint("共" + getDisplayedCompanies(SelectCompanyActivity.this).size() + "家：小规模" + onecount + "家，一般纳税人" + twocount + "家");
                            // A new adapter is built on every load and bound to the list that was
                            // just rebuilt.
                            companyAdapter = new ItemAdapter(getDisplayedCompanies(SelectCompanyActivity.this), 38);
                            companyAdapter.setDisplayTextFromContext(SelectCompanyActivity.this);
                            companyAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick2(View view, int pos) {

                                    // pos indexes displayedCompanies as it stands now, so after a
                                    // filter it refers to the filtered list.
                                    UserPrefs.setCheckPosition(SelectCompanyActivity.this,pos);
                                    CompanyDetailInfo_ companyDetailInfo_ = getDisplayedCompanies(SelectCompanyActivity.this).get(pos);
                                    // The adapter is given the chosen id and then redraws every
                                    // row.
                                    companyAdapter.setDisplayText(companyDetailInfo_.getId());
                                    companyAdapter.notifyDataSetChanged();

                                    // On the login path the user's profile and the chosen company
                                    // are written to UserPrefs and the names are kept for
                                    // MainActivity's extras before the token request; otherwise
                                    // only the request runs, with the stored token.
                                    if(fromLogin){

                                        UserPrefs.setCheckPosition(SelectCompanyActivity.this,pos);
                                        UserPrefs.saveLoginCache(SelectCompanyActivity.this,user.getUserMobile(),""+user.getId(),"",true);
                                        UserPrefs.setCompanyName(SelectCompanyActivity.this,companyDetailInfo_.getCompany());
                                        Log.d("frqUUUU3",""+user.getEnterpriseEmployeeId());
                                        UserPrefs.setEnterpriseEmployeeId(SelectCompanyActivity.this,user.getEnterpriseEmployeeId());
                                        UserPrefs.setEnterpriseId(SelectCompanyActivity.this,""+companyDetailInfo_.getId());
                                        UserPrefs.setAdminLevel(SelectCompanyActivity.this,user.getIsAdmin());
                                        UserPrefs.setUserName(SelectCompanyActivity.this,user.getUsername());
                                        UserPrefs.setHeaderImg(SelectCompanyActivity.this,user.getUserHeadimg());
                                        // A companyNature that is not a decimal integer throws
                                        // NumberFormatException here, so requestFlashToken is not
                                        // reached.
                                        UserPrefs.setCompanyNature(SelectCompanyActivity.this,Integer.parseInt(companyDetailInfo_.getCompanyNature()));



                                        userName = user.getUsername();
                                        companyName = companyDetailInfo_.getCompany();

                                        requestFlashToken(token,companyDetailInfo_);

                                    }else {
                                        requestFlashToken(UserPrefs.getToken(SelectCompanyActivity.this),companyDetailInfo_);

                                    }

                                }
                            });
                            companyList.setAdapter(companyAdapter);
                            //选中
                            int checkPosition = UserPrefs.getCheckPosition(SelectCompanyActivity.this);

                            if(checkPosition!=0){
                                scrollRecyclerTo(SelectCompanyActivity.this,companyList,checkPosition+6 );
                            }




                        }
                    });
                }
            }

            @Override
            public void onError(IOException e) {

                // A network error only closes the HUD and leaves the current list as it was.
                dismissLoading();
            }
        });
    }


    /**
     * Posts to the UI thread, so network callbacks and FlashTokenCallback can call it from any
     * thread.
     */
    private void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.dismiss();
            }
        });
    }




    /**
     * Filtering is skipped until loadCompanies has succeeded once, because allCompanies,
     * displayedCompanies and companyAdapter stay null until then. Matching is a
     * case-sensitive substring test on the company name.
     */
    private void filterCompanies(String filterText) {
        // 检查filterText是否为空。如果为空，重新加载所有公司，否则，筛选出包含filterText的公司。
        if (filterText.isEmpty()) {
            // Clearing the box fetches the list again and shows the HUD, rather than copying
            // allCompanies back.
            loadCompanies(); // 重新加载所有公司
        } else if (displayedCompanies != null && allCompanies != null && companyAdapter != null) {
            displayedCompanies.clear(); // 清空显示列表
            // 遍历所有公司
            for (int i = 0; i < allCompanies.size(); i++) {
                // 如果当前公司包含filterText
                if (  allCompanies.get(i).getCompany().contains(filterText)) {
                    displayedCompanies.add(allCompanies.get(i)); // 将公司添加到显示列表
                }
            }
            companyAdapter.notifyDataSetChanged(); // 通知adapter更新数据
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {

        // When opened from login the back key is consumed, so the screen can only be left by
        // tapping a company or the cancel button.
        if (fromLogin&&keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        // 否则，执行默认的KeyDown事件处理
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a Boolean false on the default EventBus each time the screen resumes.
        EventBus.getDefault().post(false);

    }

    /**
     * Sends the userId and the keyword to the enterprise search; a transport failure is ignored,
     * and a successful reply replaces the shown list on the UI thread.
     */
    private void searchEnterprise(String keyName){
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", UserPrefs.getUserId(SelectCompanyActivity.this));
        dataMap.put("enterpriseName",""+keyName);


        HttpUtils.postJsonLogin(SelectCompanyActivity.this, dataMap, "https://api.ledger.example/usermanager/enterprise-service/queryEnterpriseInfo", "application/json; charset=utf-8", new okhttp3.Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {


            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                // The body is parsed on the response thread, and only the view and list updates
                // move to the UI thread.
                SearchCompanyBean searchResult = new HttpUtils<SearchCompanyBean>().parseResponseRetryA(response,SearchCompanyBean.class);

                runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        // 从服务器搜索到的公司信息

                        if (searchResult != null && searchResult.getMsg() != null) {
                            //清空
                            if (getDisplayedCompanies(SelectCompanyActivity.this) != null) {

                                getDisplayedCompanies(SelectCompanyActivity.this).clear();
                            }
                            if (searchResult.getCode() == 0) {
                                List<SearchCompanyBean.DataDTO> data = searchResult.getData();
                                if (getDisplayedCompanies(SelectCompanyActivity.this) != null) {
                                    getDisplayedCompanies(SelectCompanyActivity.this).clear();
                                    for (int i = 0; i < data.size(); i++) {

                                        // Each hit becomes a new CompanyDetailInfo_ with only its
                                        // standard, name, nature, credit code and id copied.
                                        CompanyDetailInfo_ info = new CompanyDetailInfo_();
                                        info.setAccountingstandard(data.get(i).getAccountingstandard());
                                        info.setCompany(data.get(i).getCompany());
                                        info.setCompanyNature(data.get(i).getCompanyNature());
                                        info.setCreditCode(data.get(i).getCreditCode());
                                        info.setId(data.get(i).getId());

                                        // Hits go into displayedCompanies only; allCompanies keeps
                                        // the list from loadCompanies.
                                        getDisplayedCompanies(SelectCompanyActivity.this).add(info);

                                    }
                                    int onecount = 0;
                                    int twocount = 0;

                                    for (int i = 0; i < getDisplayedCompanies(SelectCompanyActivity.this).size(); i++) {
                                        if (getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompanyNature().equals("1")) {
                                            onecount++;
                                        } else if (getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompanyNature().equals("2")) {
                                            twocount++;
                                        }

                                    }
                                    if (getDisplayedCompanies(SelectCompanyActivity.this).size() > 1) {

                                        for (int i = 0; i < getDisplayedCompanies(SelectCompanyActivity.this).size(); i++) {
                                            if (getDisplayedCompanies(SelectCompanyActivity.this).get(i).getCompany().equals("游客")) {
                                                getDisplayedCompanies(SelectCompanyActivity.this).remove(i);
                                            }
                                        }
                                    }
                                    // 更新搜索框的提示文本
                                    searchInput.setHint("共" + getDisplayedCompanies(SelectCompanyActivity.this).size() + "家：小规模" + onecount + "家，一般纳税人" + twocount + "家");

                                    // The adapter is null if this reply arrives before the first
                                    // load has finished.
                                    if (companyAdapter != null) {
                                        companyAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {

                                PopWindowUtils.showShortToast(SelectCompanyActivity.this, "" + searchResult.getMsg());
                            }


                        }

                    }
                });


            }
        });
    }

//滑动指定位置
    public static void scrollRecyclerTo(SelectCompanyActivity selectCompanyActivity, RecyclerView companyList, int checkPosition) {
        selectCompanyActivity.scrollRecyclerToPosition(companyList,checkPosition);
    }

    /**
     * Finds the visible range from the first and last attached children. A target above or below
     * that range is smooth-scrolled to, and one below it is also recorded as pending. A visible
     * target is scrolled so its top meets the list's top; for example, with rows 4 to 10 showing,
     * target 7 is child 3 and the list scrolls by that child's top offset.
     */
    private void scrollRecyclerToPosition(final RecyclerView recyclerView, final int position) {
        // Get the first and last visible positions
        int firstVisibleItemPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItemPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));

        if (position < firstVisibleItemPos) {
            // If the position is before the first visible item, scroll to it
            recyclerView.smoothScrollToPosition(position);
        } else if (position > lastVisibleItemPos) {
            // If the position is after the last visible item, scroll to it
            recyclerView.smoothScrollToPosition(position);
            pendingScrollPosition = position;

            // Mark that a scroll is pending
            scrollPending = true;
        } else {
            // If the position is currently visible, scroll to it
            final View child = recyclerView.getChildAt(position - firstVisibleItemPos);
            if (child != null) {
                // child.getTop() is the row's distance from the list's top edge, so scrolling by
                // it brings the row to the top.
                recyclerView.smoothScrollBy(0, child.getTop());
            }
        }

    }



    //刷新token
    private void requestFlashToken(String tokener,CompanyDetailInfo_ companyDetailInfo) {
        // The body carries the chosen enterprise id and the stored userId, and tokener goes with
        // the request; FlashTokenCallback handles the reply.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("enterpriseId", companyDetailInfo.getId());
        dataMap.put("userId",UserPrefs.getUserId(SelectCompanyActivity.this));
        HttpUtils.postJsonWithCallbackToken(SelectCompanyActivity.this, tokener,dataMap, "https://api.ledger.example/usermanager/login/flashToken", new FlashTokenCallback(SelectCompanyActivity.this,companyDetailInfo));


    }

}
