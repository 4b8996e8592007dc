/*
 * Shows the company's staff in a list built by ItemAdapter, fetched once in initViews through
 * HttpUtils.queryEmployees and appended to items on the UI thread. The activity is both click
 * listener and item listener. The back and add buttons, and the three buttons of a bottom popup,
 * all route through onClick, while a tapped row opens AllocatePermissionActivity for that worker.
 * The popup view is inflated on first use and reused afterwards.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.ActivityNavigator;
import app.util.HttpUtils;
import app.util.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class RosterActivity extends BaseActivity implements View.OnClickListener, ItemAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    public List<WorkerInfo_> items;
    public ItemAdapter adapter;

    public View activityContent;
    public View popupContent;
    public PopupWindow popupWindow;

    public static int rosterItemType = 4;

    private void initViews() {
        findViewById(R.id.roster_back).setOnClickListener(this);
        findViewById(R.id.roster_add_worker).setOnClickListener(this);
        recyclerView = findViewById(R.id.roster_recycler);

        // The company's current staff, loaded as the roster section loads them.
        items = new ArrayList<>();
        // The callback appends on the UI thread and then notifies the adapter. It reads the
        // adapter field when it runs, and that field is assigned just below this call.
        new HttpUtils<Roster_>().queryEmployees(this, 1, 1000, roster -> runOnUiThread(() -> {
            items.addAll(roster.getData().getList());
            adapter.notifyDataSetChanged();
        }));
        // rosterItemType is passed as the adapter's type argument (the roster row); changing the static
        // value changes how every later RosterActivity builds its adapter.
        adapter = new ItemAdapter(items,rosterItemType,this);
        adapter.setOnItemClickListener(this);
        // The admin row's 切换管理员: the hand-over is the roster section's (position 2).
        adapter.setOnActionListener(() -> ActivityNavigator.startActivityWithExtraInt(this, Main2ListVerticalActivity.class, "position", 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // activityContent is the anchor view that the add button passes to
        // PopWindowUtils.showBottomPopup.
        activityContent = findViewById(R.id.roster_activity_content);
    }

    /**
     * Position indexes items, the same list the adapter shows. The worker's position, userId and
     * name go to AllocatePermissionActivity as extras.
     */
    @Override
    public void onItemClick2(View view, int position) {
        Intent intent = new Intent(this, AllocatePermissionActivity.class);
         intent.putExtra("position",position);
         intent.putExtra("userId", items.get(position).getUserId());
         intent.putExtra("name", items.get(position).getName());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.roster_back:
                finish();
                break;
            case R.id.roster_add_worker:
                // The popup layout is inflated only on the first press and kept in popupContent.
                // Its buttons are wired to this same onClick, which is why the pop_add cases below
                // exist.
                if (popupContent == null){
                    popupContent = LayoutInflater.from(this).inflate(R.layout.pop_window_add_worker, null);
                    popupContent.findViewById(R.id.pop_add_cancel).setOnClickListener(this);
                    popupContent.findViewById(R.id.pop_add_invite).setOnClickListener(this);
                    popupContent.findViewById(R.id.pop_add_hand).setOnClickListener(this);
                }
                // popupWindow is replaced on each show, so cancel dismisses the most recently
                // shown window.
                popupWindow = PopWindowUtils.showBottomPopup(this, popupContent, activityContent);
                break;
            case R.id.pop_add_cancel:
                popupWindow.dismiss();
                break;
            case R.id.pop_add_invite:
                ActivityNavigator.startActivitySlideIn(this, InviteWorkerActivity.class);
                break;
            case R.id.pop_add_hand:
                ActivityNavigator.startActivitySlideIn(this, AddWorkerByHandActivity.class);
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster);

       // initViews needs the content view set first, since every findViewById there reads from
       // activity_roster.
       initViews();
    }
}
