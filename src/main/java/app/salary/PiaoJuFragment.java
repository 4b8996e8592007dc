/*
 * Keeps one in-memory bill list that the row adapter and the page dialog both read, refilled in
 * place from the server's first page. Ticking rows runs updateTotal, which rebuilds the summary
 * line and approvalModeCode and refreshes the submit tab pages. Adding a bill follows a chain:
 * queryReportInit, then queryIsCanUpload, then CanUploadCallback, which either opens the camera or
 * uploads the handed-over file. Network replies arrive off the main thread, so each handler
 * returns when the fragment is detached and posts UI work to runOnUiThread.
 */
package app.salary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.ApplyBaoxiaoActivity;
import com.zenvevia.jizhang.jizhang.activity_.HistoryPaperActivity;
import com.zenvevia.jizhang.jizhang.bean_.BillList_;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.QueryBillList_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;

import app.ui.adapter.HomeAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.PaperInfoPagerAdapter;
import app.ui.tab.TabEventListener;
import app.util.ActivityNavigator;
import app.util.ClickThrottle2;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 票夹 page of Main2ListVerticalActivity (position 1): the company's bills (queryBillList), each
 * opening in its pages (PaperInfoPagerAdapter), with amount and purpose editing (modifyBill),
 * photographing a bill (CaptureActivity behind queryIsCanUpload), uploading a PDF or image handed
 * over by another app (upload-bill) or a copied invoice code (upload-bill-scan), and submitting
 * the chosen bills for 记账, 报销 or 付款 through ApplyBaoxiaoActivity (历史 lists the submitted
 * ones, HistoryPaperActivity). The reply handlers sit
 * beside it (CanUploadCallback, UploadCallback, BillSaveCallback, TabPageChangeListener …) and
 * reach its state through the static accessors.
 */
public class PiaoJuFragment extends BaseFragment implements View.OnClickListener {

    // The "tag" a submit screen receives; equal to the page type of the submit tabs.
    public static final int MODE_USE = 10;            // 记账
    /**
     * 报销; submitChosenBills maps this to the second cached approver.
     */
    public static final int TAB_EXPENSE = 20;         // 报销
    /**
     * 付款; any type other than 10 or 20 falls to the third cached approver.
     */
    public static final int MODE_CASHOUT = 30;        // 付款
    /**
     * Aliases of the first and third submit types.
     */
    public static final int MODE_CHOOSE_FIRST = MODE_USE;
    public static final int MODE_CHOOSE_SECOND = MODE_CASHOUT;

    /**
     * reloadBills asks only for page 1, so the list, the count and the total cover at most this
     * many bills.
     */
    public static final int PAGE_SIZE = 20;

    /** Bills added (photographed, uploaded, scanned) while this page is open. */
    public int baseIndex;
    /** Request id of the last bill upload. */
    public String requestId;
    /** billClass of the chosen bills; "11" (销项票) can only be booked (记账). */
    public String approvalModeCode = "10";
    /**
     * submitChosenBills adds the cached approver to the intent only while this is true.
     */
    public boolean hasLoadedApprover;

    private String logTag = "app_PiaoJuFragment";
    /**
     * Fallback context for getAppContext when the fragment is not attached; null for a fragment
     * made with the no-argument constructor.
     */
    private Activity hostActivity;
    private TabEventListener tabEventListener;
    /**
     * The index of each title is the tab position: 0, 1 and 2 stand for types 10, 20 and 30, and
     * ApproverPresenter sizes its pages from this array.
     */
    private final String[] tabTitles = new String[]{"记账", "报销", "付款"};
    /**
     * The submit type of the selected tab, changed through setCurrentType; it starts at 10 to
     * match tab 0.
     */
    private int currentType = MODE_USE;

    /**
     * Refilled in place by reloadBills, never replaced, so ItemAdapter and PaperInfoPagerAdapter,
     * which are given this same list object, read current contents.
     */
    private final List<Bill_> bills = new ArrayList<>();
    private ItemAdapter billAdapter;
    private TextView totalText;
    private ApproverPresenter presenter;
    private TabPageChangeListener pageChangeListener;
    /**
     * Set by uploadBillImage and closed by dismissUploadLoading once a reply comes in.
     */
    private PopupWindow uploadLoading;

