/*
 * Runs on the UI thread with a parsed month salary list. It appends the list to the fragment's
 * monthSalaryList, sizes the HrLayout from the entry count and screen height, refreshes the
 * adapter and stores the list on the fragment. When at least one entry exists, the first one sets
 * the selected company batch, the tax month and filterText. The updater then posts a "refreshS"
 * EventBus event, schedules a SalaryListRefreshTask, and branches on filterText to continue
 * loading.
 */
package app.salary;

import android.util.DisplayMetrics;
import android.util.Log;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.salary.bean.QueryMonthSalaryList;

import app.util.AppFlags;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import app.salary.manager.SalaryManagerFragment;

/**
 * Applies a loaded month-salary list to the fragment on the UI thread: sizes
 * the layout, refreshes the adapter, posts the refresh event and continues
 * loading depending on the current status text.
 */
public class SalaryListUpdater implements Runnable {

    public final SalaryListCallback callback;

    public final QueryMonthSalaryList list;

    public SalaryListUpdater(SalaryListCallback callbackRef, QueryMonthSalaryList listRef) {
        this.callback = callbackRef;
        this.list = listRef;
    }

    @Override
    public void run() {
        List<QueryMonthSalaryList.DataDTO> data = list.getData();
        // Entries are appended, not replaced, so repeated loads accumulate in monthSalaryList.
        if (callback.fragment.monthSalaryList == null) {
            callback.fragment.monthSalaryList = new ArrayList();
        }
        if (data != null) {
            callback.fragment.monthSalaryList.addAll(data);
        }

        // Zero or one entry sets the list height to dp_250 on every screen, and two entries set
        // dp_400. Three or more leave the height unchanged.
        if (callback.fragment.monthSalaryList.size() == 0 || callback.fragment.monthSalaryList.size() == 1) {
            if (AppFlags.compactScreen) {
                callback.layout.setListHeight(callback.fragment.getResources().getDimension(R.dimen.dp_250));
            } else {
                callback.layout.setListHeight(callback.fragment.getResources().getDimension(R.dimen.dp_250));
            }
        } else if (callback.fragment.monthSalaryList.size() == 2) {
            callback.layout.setListHeight(callback.fragment.getResources().getDimension(R.dimen.dp_400));
        }

        StringBuilder sizeBuilder = new StringBuilder(); String sizeText = sizeBuilder.append(callback.fragment.monthSalaryList.size()).toString(); Log.d("frqsssssize", sizeText);
        callback.fragment.monthSalaryAdapter.notifyDataSetChanged();
        // Marks all entries checked before handing the same list to the fragment.
        SalaryManagerFragment.setAllCheckedFlag(callback.fragment, true);
        SalaryManagerFragment.setMonthSalaryList(callback.fragment, callback.fragment.monthSalaryList);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        callback.fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        // A display under 2211 pixels high, or the compactScreen flag, sets the compact height to
        // dp_160.
        if (heightPixels < 2211 || AppFlags.compactScreen) {
           callback.layout.setCompactHeight(callback.fragment.getResources().getDimension(R.dimen.dp_160));
        }

        StringBuilder heightBuilder = new StringBuilder(); String heightText = heightBuilder.append(heightPixels).append("  xxx").toString(); Log.d("屏幕高1", heightText);

        if (callback.fragment.monthSalaryList.size() > 0) {
            // Month is stored as yyyyMM; it is passed on as yyyy-MM.
            String monthText = String.valueOf(callback.fragment.monthSalaryList.get(0).getMonth());
            SalaryManagerFragment.setSelectedCompanyId(callback.fragment, callback.fragment.monthSalaryList.get(0).getBatch());
            // For example, a month of 202403 gives the tax month "2024-03".
            SalaryManagerFragment.setTaxMonth(callback.fragment, monthText.substring(0, 4) + "-" + monthText.substring(4));
            callback.fragment.filterText = SalaryManagerFragment.formatMonthLabel(callback.fragment, callback.fragment.monthSalaryList.get(0));

            EventBusRefreshBean eventBusRefreshBean = new EventBusRefreshBean();
            eventBusRefreshBean.setKey("refreshS");
            StringBuilder dataBuilder = new StringBuilder(); String refreshData = dataBuilder.append(callback.fragment.filterText).toString();
            eventBusRefreshBean.setData(refreshData);
            // The refresh event carries filterText, the label built from the first entry.
            EventBus.getDefault().post(eventBusRefreshBean);

            // The refresh task runs 100 ms later on the fragment's messageHandler.
            callback.fragment.messageHandler.postDelayed(new SalaryListRefreshTask(this), 100L);

            // Each known status text first removes pending what-0 messages. The text "提交审批" then
            // loads a range with the fragment's page number and size. The text "扣缴税款" instead
            // shows the empty hint and applies the batch filter with the user token and 1. Any
            // other text stops here.
            if (callback.fragment.filterText.equals("提交审批")) {
                callback.fragment.messageHandler.removeMessages(0);
                SalaryManagerFragment.loadByRange(callback.fragment, SalaryManagerFragment.getPageNumber(callback.fragment), SalaryManagerFragment.getPageSize(callback.fragment), false);
            } else if (callback.fragment.filterText.equals("扣缴税款")) {
                callback.fragment.messageHandler.removeMessages(0);
                SalaryManagerFragment.showEmptyHint(callback.fragment);
                SalaryManagerFragment.applyBatchFilter(callback.fragment, SalaryManagerFragment.getUserToken(callback.fragment), 1);
            }
        }
    }
}
