/*
 * Loads the enterprise's system messages and shows them in a RecyclerView list. One request asks
 * for page 1 with up to 100 entries and appends the results to the list that the adapter displays.
 * When the reply is not empty, the createTime of its first entry is stored through
 * UserPrefs.setSmTime. The back button closes the screen with a slide-out animation.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.UserPrefs;
import app.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Item type code passed to ItemAdapter so that it uses its message row layout.
     */
    public static final int VIEW_TYPE_MESSAGE = 80;

    private InterceptTouchConstrainLayout containerLayout;
    private RecyclerView messageRecycler;

    private ItemAdapter messageAdapter;

    /**
     * The same list instance is handed to the adapter, so adding to it and then notifying updates
     * the screen.
     */
    private List<SystemMessage_.SystemMessageDataItem_> messages;

    private void initData() {
        // Must run before initViews, which builds the adapter around this list.
        messages = new ArrayList<>();
    }

    /**
     * Paging values go as strings, "1" and "100", so one call can fetch at most 100 messages.
     */
    private void loadMessages() {
        Map<String, Object> params =new HashMap<>();
        params.put("enterpriseId",UserPrefs.getEnterpriseId(SystemMessageActivity.this));
        params.put("userId",UserPrefs.getUserId(SystemMessageActivity.this));
        params.put("pageNum","1");
        params.put("pageSize","100");
        Log.d("frqenterpriseId",UserPrefs.getEnterpriseId(SystemMessageActivity.this));
        HttpUtils.postJson(SystemMessageActivity.this,params,"https://api.bookkeeping.example/manager/systemMessage/querySystemMessage", new HttpUtils.ResponseCallback() {

            @Override
            public void onResponse2(Response response) {
                HttpUtils<SystemMessage_> systemMessageHttpUtils = new HttpUtils<>();
                final SystemMessage_ systemMessage = systemMessageHttpUtils.parseResponseAuth(response, SystemMessage_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // systemMessage is null-checked here, so a response that
                        // parseResponseAuth cannot parse is skipped.
                        if(systemMessage!=null && systemMessage.getCode()==0){
                            // The results are appended rather than replacing the list, so a second
                            // call would add the same messages again.
                            messages.addAll(systemMessage.getData().getList());
                            messageAdapter.notifyDataSetChanged();
                            // This check keeps get(0) from running on an empty list.
                            if (!systemMessage.getData().getList().isEmpty()) {
                                // Stores the createTime of the first entry in the order the server
                                // returned.
                                UserPrefs.setSmTime(SystemMessageActivity.this,systemMessage.getData().getList().get(0).getCreateTime());
                            }
                        }
                    }
                });
            }
        });
    }

    private void initViews() {
        containerLayout = findViewById(R.id.sm_container);
        containerLayout.setActivity(this);

        findViewById(R.id.sm_back).setOnClickListener(this);

        messageRecycler = findViewById(R.id.sm_recycler);
        messageAdapter = new ItemAdapter(messages, VIEW_TYPE_MESSAGE);

        messageAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {

            }
        });

        messageRecycler.setAdapter(messageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sm_back:
                finish();
                // Called after finish() so the slide-out animation applies to this exit.
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        initData();
        initViews();
        loadMessages();

    }
}