    /**
     * Path of the handed-over file; savePdfPreview takes its name for the PNG.
     */
    private String pdfPath;
    /**
     * Starts as the handed-over path and switches to the PNG once savePdfPreview writes it.
     */
    private String billImagePath;
    /**
     * First PDF page as a bitmap; null for an image file, which makes savePdfPreview do nothing.
     */
    private Bitmap pdfPreview;
    /**
     * Only a successful reportInitQuery reply sets this; a failed query keeps the earlier value.
     */
    private IsCreateTaxTableData.CreateTableData_ taxInfo;

    private AlertDialog billEditDialog;          // bill edit dialog
    private AlertDialog purposeDialog;          // purpose picker
    private TextView billPurposeView;
    /**
     * Id of the purpose chosen in the edit dialog as text; empty means none, and saving is refused
     * while it is empty.
     */
    private String purposeCode = "";

    // Last approver and payer per submit type (10, 20, 30), from the approver cache.
    private String firstCheckId, firstPayerId, firstApproverName, firstPayerName;
    private String secondCheckId, secondPayerId, secondApproverName, secondPayerName;
    private String thirdCheckId, thirdPayerId, thirdApproverName, thirdPayerName;
    /**
     * Written by setPayerId for the reply handlers; nothing shown in this class reads it.
     */
    private String payerId;

    /**
     * With this constructor hostActivity and tabEventListener stay null, so no tab event fires in
     * onViewCreated.
     */
    public PiaoJuFragment() {
    }

    public PiaoJuFragment(Activity activity, TabEventListener tabEventListener) {
        this.hostActivity = activity;
        this.tabEventListener = tabEventListener;
    }

    // ==================== accessors used by the reply handlers ====================

    public static Context getAppContext(PiaoJuFragment fragment) {
        // Gives the application context while attached, else the host activity passed to the
        // constructor, which may be null.
        return fragment.getActivity() != null ? fragment.getActivity().getApplicationContext() : fragment.hostActivity;
    }

    public static String getLogTag(PiaoJuFragment fragment) {
        return fragment.logTag;
    }

    public static int getBillCount(PiaoJuFragment fragment) {
        return fragment.bills.size();
    }

    public static String getBillImagePath(PiaoJuFragment fragment) {
        return fragment.billImagePath;
    }

    public static IsCreateTaxTableData.CreateTableData_ getTaxInfo(PiaoJuFragment fragment) {
        return fragment.taxInfo;
    }

    public static String getPurposeCode(PiaoJuFragment fragment) {
        return fragment.purposeCode;
    }

    public static TextView getBillPurposeView(PiaoJuFragment fragment) {
        return fragment.billPurposeView;
    }

    public static AlertDialog getBillEditDialog(PiaoJuFragment fragment) {
        return fragment.billEditDialog;
    }

    public static AlertDialog getPurposeDialog(PiaoJuFragment fragment) {
        return fragment.purposeDialog;
    }

    /**
     * Network replies call this, so the popup is closed on the UI thread; a detached fragment is
     * skipped.
     */
    public static void dismissUploadLoading(final PiaoJuFragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopWindowUtils.dismissPopupChecked(fragment.uploadLoading);
            }
        });
    }

    /**
     * A bill upload went through: the list is reloaded and the home screen told.
     */
    public static void uploadCompleted(PiaoJuFragment fragment, String fileName, String tag) {
        dismissUploadLoading(fragment);
        Log.d(fragment.logTag, "uploaded " + fileName + " (" + tag + ") requestId " + fragment.requestId);
        PopWindowUtils.showShortToast(fragment.getActivity(), "上传成功");
        // baseIndex goes up before the reload so the summary built when the reload's reply arrives
        // already shows the new count.
        fragment.baseIndex++;
        fragment.reloadBills();
        fragment.sendRefreshBroadcast();
    }

    public static ApproverPresenter getPresenter(PiaoJuFragment fragment) {
        return fragment.presenter;
    }

    public static String[] getTabTitles(PiaoJuFragment fragment) {
        return fragment.tabTitles;
    }

    public static void setCurrentType(PiaoJuFragment fragment, int type) {
        fragment.currentType = type;
    }

    public static int getApproverType(PiaoJuFragment fragment) {
        return fragment.currentType;
    }

    /** Approvers last used for bills are cached per enterprise and type: prefix + type. */
    public static String getCacheKeyPrefix(PiaoJuFragment fragment) {
        // Example: enterprise id "E1" gives "E1Bill", and type 20 is then cached under "E1Bill20".
        return UserPrefs.getEnterpriseId(fragment.getActivity()) + "Bill";
    }

    public static void setPayerId(PiaoJuFragment fragment, String payerId) {
        fragment.payerId = payerId;
    }

    // type 10 (记账)
    public static void setFirstCheckId(PiaoJuFragment fragment, String checkId) {
        fragment.firstCheckId = checkId;
    }

    public static void setFirstPayerId(PiaoJuFragment fragment, String payerId) {
        fragment.firstPayerId = payerId;
    }

    public static void setFirstApproverName(PiaoJuFragment fragment, String approverName) {
        fragment.firstApproverName = approverName;
    }

    public static void setFirstPayerName(PiaoJuFragment fragment, String payerName) {
        fragment.firstPayerName = payerName;
    }

    public static String getFirstCheckId(PiaoJuFragment fragment) {
        return fragment.firstCheckId;
    }

    public static String getFirstApproverName(PiaoJuFragment fragment) {
        return fragment.firstApproverName;
    }

    // type 20 (报销)
    public static void setSecondCheckId(PiaoJuFragment fragment, String checkId) {
        fragment.secondCheckId = checkId;
    }

    public static void setSecondPayerId(PiaoJuFragment fragment, String payerId) {
        fragment.secondPayerId = payerId;
    }

    public static void setSecondApproverName(PiaoJuFragment fragment, String approverName) {
        fragment.secondApproverName = approverName;
    }

    public static void setSecondPayerName(PiaoJuFragment fragment, String payerName) {
        fragment.secondPayerName = payerName;
    }

    public static String getSecondApproverName(PiaoJuFragment fragment) {
        return fragment.secondApproverName;
    }

    public static String getSecondPayerName(PiaoJuFragment fragment) {
        return fragment.secondPayerName;
    }

    // type 30 (付款)
    public static void setThirdCheckId(PiaoJuFragment fragment, String checkId) {
        fragment.thirdCheckId = checkId;
    }

    public static void setThirdPayerId(PiaoJuFragment fragment, String payerId) {
        fragment.thirdPayerId = payerId;
    }

    public static void setThirdApproverName(PiaoJuFragment fragment, String approverName) {
        fragment.thirdApproverName = approverName;
    }

    public static void setThirdPayerName(PiaoJuFragment fragment, String payerName) {
        fragment.thirdPayerName = payerName;
    }

    public static String getThirdApproverName(PiaoJuFragment fragment) {
        return fragment.thirdApproverName;
    }

    public static String getThirdPayerName(PiaoJuFragment fragment) {
        return fragment.thirdPayerName;
    }

    // ==================== view ====================

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields set here (totalText, billAdapter, presenter, pageChangeListener) are
        // needed before onViewCreated runs reloadBills and onPageSelected.
        View rootView = inflater.inflate(R.layout.fragment_piao_ju, container, false);
        totalText = rootView.findViewById(R.id.piaoju_total);
        rootView.findViewById(R.id.piaoju_camera).setOnClickListener(this);
        rootView.findViewById(R.id.piaoju_submit).setOnClickListener(this);
        rootView.findViewById(R.id.piaoju_history).setOnClickListener(this);

        RecyclerView recyclerView = rootView.findViewById(R.id.piaoju_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The app's bill rows: a tap opens the bill, the box chooses it, the pen edits amount and purpose.
        billAdapter = new ItemAdapter(bills, 2, true);
        billAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                showBillPages(position);
            }
        });
        billAdapter.setOnItemCheckedListener(new ItemAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckChanged(boolean flag, int position, View v) {
                // The checked flag is kept on the Bill_ itself, so it is lost when reloadBills
                // refills the list with new objects.
                bills.get(position).setChecked(flag);
                updateTotal();
            }
        });
        // The listener registered as the delete listener opens the edit dialog for the row's bill.
        billAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View v, int position) {
                showEditDialog(bills.get(position));
            }
        });
        recyclerView.setAdapter(billAdapter);

        TabLayout tabLayout = rootView.findViewById(R.id.piaoju_tab);
        ViewPager viewPager = rootView.findViewById(R.id.piaoju_viewpager);
        // The presenter is the ViewPager's adapter and also the target of updateTotal's
        // refreshTabs call, so it must exist before the first reload reply.
        presenter = new ApproverPresenter();
        viewPager.setAdapter(presenter);
        tabLayout.setupWithViewPager(viewPager);
        // getDimension returns pixels as a float; the cast truncates it to whole pixels.
        pageChangeListener = new TabPageChangeListener(this, tabLayout, (int) getResources().getDimension(R.dimen.sp_19));
        viewPager.addOnPageChangeListener(pageChangeListener);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadBills();
        // Prefetches taxInfo with no next step; with a null next a failed query shows no toast.
        queryReportInit(null);
        // Loads the cached approver of the first tab, as a page change does for the others.
        pageChangeListener.onPageSelected(0);
        // The host hands over a shared PDF or copied invoice code once the page exists.
        if (tabEventListener != null) {
            tabEventListener.onTabEvent();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come before the throttle's delay has passed are dropped for all three buttons.
        if (!ClickThrottle2.isDelayElapsed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.piaoju_camera) {
            // As the home bills card's camera: the camera and storage permissions first, one answer for all.
            new RxPermissions(getActivity()).request(HomeAdapter.cameraPermissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        // true makes CanUploadCallback open the camera instead of uploading a
                        // file.
                        checkCanUpload(true);
                    } else {
                        PopWindowUtils.showShortToast(getActivity(), "未开启相机权限或存储权限，请到设置页面开启");
                    }
                }
            });
        } else if (id == R.id.piaoju_submit) {
            submitChosenBills();
        } else if (id == R.id.piaoju_history) {
            startActivity(new Intent(getActivity(), HistoryPaperActivity.class));
        }
    }

    // ==================== bill list ====================

    public void reloadBills() {
        // Needs an attached activity for the user and enterprise ids; otherwise nothing is
        // requested.
        if (getActivity() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getActivity()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        params.put("pageNum", "1");
        params.put("pageSize", "" + PAGE_SIZE);
        // Network failures are only logged; the list on screen stays as it was.
        HttpUtils.postJsonLogin(getActivity(), params, HttpUtils.VOUCHER_URL + "/bill/v1/queryBillList", HttpUtils.JSON_MEDIA_TYPE, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d(logTag, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is parsed on the network thread; only the list change and the toast go
                // to the UI thread.
                final QueryBillList_ result = new HttpUtils<QueryBillList_>().parseResponseAuth(response, QueryBillList_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result (unreadable reply) shows nothing; a reply with a nonzero
                        // code or missing list shows its msg and keeps the old list.
                        if (result != null && result.getCode() == 0 && result.getData() != null && result.getData().getList() != null) {
                            // clear and addAll keep the same list object the adapters hold.
                            bills.clear();
                            bills.addAll(result.getData().getList());
                            billAdapter.notifyDataSetChanged();
                            updateTotal();
                        } else if (result != null) {
                            PopWindowUtils.showShortToast(getActivity(), "" + result.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Keeps the list's order, so the first checked bill in list order decides approvalModeCode in
     * updateTotal.
     */
    private List<Bill_> getChosenBills() {
        List<Bill_> chosen = new ArrayList<>();
        for (Bill_ bill : bills) {
            if (bill.isChecked()) {
                chosen.add(bill);
            }
        }
        return chosen;
    }

    /**
     * Example: 5 bills, 2 checked with amounts 12.345 and null; the null is skipped, 12.345 rounds
     * HALF_UP to 12.35, giving "共5张，已选2张，合计12.35", and with baseIndex 1 "，本次新增1张" is appended.
     */
    private void updateTotal() {
        List<Bill_> chosen = getChosenBills();
        BigDecimal sum = BigDecimal.ZERO;
        for (Bill_ bill : chosen) {
            if (bill.getAmountInFiguers() != null) {
                sum = sum.add(bill.getAmountInFiguers());
            }
        }
        String text = "共" + bills.size() + "张，已选" + chosen.size() + "张，合计" + sum.setScale(2, RoundingMode.HALF_UP);
        if (baseIndex > 0) {
            text += "，本次新增" + baseIndex + "张";
        }
        totalText.setText(text);
        // The first checked bill's billClass is used, or "10" when nothing is checked or it has
        // none; any checked "11" then wins. Classes ["12","11"] give "11", ["12","10"] give "12".
        approvalModeCode = chosen.isEmpty() || chosen.get(0).getBillClass() == null ? "10" : chosen.get(0).getBillClass();
        for (Bill_ bill : chosen) {
            if ("11".equals(bill.getBillClass())) {
                approvalModeCode = "11";
            }
        }
        // Tab pages show the chosen count and the 销项票 note, both of which can change with each
        // tick.
        presenter.refreshTabs();
    }

    /**
     * Opens the submit screen for the chosen bills with the type of the selected tab and, when
     * cached, the approver last used for it.
     */
    private void submitChosenBills() {
        List<Bill_> chosen = getChosenBills();
        if (chosen.isEmpty()) {
            PopWindowUtils.showShortToast(getActivity(), "请先选择票据");
            return;
        }
        // A selection holding any 销项票 can only go out as type 10.
        if ("11".equals(approvalModeCode) && currentType != MODE_USE) {
            PopWindowUtils.showShortToast(getActivity(), "销项票不能报销、付款");
            return;
        }
        // The chosen bills travel as JSON of a BillList_ under "bill_json"; the submit type goes
        // under "tag".
        BillList_ billList = new BillList_();
        billList.setList(chosen);
        Intent intent = new Intent(getActivity(), ApplyBaoxiaoActivity.class);
        intent.putExtra("bill_json", new Gson().toJson(billList));
        intent.putExtra("tag", currentType);
        // Picks the cached approver for the current type; only a non-empty id is passed on,
        // together with its name.
        String checkId = currentType == MODE_USE ? firstCheckId : currentType == TAB_EXPENSE ? secondCheckId : thirdCheckId;
        String checkName = currentType == MODE_USE ? firstApproverName : currentType == TAB_EXPENSE ? secondApproverName : thirdApproverName;
        if (hasLoadedApprover && !TextUtils.isEmpty(checkId)) {
            intent.putExtra("checkId", checkId);
            intent.putExtra("name", checkName);
        }
        // Starts with request code 0 through the host activity, so the result goes to the
        // activity.
        ActivityNavigator.startActivityForResultSlideIn(getActivity(), intent, 0);
    }

    // ==================== bill editing ====================

    /**
     * The bills a page each (PaperInfoPagerAdapter), opened on the tapped one: its picture (a tap
     * shows it whole), amount, purpose and vouchers; edits and deletes go to the server, and the
     * list is reloaded once the pages close.
     */
    private void showBillPages(int position) {
        View pagerView = LayoutInflater.from(getActivity()).inflate(R.layout.paper_view_pager, null);
        // The dialog sizing helper is given the pager view and its scroll area.
        final AlertDialog dialog = PopWindowUtils.showDialogHeight80(getActivity(), pagerView, pagerView.findViewById(R.id.paper_info_scroll));
        ViewPager pager = pagerView.findViewById(R.id.paper_viewpager);
        // The adapter gets the same bills list and the dialog, so pages index the list directly.
        final PaperInfoPagerAdapter adapter = new PaperInfoPagerAdapter(bills, false, getActivity(), dialog);
        adapter.setDataChangedListener(new PaperInfoPagerAdapter.DataChangedListener() {
            @Override
            public void onDataChanged() {
                // After a change the rows are redrawn and the dialog closed, and closing triggers
                // the reload below.
                billAdapter.notifyDataSetChanged();
                PopWindowUtils.dismissDialog(dialog);
            }
        });
        // The adapter is told the start page before the pager is given it, and the listener keeps
        // that selection in step with swipes.
        adapter.selectPosition(position);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                adapter.selectPosition(selected);
            }
        });
        // Every close of the pages, whether by the user or after a change, reloads the list from
        // the server.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                reloadBills();
            }
        });
    }

    private void showEditDialog(final Bill_ bill) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.piaoju_edit_dialog, null);
        final EditText amountEdit = view.findViewById(R.id.piaoju_edit_amount);
        // billPurposeView is replaced by each new edit dialog; showPurposePicker writes its choice
        // into whichever view was set last.
        billPurposeView = view.findViewById(R.id.piaoju_edit_purpose);
        if (bill.getAmountInFiguers() != null) {
            amountEdit.setText(bill.getAmountInFiguers().toPlainString());
        }
        billPurposeView.setText(bill.getBillPurposeDesc());
        // A purpose id of 0 or less counts as unset. For example 7 gives "7", and 0 gives "",
        // which forces a pick before saving.
        purposeCode = bill.getBillPurpose() > 0 ? "" + bill.getBillPurpose() : "";
        billPurposeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchBillPurposes();
            }
        });
        view.findViewById(R.id.piaoju_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(purposeCode)) {
                    PopWindowUtils.showShortToast(getActivity(), "请填写金额并选择用途");
                    return;
                }
                try {
                    // Parsing only checks the format: "12.5a" is refused, and the trimmed text is
                    // sent as entered, not the parsed number.
                    new BigDecimal(amount);
                } catch (NumberFormatException e) {
                    PopWindowUtils.showShortToast(getActivity(), "金额格式不正确");
                    return;
                }
                saveBill(bill, amount);
            }
        });
        // Kept in a field so BillSaveCallback can reach the dialog through getBillEditDialog.
        billEditDialog = new AlertDialog.Builder(getActivity()).setView(view).show();
    }

    private void saveBill(Bill_ bill, String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getActivity()));
        params.put("billAmt", amount);
        params.put("billId", bill.getId());
        // purposeCode is read now, so a purpose picked after opening the dialog is the one saved.
        params.put("billPurpose", purposeCode);
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJsonLogin(getActivity(), params, HttpUtils.VOUCHER_URL + "/bill/v1/modifyBill", HttpUtils.JSON_MEDIA_TYPE,
                new BillSaveCallback(this, bill, amount));
    }

    private void fetchBillPurposes() {
        // The request carries no form fields; a network failure and an unusable reply both end in
        // the same server-error toast.
        HttpUtils.postFormWithToken(getActivity(), new HashMap<String, String>(), "https://api.receipts.example/systemset/bill-purpose/queryBillPurpose", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopWindowUtils.showServerErrorToast(getActivity());
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final BillPurposeData_ data = new HttpUtils<BillPurposeData_>().parseResponseAuth(response, BillPurposeData_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            showPurposePicker(data.getData());
                        } else {
                            PopWindowUtils.showServerErrorToast(getActivity());
                        }
                    }
                });
            }
        });
    }

    private void showPurposePicker(List<BillPurposeData_.BillPurposeDataList_> groups) {
        // purposes and names are filled together so the picker's index 'which' selects the
        // matching purpose; groups without a list are skipped.
        final List<BillPurposeData_.BillPurpose_> purposes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (BillPurposeData_.BillPurposeDataList_ group : groups) {
            if (group.getBillPurposeList() == null) {
                continue;
            }
            for (BillPurposeData_.BillPurpose_ purpose : group.getBillPurposeList()) {
                purposes.add(purpose);
                names.add(purpose.getPurposeName() + "-" + purpose.getPurposeContent());
            }
        }
        // Kept in a field so the reply handlers can reach it through getPurposeDialog.
        purposeDialog = new AlertDialog.Builder(getActivity())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BillPurposeData_.BillPurpose_ purpose = purposes.get(which);
                        purposeCode = "" + purpose.getId();
                        billPurposeView.setText(purpose.getPurposeName() + "-" + purpose.getPurposeContent());
                    }
                })
                .show();
    }

    // ==================== uploads ====================

    /**
     * Looks up whether the books are set up (CanUploadRunnable reads it when an upload is refused),
     * then runs the next step.
     */
    private void queryReportInit(final Runnable next) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefs.getUserId(getActivity()));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getActivity()));
        HttpUtils.postJson(getActivity(), params, HttpUtils.MANAGER_URL + "/report-pastdetails/reportInitQuery", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                IsCreateTaxTableData tax = new HttpUtils<IsCreateTaxTableData>().parseResponseAuth(response, IsCreateTaxTableData.class);
                // Only a reply with code 0 and data replaces taxInfo; any other reply keeps the
                // previous value.
                if (tax != null && tax.getCode() == 0 && tax.getData() != null) {
                    taxInfo = tax.getData();
                }
                // next runs when any taxInfo is known, including one kept from an earlier query,
                // even if this query failed; with none known a toast is posted instead.
                if (next != null && taxInfo != null) {
                    next.run();
                } else if (next != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PopWindowUtils.showShortToast(getActivity(), "服务器错误，请稍后再试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server whether another bill may be added; scanMode opens the camera, otherwise the
     * handed-over file is uploaded (CanUploadRunnable).
     */
    private void checkCanUpload(final boolean scanMode) {
        // The permission check runs only after reportInitQuery, so CanUploadCallback can rely on
        // taxInfo being set.
        queryReportInit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // Uses getAppContext because this step runs in a network reply, when the fragment
                // may have lost its activity.
                params.put("userId", UserPrefs.getUserId(getAppContext(PiaoJuFragment.this)));
                params.put("enterpriseId", UserPrefs.getEnterpriseId(getAppContext(PiaoJuFragment.this)));
                HttpUtils.postJson(getAppContext(PiaoJuFragment.this), params, HttpUtils.VOUCHER_URL + "/bill/v1/queryIsCanUpload",
                        new CanUploadCallback(PiaoJuFragment.this, scanMode));
            }
        });
    }

    /**
     * A PDF or image handed over by another app: a PDF is rendered to an image first; both are
     * uploaded as a bill once the server allows it.
     */
    public void loadPdfFile(String path) {
        // A missing file stops here, before any state below changes.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            PopWindowUtils.showShortToast(getAppContext(this), "文件不存在");
            return;
        }
        // The image path defaults to the file itself, and the preview is cleared so an image file
        // leaves nothing for savePdfPreview to write.
        pdfPath = path;
        pdfPreview = null;
        billImagePath = path;
        // The extension check ignores case: "Bill.PDF" is rendered as a PDF.
        if (path.toLowerCase().endsWith(".pdf")) {
            List<Bitmap> pages = HttpUtils.renderPdfToBitmaps(getAppContext(this), new File(path));
            // A PDF with no rendered pages stops here and never reaches the upload check.
            if (pages.isEmpty()) {
                PopWindowUtils.showShortToast(getAppContext(this), "无法读取该PDF文件");
                return;
            }
            pdfPreview = pages.get(0);
        }
        checkCanUpload(false);
    }

    /**
     * Writes the rendered first page of the handed-over PDF to a PNG, which becomes the bill image.
     */
    public void savePdfPreview() {
        if (pdfPreview == null) {
            return;
        }
        // Example: "/x/inv.pdf" becomes "inv.pdf.png" in the app's cache directory.
        File file = new File(getAppContext(this).getCacheDir(), new File(pdfPath).getName() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            pdfPreview.compress(Bitmap.CompressFormat.PNG, 100, out);
            // billImagePath moves to the PNG only when the stream opened; on IOException it keeps
            // the original file path.
            billImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            Log.d(logTag, "savePdfPreview: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void uploadBillImage(String path) {
        // Returns without feedback for an empty path or a detached fragment.
        if (TextUtils.isEmpty(path) || getActivity() == null) {
            return;
        }
        File file = new File(path);
        // The wait window is stored so dismissUploadLoading can close it when the reply comes in.
        uploadLoading = PopWindowUtils.showWaitWindow(getActivity());
        // The same tag is sent with the file and given to UploadCallback along with the file name.
        String tag = "vatInvoice";
        HttpUtils.uploadImage(getActivity(), HttpUtils.VOUCHER_URL + "/bill/v1/upload-bill", file, tag, new UploadCallback(this, file.getName(), tag));
    }

    /**
     * Invoice code text copied from elsewhere (the QR content of an invoice) is added as a scanned
     * bill.
     */
    public void applyTaxCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("billStr", code);
        params.put("userId", UserPrefs.getUserId(getAppContext(this)));
        params.put("enterpriseId", UserPrefs.getEnterpriseId(getAppContext(this)));
        HttpUtils.postJson(getAppContext(this), params, HttpUtils.VOUCHER_URL + "/billScan/v1/upload-bill-scan", new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success follows the same steps as uploadCompleted, except there is no
                        // wait window to close.
                        if (result != null && result.getCode() == 0) {
                            PopWindowUtils.showShortToast(getActivity(), "上传成功");
                            baseIndex++;
                            reloadBills();
                            sendRefreshBroadcast();
                        } else {
                            // An unreadable reply gives the generic server error; otherwise the
                            // server's msg is shown.
                            PopWindowUtils.showShortToast(getActivity(), result == null ? "服务器错误，请稍后再试" : "" + result.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void sendRefreshBroadcast() {
        if (getActivity() == null) {
            return;
        }
        // refresh_tag 1 is sent with the "refresh_main_ui.action" broadcast.
        Intent intent = new Intent("refresh_main_ui.action");
        intent.putExtra("refresh_tag", 1);
        getActivity().sendBroadcast(intent);
    }

    // ==================== adapters ====================

    /**
     * Pages of the submit tabs (记账, 报销, 付款): each shows how many bills are chosen and the
     * approver (and payer) last used for that kind of submission.
     */
    public class ApproverPresenter extends PagerAdapter {
        /**
         * One slot per tab, null while ViewPager has no page for it; refreshTabs skips null slots.
         */
        private final TextView[] pages = new TextView[3];
        /**
         * Approver lines per tab, filled by the show…Approver methods; empty means no line is
         * shown.
         */
        private final String[] approverTexts = new String[]{"", "", ""};

        public void refreshTabs() {
            for (int i = 0; i < pages.length; i++) {
                if (pages[i] != null) {
                    pages[i].setText(pageText(i));
                }
            }
        }

        public void showFirstApprover(String approverId, String approverName) {
            // Tab 0 shows only the approver, with no payer line.
            approverTexts[0] = TextUtils.isEmpty(approverName) ? "" : "审批人：" + approverName;
            refreshTabs();
        }

        public void showSecondApprover(String approverName, String payerName) {
            approverTexts[1] = approverLine(approverName, payerName);
            refreshTabs();
        }

        public void showThirdApprover(String approverName, String payerName) {
            approverTexts[2] = approverLine(approverName, payerName);
            refreshTabs();
        }

        /**
         * Example: approver "A" and payer "B" give "审批人：A  付款人：B"; only payer "B" gives "付款人：B".
         */
        private String approverLine(String approverName, String payerName) {
            String text = TextUtils.isEmpty(approverName) ? "" : "审批人：" + approverName;
            if (!TextUtils.isEmpty(payerName)) {
                text += (text.isEmpty() ? "" : "  ") + "付款人：" + payerName;
            }
            return text;
        }

        /**
         * Counts the chosen bills anew on each call. Example: 3 chosen, approvalModeCode "11",
         * position 1 gives "已选3张票据，销项票只能记账", then the approver line on a new line if one is set.
         */
        private String pageText(int position) {
            String text = "已选" + getChosenBills().size() + "张票据";
            if ("11".equals(approvalModeCode) && position != 0) {
                text += "，销项票只能记账";
            }
            if (!approverTexts[position].isEmpty()) {
                text += "\n" + approverTexts[position];
            }
            return text;
        }

        @Override
        public int getCount() {
            // Three titles, matching the three slots of pages and approverTexts.
            return tabTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a plain TextView recorded in its slot so later refreshTabs calls can
            // update it.
            TextView page = new TextView(container.getContext());
            pages[position] = page;
            page.setText(pageText(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Clearing the slot keeps refreshTabs from writing to a page that has been removed.
            pages[position] = null;
        }
    }
}
