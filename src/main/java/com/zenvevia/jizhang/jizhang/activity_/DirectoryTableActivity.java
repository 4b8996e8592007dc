/*
 * Lets a company supply last month's financial reports before its accounts are set up, either as
 * photos stored on the server or as tables typed into local SQLite tables by separate input
 * screens. The server's image list is fetched, sorted into per-table lists by its imgType code,
 * and given a trailing empty entry that the grids show as an add-image tile. Tapping a tile stores
 * the table's imgType, opens the album, and the picked file comes back through onActivityResult to
 * uploadImage, after which the list is fetched again. Submitting either marks every report
 * finished on the server or posts each locally entered table on a single worker thread.
 * postReportData counts successful posts against emptyTableCount, then drops the local tables and
 * moves on to the establishment screen.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.EventBusRefreshBean;
import com.zenvevia.jizhang.jizhang.bean_.PostCashTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostContactDetailData_;
import com.zenvevia.jizhang.jizhang.bean_.PostLiabilityTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostProfitTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.FullyStaggeredGridLayoutManager;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import com.wildma.pictureselector.PictureBean;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import app.pdf.BaseActivity;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.AccountDict;
import app.util.ApiEndpoints;
import app.util.UserPrefs;
import app.util.ClickThrottle2;
import app.util.DateUtils;
import app.util.HttpUtils;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.ScreenAspect;
import app.util.TextViewUtils.ImageFileCallback;
import app.core.common.lib.zxing.file.FileUploadUtils;
import media.picker.CameraHelper;
import util.storage.UriPathResolver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One screen holds all of the shared state: the image lists, which double as adapter data, the
 * imgType last chosen, and the submission counters. Click handling goes through the single onClick
 * dispatcher below.
 */
public class DirectoryTableActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Arrow beside the contact-detail header; onClick swaps its image before toggling the contact
     * recycler, so it shows the state the list is about to take.
     */
    public ImageView detailArrow;
    /**
     * Receives this activity through setActivity and is re-laid out by refreshUi after the image
     * grids change size.
     */
    public InterceptTouchConstrainLayout containerLayout;
    // 存放输入台账建立表的图片
    public List<QueryTableImg.TableImgData_.ImgInfo_> assetImages;
    /**
     * Each of these lists is the exact object its ItemAdapter was built on, so refreshUi clears
     * and refills them in place instead of replacing them. After each refill the last entry is an
     * empty ImgInfo_ used as the add-image tile, which is why "has a real image" is written as
     * size() > 1 throughout.
     */
    public List<QueryTableImg.TableImgData_.ImgInfo_> profitImages;
    public List<QueryTableImg.TableImgData_.ImgInfo_> cashImages;
    public List<QueryTableImg.TableImgData_.ImgInfo_> subjectImages;
    public List<QueryTableImg.TableImgData_.ImgInfo_> inventoryImages;
    public List<QueryTableImg.TableImgData_.ImgInfo_> contactImages;

    /**
     * Title views per table handed to setTextViewUI; inventoryTitle belongs to the inventory grid.
     */
    public TextView assetTitle, profitTitle, cashTitle, subjectTitle, inventoryTitle;


    // 服务器返回的图片列表
    public List<QueryTableImg.TableImgData_.ImgInfo_> fetchedImages;


    /**
     * Grid manager for the inventory images; like the others it is built with five columns and no
     * gap handling.
     */
    public FullyStaggeredGridLayoutManager inventoryLayoutManager;


    /**
     * Declared as the base StaggeredGridLayoutManager, but initRecyclerViews assigns
     * FullyStaggeredGridLayoutManager instances to all four.
     */
    public StaggeredGridLayoutManager assetLayoutManager, profitLayoutManager, cashLayoutManager, subjectLayoutManager;
    /**
     * Grid manager for the contact recycler; initViews later swaps that recycler's adapter for the
     * name list, but this manager stays.
     */
    public FullyStaggeredGridLayoutManager contactLayoutManager;


    /**
     * One grid per table; contactRecycler is looked up in both init methods and ends up showing
     * the contact names from initViews.
     */
    public RecyclerView assetRecycler, profitRecycler, cashRecycler, subjectRecycler, inventoryRecycler, contactRecycler;


    /**
     * Wait popup shown by deleteImage and dismissed on both outcomes of its request.
     */
    public PopupWindow loadingPopup;


    /**
     * Server code for the table the next uploaded picture belongs to. Each tile's click sets it
     * before the album opens, and uploadImage reads it only when compression finishes, so it must
     * not change between those two steps.
     */
    public String imgType;


    /**
     * Date prompt pieces filled in onCreate from DateUtils.getLastMonth().
     */
    public TextView dateText, monthText;


    /**
     * Popup that showPayWayDialog opens to show the original image; the inflated layout also
     * receives it through setPopWindow.
     */
    public PopupWindow imagePopupWindow;


    // recyclerView adapter

    public ItemAdapter assetAdapter, profitAdapter, cashAdapter, subjectAdapter, contactAdapter, inventoryAdapter;

    /**
     * View-type codes handed to ItemAdapter to choose how items are drawn: 70 for the contact
     * names and 101 for every image grid.
     */
    public static final int adapterType_default = 60;
    public static final int adapterType_contact = 70;


    public static final int adapterType_image = 101;

    // gray 背景
    public View grayBackground;


    /**
     * Names of the six report sections, copied into reportTableNameList by initData.
     */
    public List<String> reportTableNameList;
    public String[] reportTableNames = new String[]{"资产负债表", "利润表", "现金流量表", "科目余额表", "库存明细表", "往来明细表"};


    public List<String> contactNames;
    /**
     * Filled by the constructor; initData copies these six labels into contactNames, and their
     * index is the position sent to InputDetailActivity.
     */
    public String[] contactTypeNames;


    public String companyPhone, companyOwner, companyTaxId, companyName;


    /**
     * How many tables a submission expects to post from local data. onClick resets it, and
     * postReportData compares pendingUploadCount against it to decide when every post has
     * succeeded.
     */
    public int emptyTableCount = 0;

    /**
     * Log tag shared by every Log.d call in this screen.
     */
    public String logTag = "app_DirectoryTableActivity";


    /**
     * Row counts of the local hand-entered tables, refreshed in onResume. refreshUi passes a table
     * to setTextViewUI before sorting only when its count is 0.
     */
    public int assetCount = 0;
    public int profitCount = 0;
    public int cashCount = 0;
    public int subjectCount = 0;


    /**
     * Raw string from the "companyJson" intent extra; it is stored but not parsed here.
     */
    public String companyJson = "";


    /**
     * The tab last highlighted by selectTab, kept so the next call can restore its plain style.
     */
    public View selectedTabView;


    /**
     * Text parts of the highlighted tab, restored to the default colours when another tab is
     * selected.
     */
    public TextView selectedTabText, selectedTabIndicator, selectedTabLabel;


    public ImageView selectIcon;
    /**
     * State of the "尚无报表" toggle. When true, the tv_sure button asks to confirm a new company with
     * no reports instead of submitting images.
     */
    public boolean noTableChecked = false;

    /**
     * The toggle row and the submit button; initRecyclerViews disables the button until refreshUi
     * or the toggle enables it.
     */
    public ConstraintLayout noTableLayout;
    public TextView submitButton;


    public PopupWindow payPopupWindow;
    public PopupWindow popupWindow;

    /**
     * Items, view, adapter and dialog of the bottom sheet built by showPayWayDialog; payWayItems
     * is cleared and reused on each call.
     */
    public List<String> payWayItems;
    public View payWayView;
    public ItemAdapter payWayAdapter;
    public AlertDialog payWayDialog;

    /**
     * The constructor runs before onCreate, so the contact labels already exist when initData
     * copies them.
     */
    public DirectoryTableActivity() {
        contactTypeNames = new String[]{"应收账款", "应付账款", "预收账款", "预付账款", "其他应收账款", "其他应付账款"};

    }

    /**
     * Runs for every activity result; CameraHelper turns a camera or album result into a file
     * path. An empty path, as on a cancelled pick, uploads nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = CameraHelper.handleResult(DirectoryTableActivity.this, requestCode, resultCode, data, false, 0, 0, 1, 2);
        // Only the path reaches uploadImage; the PictureBean Uri and cut flag are set on the bean
        // but not read later in this method.
        if (!TextUtils.isEmpty(path)) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPath(path);
            pictureBean.setCut(false);
            // From Android 10 the Uri is resolved from the path through UriPathResolver; older
            // versions wrap the file directly with Uri.fromFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pictureBean.setUri(UriPathResolver.resolveUri(DirectoryTableActivity.this, path));
            } else {
                pictureBean.setUri(Uri.fromFile(new File(path)));
            }
            // The upload is tagged with the current imgType, so the picture goes to whichever
            // table's tile opened the picker.
            uploadImage(pictureBean.getPath());
        }
    }


    /**
     * Accounting standard from the launching intent; it chooses the input-table endpoint in
     * ApiEndpoints and is passed on to the subject-balance input screen.
     */
    public int accountingStandard;


    /**
     * Must run before initRecyclerViews and initViews, which build their adapters on these lists;
     * the adapters keep those exact list objects for the life of the screen.
     */
    private void initData() {
        Intent intent = getIntent();
        // The extra key is read as spelled; when the caller omits it, the standard defaults to 1.
        accountingStandard = intent.getIntExtra("accouting_standard", 1);

        companyJson = intent.getStringExtra("companyJson");

        Log.d(logTag, "get accountStandard: " + accountingStandard);


        reportTableNameList = new ArrayList<>();
        contactNames = new ArrayList<>();

        // Copies the section names into a mutable list, one per element, in array order.
        for (int i = 0; i < reportTableNames.length; i++) {
            reportTableNameList.add(reportTableNames[i]);
        }

        // Gives the contact adapter its six labels, in the order of contactTypeNames.
        for (int i = 0; i < contactTypeNames.length; i++) {
            contactNames.add(contactTypeNames[i]);
        }

        // Each list starts empty; the trailing add-image entry appears only after the first
        // successful fetch reaches refreshUi.
        assetImages = new ArrayList<>();
        profitImages = new ArrayList<>();
        cashImages = new ArrayList<>();
        subjectImages = new ArrayList<>();
        contactImages = new ArrayList<>();
        inventoryImages = new ArrayList<>();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_table_2);

        // Registered here and unregistered in onDestroy so that onFinishEvent can close this
        // screen when a "finish" string is posted.
        EventBus.getDefault().register(this);

        // Makes the status and navigation bars transparent so the layout draws behind them.
        setTransparentStatusBar();


        // 灰色背景
        grayBackground = findViewById(R.id.dt_gray_bg);

        // Prompt fields that spell out which month's reports are wanted.
        dateText = findViewById(R.id.dt_date);
        monthText = findViewById(R.id.dt_date_month);

        // Shows the year of the previous month, for example "请上传 <year>-".
        dateText.setText("请上传 " + DateUtils.getYear(DateUtils.getLastMonth()) + "-");
        // Date.getMonth() is zero-based, and the addition runs before the string join. A month
        // index of 2 gives 2 + 1 = 3 and so "3月份的"; without the + 1 the label would show one month
        // too early.
        monthText.setText(DateUtils.getLastMonth().getMonth() + 1 + "月份的");

        // Lists and intent values first, because the recycler setup binds adapters to these lists.
        initData();

        // Wires the submit controls and builds the image grids with their adapters.
        initRecyclerViews();

        // The per-table entries (hand entry of each table, the contact-detail rows) and the
        // section taps; after initRecyclerViews, whose contact recycler it gives the detail rows.
        initViews();


        // 获取已上传的报表图片列表
        fetchReportImages();


        // Shrinks the submit button on screens that are not tall.
        adjustSubmitButton();


    }


    /**
     * Pairs with the register call in onCreate so that no events reach the screen after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * The gray overlay covers the screen while another activity is on top, and onResume hides it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();

        grayBackground.setVisibility(View.VISIBLE);

    }


    /**
     * Returning from a hand-entry screen may have changed the local tables, so their row counts
     * are read again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        grayBackground.setVisibility(View.GONE);
        refreshTableCounts();
    }


    /**
     * Single dispatcher for the section entries, the submit controls, the no-report toggle and the
     * contact header.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Balance sheet entry: stores image code "10" and table index 0, then opens hand entry
            // for that table.
            case R.id.dt_zichan:

                imgType = "10";
                tableType = 0;

                openInputActivity(0);

                break;
            case R.id.dt_lirun:


                // Profit table entry: index 1 with image code "20".
                tableType = 1;

                imgType = "20";

                openInputActivity(1);

                break;
            case R.id.dt_cash:

                // Cash-flow table entry: index 2 with image code "30".
                tableType = 2;
                imgType = "30";

                openInputActivity(2);

                break;
            case R.id.dt_subject:
                Log.d("tagTT", "3");

                // Subject-balance table entry: index 3 with image code "100", which refreshUi also
                // uses to sort images into subjectImages.
                tableType = 3;

                imgType = "100";


                openInputActivity(3);

                break;
            case R.id.dt_kucun:
                // The inventory section opens the property list screen instead of a table input
                // screen.
                ActivityNavigator.startActivitySlideIn(DirectoryTableActivity.this,
                        PropertyListActivity.class);
                break;
            case R.id.dt_new_company_post:

                // The dialog is kept in a field so that its own confirm listener can dismiss it
                // after markReportFinished has been started.
                newCompanyDialog = PopWindowUtils.showSureTopBottomDialog(DirectoryTableActivity.this,
                        "确认新设立公司\n尚无报表", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                markReportFinished();
                                PopWindowUtils.dismissAlertDialog(newCompanyDialog);

                            }
                        });

                break;


            case R.id.tv_sure:
                // With the toggle on, this button asks to confirm "new company, no reports", the
                // same as dt_new_company_post.
                if (noTableChecked) {
                    newCompanyDialog = PopWindowUtils.showSureTopBottomDialog(DirectoryTableActivity.this, "确认新设立公司\n尚无报表", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            markReportFinished();

                            PopWindowUtils.dismissAlertDialog(newCompanyDialog);
                        }
                    });
                    // The break is inside the if, so with the toggle off control falls through
                    // into the dt_post case.
                    break;
                }
                // 未勾选“尚无报表”时，按提交报表处理

            case R.id.dt_post:
                // Each of the four main lists must hold a real image as well as its trailing
                // add-image entry. For example, a profit list holding only the placeholder has
                // size 1, so the toast shows and nothing is submitted.
                if (assetImages.size() <= 1 || profitImages.size() <= 1 ||
                        cashImages.size() <= 1 || subjectImages.size() <= 1) {

                    PopWindowUtils.showShortToast(DirectoryTableActivity.this, "请上传报表图片，再提交");
                    return;
                }

                // Restarts the count of tables expected to post from local data.
                emptyTableCount = 0;

                // An empty image list counts towards emptyTableCount. Its local table, named with
                // the enterprise id appended, must exist, or the submission stops with a toast
                // naming the table.
                if (assetImages.size() == 0) {
                    emptyTableCount++;

                    // Local table name is "zichan" followed by the enterprise id from UserPrefs.
                    String assetTableName = "zichan" + UserPrefs.getEnterpriseId(DirectoryTableActivity.this);
                    DatabaseHelper zichan =
                            new DatabaseHelper(DirectoryTableActivity.this, assetTableName);
                    boolean zichanImgTableExists =
                            DatabaseHelper.tableExists(zichan.getWritableDatabase(), assetTableName);

                    if (!zichanImgTableExists && assetImages.size() == 0) {
                        Toast.makeText(DirectoryTableActivity.this, "资产负债表未创建", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Same check for the profit table, stored locally as "lirun" plus the enterprise
                // id.
                if (profitImages.size() == 0) {
                    emptyTableCount++;
                    String profitTableName = "lirun" + UserPrefs.getEnterpriseId(DirectoryTableActivity.this);
                    DatabaseHelper lirun =
                            new DatabaseHelper(DirectoryTableActivity.this, profitTableName);
                    boolean lirunImgTableExists =
                            DatabaseHelper.tableExists(lirun.getWritableDatabase(), profitTableName);

                    if (!lirunImgTableExists && profitImages.size() == 0) {
                        Toast.makeText(DirectoryTableActivity.this, "利润表未创建", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Same check for the cash-flow table, stored locally as "xianjin" plus the
                // enterprise id.
                if (cashImages.size() == 0) {
                    emptyTableCount++;


                    String cashTableName = "xianjin" + UserPrefs.getEnterpriseId(DirectoryTableActivity.this);
                    DatabaseHelper xianjin =
                            new DatabaseHelper(DirectoryTableActivity.this, cashTableName);
                    boolean xianjinImgTableExists =
                            DatabaseHelper.tableExists(xianjin.getWritableDatabase(), cashTableName);

                    if (!xianjinImgTableExists && cashImages.size() == 0) {
                        Toast.makeText(DirectoryTableActivity.this, "现金流量表未创建", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

                // Same check for the subject-balance table, stored locally as "kemuyue" plus the
                // enterprise id.
                if (subjectImages.size() == 0) {
                    emptyTableCount++;

                    String subjectTableName = "kemuyue" + UserPrefs.getEnterpriseId(DirectoryTableActivity.this);
                    DatabaseHelper kemuyue =
                            new DatabaseHelper(DirectoryTableActivity.this, subjectTableName);
                    boolean kemuImgTableExists =
                            DatabaseHelper.tableExists(kemuyue.getWritableDatabase(), subjectTableName);

                    if (!kemuImgTableExists && subjectImages.size() == 0) {
                        Toast.makeText(DirectoryTableActivity.this, "科目余额表未创建", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Zero means nothing has to be uploaded from local data: the photos are the
                // reports, so the set-up is marked finished on the server (as with "尚无报表")
                // before the establishment page opens. Otherwise the establishment page is opened
                // from postReportData once all uploads succeed.
                if (emptyTableCount == 0) {
                    // 各报表都已有图片，提交建账后进入建账页
                    markReportFinished();
                } else {
                    // 否则提交本地录入的报表数据
                    submitAllTables();
                }


                break;

            // Toggles the no-report choice. Turning it off restores the button state from the
            // image rule, while turning it on enables the button whatever images exist.
            case R.id.cl_no_table:
                if (noTableChecked) {

                    noTableLayout.setBackground(getResources().getDrawable(R.drawable.directory_grey));
                    selectIcon.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou));
                    noTableChecked = false;

                    // Same more-than-one rule that refreshUi uses, so the button matches the image
                    // lists again once the toggle is cleared.
                    if (assetImages.size() <= 1 || profitImages.size() <= 1 ||
                            cashImages.size() <= 1 || subjectImages.size() <= 1) {


                        submitButton.setAlpha(0.5f);

                        submitButton.setEnabled(false);

                    } else {

                        submitButton.setAlpha(1.0f);

                        submitButton.setEnabled(true);

                    }
                } else {

                    noTableLayout.setBackground(getResources().getDrawable(R.drawable.directory_blue));
                    selectIcon.setImageDrawable(getResources().getDrawable(R.drawable.jianzhang_gou_select));

                    // With the choice set, submission needs no images, because tv_sure then asks
                    // to confirm a new company instead.
                    submitButton.setAlpha(1.0f);
                    submitButton.setEnabled(true);

                    noTableChecked = true;
                }
                break;
            case R.id.dt_detail_name:

                // Visibility is read before toggleVisibility runs, so a hidden list gets the up
                // arrow just as it expands.
                if (contactRecycler.getVisibility() == View.GONE) {
                    // go expand
                    detailArrow.setImageResource(R.drawable.expand_icon_up);
                } else {
                    detailArrow.setImageResource(R.drawable.expand_icon_down);
                }

                PopWindowUtils.toggleVisibility(contactRecycler);

                break;
            default:
                break;
        }
    }

    /**
     * Held in a field because the anonymous confirm listeners in onClick dismiss it by reference.
     */
    public AlertDialog newCompanyDialog;


    /**
     * Successful report posts in the current submission. postReportData compares it with
     * emptyTableCount and resets it to 0 once they match.
     */
    public int pendingUploadCount = 0;
    /**
     * Index 0–3 of the last table section tapped, set alongside imgType in onClick.
     */
    public int tableType;


    /**
     * Compresses the picked file, then uploads it with the user id, enterprise id and imgType. On
     * a success code the image list is fetched again so that the new picture appears, and any
     * other parsed result shows a toast. A network failure is only logged.
     */
    private void uploadImage(String filePath) {

        FileUploadUtils.compress(DirectoryTableActivity.this, new File(filePath), new ImageFileCallback() {
            @Override
            public void onFileReady(File file) {

                Map<String, String> params = new HashMap<>();
                params.put("userId", UserPrefs.getUserId(DirectoryTableActivity.this));
                params.put("enterpriseId", UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
                // imgType is read here, after compression, not when uploadImage is called, so a
                // tile tapped in between would retag the upload.
                params.put("imgType", imgType);

                String apiUrl = "https://api.ledger-app.example/manager/enterprise-report-imgupload/v1/uploadReportImg";

                HttpUtils.uploadFile(DirectoryTableActivity.this, params, apiUrl, file, new Callback() {


                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                        Log.d(logTag, "onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {


                        // Parsing runs on the OkHttp callback thread; only the toast and the
                        // refetch are moved to the UI thread.
                        Result_ resultBean = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                        // Toasts and adapter changes must run on the main thread, and OkHttp
                        // callbacks arrive on a background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (resultBean != null && resultBean.getCode() == 0) {
                                    // 重新拉取最新图片列表
                                    fetchReportImages();

                                    Toast.makeText(DirectoryTableActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(DirectoryTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }
                });

            }
        });

    }


    /**
     * Opens the helper for the given prefix and counts the rows of DatabaseHelper.tableName. A
     * query that throws, for example because the table is missing, leaves the cursor null and
     * gives 0.
     */
    private int getCashRowCount(String accountPrefix, int tableType) {

        DatabaseHelper xianjin = new DatabaseHelper(DirectoryTableActivity.this, accountPrefix);

        SQLiteDatabase cashDataBase = xianjin.getWritableDatabase();
        Cursor xianjin_cursor = null;
        try {
            xianjin_cursor = cashDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.d(logTag, "query_xianjin_DataBase_size: " + "is 0");
        }

        if (xianjin_cursor == null) {
            return 0;
        }
        return xianjin_cursor.getCount();


    }


    /**
     * Runs on uploadExecutor. If the local table is missing it returns without posting. Otherwise
     * every row becomes a TableInfo_, and fatherId, firstType and line are parsed as ints, so a
     * non-numeric value throws NumberFormatException. The rows are then posted as one JSON body
     * for last month.
     */
    private void submitAssetLiabilityTable(String tableLocalName, int tableType) {
        if (!DatabaseHelper.tableExists(new DatabaseHelper(DirectoryTableActivity.this, tableLocalName).getWritableDatabase(), tableLocalName)) {
            return;
        }

        List<QueryCreateTableData_.TableInfo_> dataList = new ArrayList<QueryCreateTableData_.TableInfo_>();


        DatabaseHelper lirun = new DatabaseHelper(DirectoryTableActivity.this, tableLocalName);
        SQLiteDatabase lirunDataBase = lirun.getWritableDatabase();
        Cursor lirun_cursor = lirunDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);


        // A cursor from query starts before the first row, so moveToNext visits every row and ends
        // on false.
        while (lirun_cursor.moveToNext()) {

            // 从数据库获得参数
            String fatherId = lirun_cursor.getString(lirun_cursor.getColumnIndex("fatherId"));
            String firstType = lirun_cursor.getString(lirun_cursor.getColumnIndex("firstType"));
            String id = lirun_cursor.getString(lirun_cursor.getColumnIndex("id"));
            String line = lirun_cursor.getString(lirun_cursor.getColumnIndex("line"));
            String monthAmount = lirun_cursor.getString(lirun_cursor.getColumnIndex("monthAmount"));
            String name = lirun_cursor.getString(lirun_cursor.getColumnIndex("name"));
            String yearAmount = lirun_cursor.getString(lirun_cursor.getColumnIndex("yearAmount"));

            // 封装参数
            QueryCreateTableData_.TableInfo_ info = new QueryCreateTableData_.TableInfo_();
            info.setFatherId(Integer.parseInt(fatherId));
            info.setFirstType(Integer.parseInt(firstType));
            info.setId(id);
            info.setLine(Integer.parseInt(line));
            info.setMonthAmount(monthAmount);
            info.setYearAmount(yearAmount);
            info.setName(name);

            dataList.add(info);
        }

        // 上传到服务器
        PostLiabilityTaxTable_ postTableInfo = new PostLiabilityTaxTable_();

        // Record date is last month in "yyyy-MM" form, the same pattern every table post here
        // uses.
        postTableInfo.setRecordDate(DateUtils.formatDate(DateUtils.getLastMonth(), "yyyy-MM"));

        postTableInfo.setAssetliabilityList(dataList);

        postTableInfo.setEnterpriseId(UserPrefs.getEnterpriseId(DirectoryTableActivity.this));


        String jsonStr = new Gson().toJson(postTableInfo);

        // Path chosen by accounting standard and table code; postReportData puts the server base
        // in front of it.
        String url = ApiEndpoints.getInputTableUrl(accountingStandard, tableType);

        // The local table name is passed through but not used by postReportData; its success path
        // drops the tables by their AccountDict names.
        postReportData(jsonStr, url, tableLocalName);


    }


    /**
     * Row count of the balance-sheet table, worked out the same way as getCashRowCount: a failed
     * query gives 0.
     */
    private int getAssetRowCount(String accountPrefix, int tableType) {

        DatabaseHelper zichan = new DatabaseHelper(DirectoryTableActivity.this, accountPrefix);

        SQLiteDatabase assetDataBase = zichan.getWritableDatabase();
        Cursor zichan_cursor = null;
        try {
            zichan_cursor = assetDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.d(logTag, "query_zichan_DataBase_size: " + "is 0");
        }

        if (zichan_cursor == null) {
            return 0;
        }
        return zichan_cursor.getCount();


    }

    /**
     * Runs before refreshUi so that a fetch replaces the lists instead of appending to them, and
     * it also removes the old add-image entries.
     */
    private void clearImageLists() {
        inventoryImages.clear();
        assetImages.clear();
        profitImages.clear();
        cashImages.clear();
        subjectImages.clear();
        contactImages.clear();
    }

    /**
     * Counts the rows in the four local tables under AccountDict prefixes 10, 20, 30 and 40, the
     * same codes submitAllTables uses. refreshUi uses these counts.
     */
    private void refreshTableCounts() {
        // 获取资产负债表记录
        String zichan = AccountDict.accountPrefix(10, DirectoryTableActivity.this);
        assetCount = getAssetRowCount(zichan, 10);

        Log.d(logTag, "zichan_db_size: " + assetCount);
        Log.d(logTag, "zichanImgList: " + assetImages.size());

        // 获取利润表的记录条数
        profitCount = getProfitRowCount(AccountDict.accountPrefix(20,
                DirectoryTableActivity.this), 20);

        // Copy kept only for the log lines below.
        int lirun_db_size = profitCount;

        Log.d(logTag, "lirun_db_size: " + lirun_db_size);

        Log.d(logTag, "lirunImgList: " + profitImages.size());

        // 获取现金流量表的记录条数
        cashCount = getCashRowCount(AccountDict.accountPrefix(30,
                DirectoryTableActivity.this), 30);

        int cash_db_size = cashCount;

        Log.d(logTag, "cash_db_size: " + cash_db_size);

        Log.d(logTag, "cashImgList: " + cashImages.size());

        // Local rows with no cash image only produce this log line.
        if (cashImages.size() == 0 && cash_db_size > 0) {
            Log.d(logTag, "已录入");
        }


        // 获取科目余额表的记录条数
        subjectCount = getSubjectRowCount(AccountDict.accountPrefix(40,
                DirectoryTableActivity.this), 40);
    }

    /**
     * On screens ScreenAspect does not call tall, the submit button gets the dp_64 height and
     * loses its bottom margin.
     */
    private void adjustSubmitButton() {
        if (!ScreenAspect.isTallScreen(DirectoryTableActivity.this)) {

            TextView submitBtn = findViewById(R.id.tv_sure);

            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) submitBtn.getLayoutParams();
            layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_64));
            layoutParams.bottomMargin = (int) (getResources().getDimension(R.dimen.dp_0));
            submitBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Asks the server for every report image of this user and enterprise. A null result or null
     * data leaves the lists as they are. On code 0 the lists are cleared and refilled through
     * refreshUi. It runs at startup, after each upload and after each delete.
     */
    private void fetchReportImages() {

        Map<String, String> data = new HashMap<>();

        data.put("userId", UserPrefs.getUserId(DirectoryTableActivity.this));
        data.put("enterpriseId", UserPrefs.getEnterpriseId(DirectoryTableActivity.this));


        String apiUrl = "https://api.ledger-app.example/manager/enterprise-report-imgupload/v1/queryReportImg";

        HttpUtils.postJson(DirectoryTableActivity.this, data, apiUrl, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {

                // The body is parsed on the callback thread; only the list changes run on the UI
                // thread.
                QueryTableImg queryResult = new HttpUtils<QueryTableImg>().parseResponseRetryC(response, QueryTableImg.class);


                if (queryResult == null || queryResult.getData() == null) {
                    Log.d(logTag, "数据为空");
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A nonzero code leaves the current lists and button state unchanged.
                        if (queryResult.getCode() == 0) {

                            fetchedImages = queryResult.getData().getImgList();


                            clearImageLists();

                            refreshUi(fetchedImages);

                        }
                    }
                });

            }
        });

    }


    /**
     * Also registers listeners that initRecyclerViews sets, which is harmless because
     * setOnClickListener replaces them. The part it adds is the section taps and the contact name
     * list.
     */
    private void initViews() {

        findViewById(R.id.dt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dt_new_company_post).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_post).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_zichan).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_lirun).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_cash).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_subject).setOnClickListener(this);
        findViewById(R.id.dt_kucun).setOnClickListener(this);
        findViewById(R.id.dt_detail_name).setOnClickListener(this);

        detailArrow = findViewById(R.id.dt_item_right);

        assetTitle = findViewById(R.id.dt_zichan_t);
        profitTitle = findViewById(R.id.dt_lirun_t);
        cashTitle = findViewById(R.id.dt_cash_t);
        subjectTitle = findViewById(R.id.dt_subject_t);
        inventoryTitle = findViewById(R.id.dt_zc_list_t);

        containerLayout = findViewById(R.id.dt_container);
        // Gives the touch-intercepting container this activity; the same call is made in
        // initRecyclerViews.
        containerLayout.setActivity(DirectoryTableActivity.this);


        contactRecycler = findViewById(R.id.dt_wanglaimingxi_recycler);

        // This local contactAdapter hides the field of the same name. The recycler shows these six
        // names, while the field keeps the image adapter from initRecyclerViews, which refreshUi
        // still notifies.
        ItemAdapter contactAdapter = new ItemAdapter(contactNames, adapterType_contact);
        contactAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Intent intent = new Intent(DirectoryTableActivity.this, InputDetailActivity.class);

                // Position 0–5 matches the order of contactTypeNames, so InputDetailActivity
                // learns which contact type was chosen.
                int clickPos = position;
                // 传递被点击的item的position
                intent.putExtra("position", clickPos);

                ActivityNavigator.startIntentSlideIn(intent,
                        DirectoryTableActivity.this);
            }
        });

        // Replaces the image adapter that initRecyclerViews set on this recycler.
        contactRecycler.setAdapter(contactAdapter);

    }


    /**
     * Sets up the submit controls and the five image grids. Each grid shows its list in five
     * columns, opens the album from the last (placeholder) tile, opens the full image from any
     * other tile, and deletes on long press.
     */
    private void initRecyclerViews() {

        findViewById(R.id.dt_post).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_new_company_post).setOnClickListener(DirectoryTableActivity.this);
        findViewById(R.id.dt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        containerLayout = findViewById(R.id.dt_container);

        containerLayout.setActivity(DirectoryTableActivity.this);

        assetTitle = findViewById(R.id.dt_zichan_t);


        noTableLayout = findViewById(R.id.cl_no_table);
        submitButton = findViewById(R.id.tv_sure);
        selectIcon = findViewById(R.id.iv_select);

        // 监听选择“尚无报表”的点击事件
        noTableLayout.setOnClickListener(DirectoryTableActivity.this);
        submitButton.setOnClickListener(DirectoryTableActivity.this);

        // Stays disabled until refreshUi finds an image in every table or the no-report toggle is
        // turned on.
        submitButton.setEnabled(false);

        // 各个表的图片列表
        assetRecycler = findViewById(R.id.dt_zichan_recycler);
        profitRecycler = findViewById(R.id.dt_lirun_recycler);
        cashRecycler = findViewById(R.id.dt_cash_recycler);
        subjectRecycler = findViewById(R.id.dt_subject_recycler);
        inventoryRecycler = findViewById(R.id.dt_zc_list_recycler);
        contactRecycler = findViewById(R.id.dt_wanglaimingxi_recycler);

        // Five columns, with GAP_HANDLING_NONE so that items are not moved between spans to fill
        // gaps.
        contactLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        contactLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        contactRecycler.setLayoutManager(contactLayoutManager);

        // Bound to contactImages; after initViews this adapter is no longer on a recycler, but
        // refreshUi still notifies it.
        contactAdapter = new ItemAdapter(contactImages, adapterType_image);
        contactRecycler.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The contact image tap only reads the size; no action follows.
                int size = contactImages.size();
            }
        });
        // Long press removes the image on the server by id; the list is then rebuilt from a new
        // fetch rather than at this position.
        contactAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                String imgId = contactImages.get(position).getId();
                deleteImage(position, imgId);

            }
        });

        // Same five-column setup as the contact grid.
        assetLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        assetLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        assetRecycler.setLayoutManager(assetLayoutManager);

        assetAdapter = new ItemAdapter(assetImages, adapterType_image);
        assetRecycler.setAdapter(assetAdapter);
        assetAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The last item is the add-image entry. With two asset images the list size is 3,
                // so position 2 opens the album tagged "10" and positions 0–1 open BigImgActivity.
                if (position == assetImages.size() - 1) {

                    imgType = "10";

                    CameraHelper.openAlbum(DirectoryTableActivity.this);
                } else {
                    // 图片查看窗口

                    Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);

                    intent.putExtra("img_url", assetImages.get(position).getImgPath());

                    //启动
                    ActivityNavigator.startIntentSlideIn(intent,
                            DirectoryTableActivity.this);

                }
            }
        });
        // Long press deletes the image at that position by its server id.
        assetAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除资产表第 position 张图片

                String imgId = assetImages.get(position).getId();
                deleteImage(position, imgId);

            }
        });

        // Profit grid, set up the same way as the asset grid.
        profitLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        profitLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        profitRecycler.setLayoutManager(profitLayoutManager);

        profitAdapter = new ItemAdapter(profitImages, adapterType_image);
        profitRecycler.setAdapter(profitAdapter);
        profitAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The last tile uploads with code "20"; any other tile shows that image full size.
                if (position == profitImages.size() - 1) {

                    imgType = "20";


                    // 打开相册
                    CameraHelper.openAlbum(DirectoryTableActivity.this);
                } else {
                    Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);

                    intent.putExtra("img_url", profitImages.get(position).getImgPath());

                    ActivityNavigator.startIntentSlideIn(intent,
                            DirectoryTableActivity.this);

                }
            }
        });
        profitAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除利润表第 position 张图片

                String imgId = profitImages.get(position).getId();
                deleteImage(position, imgId);

            }
        });

        // Cash-flow grid, set up the same way.
        cashLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        cashLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);


        cashRecycler.setLayoutManager(cashLayoutManager);

        cashAdapter = new ItemAdapter(cashImages, adapterType_image);
        cashRecycler.setAdapter(cashAdapter);
        cashAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The last tile uploads with code "30".
                if (position == cashImages.size() - 1) {

                    imgType = "30";
                    // 打开相册
                    CameraHelper.openAlbum(DirectoryTableActivity.this);
                } else {
                    Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);

                    intent.putExtra("img_url", cashImages.get(position).getImgPath());

                    ActivityNavigator.startIntentSlideIn(intent,
                            DirectoryTableActivity.this);

                }
            }
        });
        cashAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除现金流量表第 position 张图片

                String imgId = cashImages.get(position).getId();
                deleteImage(position, imgId);

            }
        });

        // Subject-balance grid, set up the same way.
        subjectLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        subjectLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        subjectRecycler.setLayoutManager(subjectLayoutManager);

        subjectAdapter = new ItemAdapter(subjectImages, adapterType_image);
        subjectRecycler.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The last tile uploads with code "100".
                if (position == subjectImages.size() - 1) {

                    imgType = "100";
                    // 打开相册
                    CameraHelper.openAlbum(DirectoryTableActivity.this);
                } else {
                    Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);

                    intent.putExtra("img_url", subjectImages.get(position).getImgPath());

                    ActivityNavigator.startIntentSlideIn(intent,
                            DirectoryTableActivity.this);

                }
            }
        });
        subjectAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除科目余额表第 position 张图片

                String imgId = subjectImages.get(position).getId();
                deleteImage(position, imgId);

            }
        });

        // Inventory grid, set up the same way.
        inventoryLayoutManager = new FullyStaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        inventoryLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        inventoryRecycler.setLayoutManager(inventoryLayoutManager);


        inventoryAdapter = new ItemAdapter(inventoryImages, adapterType_image);
        inventoryRecycler.setAdapter(inventoryAdapter);
        inventoryAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The last tile uploads with code "200", which refreshUi sorts into
                // inventoryImages.
                if (position == inventoryImages.size() - 1) {

                    imgType = "200";
                    // 打开相册
                    CameraHelper.openAlbum(DirectoryTableActivity.this);
                } else {
                    Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);

                    intent.putExtra("img_url", inventoryImages.get(position).getImgPath());

                    ActivityNavigator.startIntentSlideIn(intent,
                            DirectoryTableActivity.this);

                }
            }
        });
        inventoryAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除库存明细表第 position 张图片

                String imgId = inventoryImages.get(position).getId();
                deleteImage(position, imgId);

            }
        });

    }


    /**
     * Each submission creates a new single-thread executor, so its table posts are built one after
     * another off the main thread, where the SQLite reads happen.
     */
    public ExecutorService uploadExecutor;


    /**
     * Queues local-table posts. The first three tables are queued only when their image list is
     * empty, while the subject-balance and contact posts are always queued. Each post finishes
     * asynchronously and is counted in postReportData.
     */
    private void submitAllTables() {

        uploadExecutor = Executors.newSingleThreadExecutor();

        if (assetImages.size() == 0) {

            uploadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    submitAssetLiabilityTable(
                            AccountDict.accountPrefix(10, DirectoryTableActivity.this),
                            10);


                }
            });

        }

        if (profitImages.size() == 0) {
            uploadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    submitProfitTable(
                            AccountDict.accountPrefix(20, DirectoryTableActivity.this),
                            20);

                }
            });

        }
        if (cashImages.size() == 0) {
            uploadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    submitCashFlowTable(
                            AccountDict.accountPrefix(30, DirectoryTableActivity.this),
                            30);

                }
            });
        }
        // Queued whatever subjectImages holds; the method itself returns early if the local table
        // does not exist.
        uploadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                submitSubjectBalanceTable(
                        AccountDict.accountPrefix(40, DirectoryTableActivity.this),
                        40);
            }
        });

        uploadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Contact rows are posted one by one through postContactDetail, which does not
                // touch pendingUploadCount.
                submitContactDetails("wlmx");
            }
        });


    }


    /**
     * Marks the set-up as finished on the server. A null parse result ends silently. Code 0 opens
     * the establishment screen, and any other code toasts the server message.
     */
    private void markReportFinished() {

        Map<String, String> data = new HashMap<>();

        data.put("userId", UserPrefs.getUserId(DirectoryTableActivity.this));
        data.put("enterpriseId", UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
        // "typeAll" marks every report as finished at once, which is what both submissions need:
        // the "new company, no reports" choice and photos of all four reports.
        data.put("typeAll", "typeAll");

        String url = "https://api.ledger-app.example/manager/report-pastdetails/setReportStatusFinish";

        HttpUtils.postJson(DirectoryTableActivity.this, data, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {

                Result_ resultBean = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                if (resultBean == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (resultBean.getCode() == 0) {
                            goToEstablishment();
                        } else {
                            PopWindowUtils.showShortToast(DirectoryTableActivity.this, "" + resultBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens WaitActivity and closes this screen so that going back does not return here.
     */
    private void openWaitActivity() {
        ActivityNavigator.startActivitySlideIn(DirectoryTableActivity.this, WaitActivity.class);
        finish();
    }

    /**
     * Posts a "refreshState" event so that registered screens can refresh, then opens the
     * establishment screen and finishes this one.
     */
    private void goToEstablishment() {


        EventBusRefreshBean refreshBean = new EventBusRefreshBean();
        refreshBean.setKey("refreshState");

        EventBus.getDefault().post(refreshBean);


        Intent intent = new Intent(DirectoryTableActivity.this, AccountEstablishmentActivity.class);

        ActivityNavigator.startIntentSlideIn(intent, DirectoryTableActivity.this);
        finish();
    }


    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Dark status-bar icons on a transparent bar, with the layout drawn underneath it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Any String posted on EventBus arrives here on the main thread; only "finish" closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(String evemtStr) {
        if (evemtStr.equals("finish")) {
            finish();
        }
    }

    /**
     * Expects lists cleared by clearImageLists. It sorts the server images into the five table
     * lists by imgType, appends one add-image entry to each of the six lists, notifies the
     * adapters and sets the submit button. For example, types 10, 10, 20 give asset size 3, profit
     * size 2 and cash size 1, so the button is disabled.
     */
    private void refreshUi(List<QueryTableImg.TableImgData_.ImgInfo_> imgList) {

        if (assetCount == 0) {
            setTextViewUI(assetTitle, assetImages);
        }

        if (profitCount == 0) {
            setTextViewUI(profitTitle, profitImages);
        }

        if (cashCount == 0) {
            setTextViewUI(cashTitle, cashImages);
        }

        if (subjectCount == 0) {
            setTextViewUI(subjectTitle, subjectImages);
        }


        // imgType 为 10 资产负债表
        // imgType 为 20 利润表

        for (int i = 0; i < imgList.size(); ++i) {

            QueryTableImg.TableImgData_.ImgInfo_ imgInfo = imgList.get(i);

            // Types other than 10, 20, 30, 100 and 200 are skipped, and none of these fills
            // contactImages, so that list only ever holds its placeholder.
            int beanType = imgInfo.getImgType();

            Log.d(logTag, "refreshUI: imgType " + beanType);

            // 按图片类型添加到对应列表
            if (beanType == 10) {
                assetImages.add(imgInfo);
                setTextViewUI(assetTitle, assetImages);
            }
            if (beanType == 20) {
                profitImages.add(imgInfo);

                setTextViewUI(profitTitle, profitImages);
            }

            if (beanType == 30) {
                cashImages.add(imgInfo);

                setTextViewUI(cashTitle, cashImages);
            }
            if (beanType == 100) {
                subjectImages.add(imgInfo);

                setTextViewUI(subjectTitle, subjectImages);
            }

            if (beanType == 200) {
                inventoryImages.add(imgInfo);
                setTextViewUI(inventoryTitle, inventoryImages);
            }
        }


        // 每个列表末尾追加一个空项，作为添加图片的入口
        assetImages.add(assetImages.size(), new QueryTableImg.TableImgData_.ImgInfo_());
        // Appending at size() puts the add-image entry after the real images, which is the
        // position the tile click handlers compare against.
        profitImages.add(profitImages.size(), new QueryTableImg.TableImgData_.ImgInfo_());
        cashImages.add(cashImages.size(), new QueryTableImg.TableImgData_.ImgInfo_());
        subjectImages.add(subjectImages.size(), new QueryTableImg.TableImgData_.ImgInfo_());

        contactImages.add(contactImages.size(), new QueryTableImg.TableImgData_.ImgInfo_());
        inventoryImages.add(inventoryImages.size(), new QueryTableImg.TableImgData_.ImgInfo_());


        Log.d(logTag, "资产表图片数量" + assetImages.size());

        // The adapters hold these same list objects, so a full refresh is enough to show the new
        // contents.
        assetAdapter.notifyDataSetChanged();
        profitAdapter.notifyDataSetChanged();
        cashAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
        inventoryAdapter.notifyDataSetChanged();

        // The grids changed height, so the container is measured again.
        containerLayout.requestLayout();


        // Enabled only when each of the four main tables has at least one real image besides its
        // placeholder.
        if (assetImages.size() > 1 && profitImages.size() > 1 &&
                cashImages.size() > 1 && subjectImages.size() > 1) {

            submitButton.setAlpha(1.0f);

            submitButton.setEnabled(true);

        } else {

            submitButton.setAlpha(0.5f);

            submitButton.setEnabled(false);

        }
    }


    /**
     * Maps section index 0–3 to table_type 10, 20, 30 or 40. Indices 0–2 use
     * InputLiabilityActivity, and 3 uses InputSubjectBalanceActivity together with the accounting
     * standard. Any other value opens nothing.
     */
    private void openInputActivity(int tableType) {

        if (tableType == 0) {


            Intent asset = new Intent(DirectoryTableActivity.this, InputLiabilityActivity.class);
            asset.putExtra("table_type", 10);
            ActivityNavigator.startIntentSlideIn(asset, DirectoryTableActivity.this);

        } else if (tableType == 1) {
            Intent intent = new Intent(DirectoryTableActivity.this, InputLiabilityActivity.class);
            intent.putExtra("table_type", 20);
            // The profit table opens through plain startActivity, without the slide-in transition
            // the other branches use.
            startActivity(intent);
        } else if (tableType == 2) {
            Intent intent = new Intent(DirectoryTableActivity.this, InputLiabilityActivity.class);
            intent.putExtra("table_type", 30);
            ActivityNavigator.startIntentSlideIn(intent, DirectoryTableActivity.this);
        } else if (tableType == 3) {
            Intent intent = new Intent(DirectoryTableActivity.this, InputSubjectBalanceActivity.class);
            intent.putExtra("table_type", 40);
            intent.putExtra("accountStandard", accountingStandard);

            ActivityNavigator.startIntentSlideIn(intent, DirectoryTableActivity.this);
        }
    }


    /**
     * Row count of the profit table; a query that throws gives 0.
     */
    private int getProfitRowCount(String accountPrefix, int tableType) {


        DatabaseHelper lirun = new DatabaseHelper(DirectoryTableActivity.this, accountPrefix);

        SQLiteDatabase lirunDataBase = lirun.getWritableDatabase();
        Cursor lirun_cursor = null;
        try {
            lirun_cursor = lirunDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);
        } catch (Exception e) {

            Log.d(logTag, "query_lirun_DataBase_size: " + "is 0");

        }


        if (lirun_cursor == null) {
            return 0;
        }
        return lirun_cursor.getCount();


    }


    // 点击Tab，使Tab背景色发生变化
    private void selectTab(View selectedView, TextView label, TextView text, TextView indicator) {


        // Null on the first call, when no tab has been highlighted yet, so there is nothing to
        // restore.
        if (selectedTabText != null) {
            selectedTabText.setTextColor(getResources().getColor(R.color.black_262626));
            selectedTabIndicator.setBackgroundResource(R.drawable.graydb_rt_lb_corner6);

            selectedTabLabel.setTextColor(getResources().getColor(R.color.black_262626));
            selectedTabView.setBackgroundResource(R.drawable.stroke_gray_solid_white_6);

        }

        // Highlights the new tab in blue and then stores its views for the next call to reset.
        text.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        indicator.setBackgroundResource(R.drawable.blue_rt_lb_corner6);

        label.setTextColor(getResources().getColor(R.color.text_blue_4C8AFC));
        selectedView.setBackgroundResource(R.drawable.stroke_solid_blue_6);

        selectedTabText = text;
        selectedTabIndicator = indicator;
        selectedTabLabel = label;
        selectedTabView = selectedView;
    }


    /**
     * For an empty list it only writes a log line; the TextView is not changed.
     */
    private void setTextViewUI(TextView textView, List<QueryTableImg.TableImgData_.ImgInfo_> list) {


        if (list.size() <= 0) {

            Log.d(logTag, "setTextViewUI: " + "录入");


        }

    }

    /**
     * Shows a wait popup and asks the server to delete the image by id. A null result or a nonzero
     * code dismisses the popup and toasts. Success dismisses it and fetches the list again, so the
     * grid is rebuilt from the server rather than shortened at position.
     */
    private void deleteImage(int position, String imgId) {

        loadingPopup = PopWindowUtils.showWaitWindow(DirectoryTableActivity.this);

        Map<String, String> data = new HashMap<>();

        data.put("userId", UserPrefs.getUserId(DirectoryTableActivity.this));
        data.put("enterpriseId", UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
        data.put("reportImgId", imgId);


        String apiUrl = "https://api.ledger-app.example/manager/enterprise-report-imgupload/v1/deleteReportImg";

        HttpUtils.postJson(DirectoryTableActivity.this, data, apiUrl, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {

                Result_ imgTable = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                // Covers both the null and the error-code case with one UI task.
                if (imgTable == null || imgTable.getCode() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissPopupWindow(loadingPopup);
                            Toast.makeText(DirectoryTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // Reached after the error branch as well; the success work runs only when the code
                // is 0.
                if (imgTable != null) {


                    if (imgTable.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                DialogUtils.dismissPopupWindow(loadingPopup);

                                // 重新拉取最新图片列表
                                fetchReportImages();

                            }
                        });

                    }
                }

            }
        });

    }

    /**
     * Profit counterpart of submitAssetLiabilityTable: the same row fields and int parsing, with
     * the rows sent as profitVoList.
     */
    private void submitProfitTable(String tableLocalName, int tableType) {
        if (!DatabaseHelper.tableExists(new DatabaseHelper(DirectoryTableActivity.this, tableLocalName).getWritableDatabase(), tableLocalName)) {
            return;
        }
        List<QueryCreateTableData_.TableInfo_> dataList = new ArrayList<QueryCreateTableData_.TableInfo_>();


        DatabaseHelper lirun = new DatabaseHelper(DirectoryTableActivity.this, tableLocalName);
        SQLiteDatabase lirunDataBase = lirun.getWritableDatabase();
        Cursor lirun_cursor = lirunDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);


        while (lirun_cursor.moveToNext()) {

            // 从数据库获得参数
            String fatherId = lirun_cursor.getString(lirun_cursor.getColumnIndex("fatherId"));
            String firstType = lirun_cursor.getString(lirun_cursor.getColumnIndex("firstType"));
            String id = lirun_cursor.getString(lirun_cursor.getColumnIndex("id"));
            String line = lirun_cursor.getString(lirun_cursor.getColumnIndex("line"));
            String monthAmount = lirun_cursor.getString(lirun_cursor.getColumnIndex("monthAmount"));
            String name = lirun_cursor.getString(lirun_cursor.getColumnIndex("name"));
            String yearAmount = lirun_cursor.getString(lirun_cursor.getColumnIndex("yearAmount"));

            // 封装参数
            QueryCreateTableData_.TableInfo_ info = new QueryCreateTableData_.TableInfo_();
            info.setFatherId(Integer.parseInt(fatherId));
            info.setFirstType(Integer.parseInt(firstType));
            info.setId(id);
            info.setLine(Integer.parseInt(line));
            info.setMonthAmount(monthAmount);
            info.setYearAmount(yearAmount);
            info.setName(name);

            dataList.add(info);
        }

        // 上传到服务器
        PostProfitTaxTable_ postTableInfo = new PostProfitTaxTable_();

        // Last month in "yyyy-MM", the same date the other table posts send.
        String startDate = DateUtils.formatDate(DateUtils.getLastMonth(), "yyyy-MM");

        postTableInfo.setEnterpriseId(UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
        postTableInfo.setRecordDate(startDate);
        postTableInfo.setProfitVoList(dataList);
        String jsonStr = new Gson().toJson(postTableInfo);

        String url = ApiEndpoints.getInputTableUrl(accountingStandard, tableType);

        postReportData(jsonStr, url, tableLocalName);


    }


    /**
     * Cash-flow counterpart, sent as cashFlowVoList; unlike the asset and profit versions it
     * closes the database once the rows are read.
     */
    private void submitCashFlowTable(String tableLocalName, int tableType) {
        if (!DatabaseHelper.tableExists(new DatabaseHelper(DirectoryTableActivity.this, tableLocalName).getWritableDatabase(), tableLocalName)) {
            return;
        }
        List<QueryCreateTableData_.TableInfo_> dataList = new ArrayList<QueryCreateTableData_.TableInfo_>();
        DatabaseHelper lirun = new DatabaseHelper(DirectoryTableActivity.this, tableLocalName);
        SQLiteDatabase lirunDataBase = lirun.getWritableDatabase();
        Cursor lirun_cursor = lirunDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);


        while (lirun_cursor.moveToNext()) {

            // 从数据库获得参数
            String fatherId = lirun_cursor.getString(lirun_cursor.getColumnIndex("fatherId"));
            String firstType = lirun_cursor.getString(lirun_cursor.getColumnIndex("firstType"));
            String id = lirun_cursor.getString(lirun_cursor.getColumnIndex("id"));
            String line = lirun_cursor.getString(lirun_cursor.getColumnIndex("line"));
            String monthAmount = lirun_cursor.getString(lirun_cursor.getColumnIndex("monthAmount"));
            String name = lirun_cursor.getString(lirun_cursor.getColumnIndex("name"));
            String yearAmount = lirun_cursor.getString(lirun_cursor.getColumnIndex("yearAmount"));

            // 封装参数
            QueryCreateTableData_.TableInfo_ info = new QueryCreateTableData_.TableInfo_();
            info.setFatherId(Integer.parseInt(fatherId));
            info.setFirstType(Integer.parseInt(firstType));
            info.setId(id);
            info.setLine(Integer.parseInt(line));
            info.setMonthAmount(monthAmount);
            info.setYearAmount(yearAmount);
            info.setName(name);

            dataList.add(info);
        }


        // Closed after the loop because the rows are already copied into dataList.
        lirunDataBase.close();
        lirun.close();


        String startDate = DateUtils.formatDate(DateUtils.getLastMonth(), "yyyy-MM");


        // records_date 为系统日期，即上个月月份
        // 上传到服务器
        PostCashTaxTable_ postTableInfo = new PostCashTaxTable_();
        postTableInfo.setRecordDate(startDate);
        postTableInfo.setEnterpriseId(UserPrefs.getEnterpriseId(DirectoryTableActivity.this));

        postTableInfo.setCashFlowVoList(dataList);
        String jsonStr = new Gson().toJson(postTableInfo);

        String url = ApiEndpoints.getInputTableUrl(accountingStandard, tableType);

        postReportData(jsonStr, url, tableLocalName);


    }

    /**
     * Checks that the table exists before querying, so a missing subject table gives 0 without the
     * query raising an exception.
     */
    private int getSubjectRowCount(String userTableId, int tableType) {


        DatabaseHelper kemuyueDatabase = new DatabaseHelper(DirectoryTableActivity.this, userTableId);
        SQLiteDatabase writableDatabase = kemuyueDatabase.getWritableDatabase();


        boolean kemuImgTableExists =
                DatabaseHelper.tableExists(new DatabaseHelper(DirectoryTableActivity.this, userTableId).getWritableDatabase(),
                        userTableId);


        if (!kemuImgTableExists) {
            return 0;
        }

        Cursor cursor = null;
        try {
            cursor = writableDatabase.query(DatabaseHelper.tableName, null, null, null, null, null, null);

        } catch (Exception e) {

            Log.d(logTag, "query_kemu_DataBase_size: " + "is 0");
        }
        if (cursor == null) {
            return 0;
        }


        return cursor.getCount();


    }

    // 提交本地录入的科目余额表
    private void submitSubjectBalanceTable(String tableLocalName, int tableType) {


        // Runs on uploadExecutor and returns without posting if the table is missing. Each row's
        // thirteen fields become one SubjectItemInfo, with subjectType read as an int and the
        // amounts kept as strings.
        List<PostSubjectTaxTable_.SubjectItemInfo> reportList = new ArrayList<>();


        DatabaseHelper kemuyue = new DatabaseHelper(DirectoryTableActivity.this, tableLocalName);

        SQLiteDatabase kemuyueDatabase = kemuyue.getWritableDatabase();

        boolean kemuImgTableExists =
                DatabaseHelper.tableExists(new DatabaseHelper(DirectoryTableActivity.this, tableLocalName).getWritableDatabase(), tableLocalName);


        if (!kemuImgTableExists) {
            return;
        }
        Cursor kemu_cursor = kemuyueDatabase.query(DatabaseHelper.tableName, null, null, null, null, null, null);

        while (kemu_cursor.moveToNext()) {

            // 从数据库获得参数
            String qichuAmountCredit = kemu_cursor.getString(kemu_cursor.getColumnIndex("qichuAmountCredit"));
            String qichuAmountDebit = kemu_cursor.getString(kemu_cursor.getColumnIndex("qichuAmountDebit"));

            String benqiAmountCredit = kemu_cursor.getString(kemu_cursor.getColumnIndex("benqiAmountCredit"));
            String benqiAmountDebit = kemu_cursor.getString(kemu_cursor.getColumnIndex("benqiAmountDebit"));

            String yearAmountCredit = kemu_cursor.getString(kemu_cursor.getColumnIndex("yearAmountCredit"));
            String yearAmountDebit = kemu_cursor.getString(kemu_cursor.getColumnIndex("yearAmountDebit"));

            String qimoAmountCredit = kemu_cursor.getString(kemu_cursor.getColumnIndex("qimoAmountCredit"));
            String qimoAmountDebit = kemu_cursor.getString(kemu_cursor.getColumnIndex("qimoAmountDebit"));

            String fatherCode = kemu_cursor.getString(kemu_cursor.getColumnIndex("fatherCode"));
            String subjectCode = kemu_cursor.getString(kemu_cursor.getColumnIndex("subjectCode"));
            String subjectId = kemu_cursor.getString(kemu_cursor.getColumnIndex("subjectId"));
            String subjectName = kemu_cursor.getString(kemu_cursor.getColumnIndex("subjectName"));
            // getInt returns 0 for a null value instead of throwing.
            int subjectType = kemu_cursor.getInt(kemu_cursor.getColumnIndex("subjectType"));


            PostSubjectTaxTable_.SubjectItemInfo info = new PostSubjectTaxTable_.SubjectItemInfo();
            info.setQichuAmountCredit(qichuAmountCredit);
            info.setQichuAmountDebit(qichuAmountDebit);
            info.setBenqiAmountCredit(benqiAmountCredit);
            info.setBenqiAmountDebit(benqiAmountDebit);
            info.setYearAmountCredit(yearAmountCredit);
            info.setYearAmountDebit(yearAmountDebit);
            info.setQimoAmountCredit(qimoAmountCredit);
            info.setQimoAmountDebit(qimoAmountDebit);
            info.setFatherCode(fatherCode);
            info.setSubjectCode(subjectCode);
            info.setSubjectId(subjectId);
            info.setSubjectName(subjectName);
            info.setSubjectType(subjectType);

            Log.d(logTag, "query_kemu_DataBase: " + subjectName);

            reportList.add(info);
        }


        String url = ApiEndpoints.getInputTableUrl(accountingStandard, tableType);

        // Subject balance sends its month as reportDate, while the other tables use recordDate.
        String reportDate = DateUtils.formatDate(DateUtils.getLastMonth(), "yyyy-MM");
        // 构建请求实体
        PostSubjectTaxTable_ postTableInfo = new PostSubjectTaxTable_();
        postTableInfo.setEnterpriseId(UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
        postTableInfo.setReportDate(reportDate);
        postTableInfo.setReportList(reportList);
        String jsonStr = new Gson().toJson(postTableInfo);


        postReportData(jsonStr, url, tableLocalName);


    }

    /**
     * Builds a bottom sheet where position 0 opens hand entry for tableType, 1 the camera and 2
     * the album. With an image URL the first item reads "手工录入" and the title becomes a link that
     * shows the original image in a popup.
     */
    private void showPayWayDialog(int tableType, String imageUrl) {

        if (payWayItems == null) {
            payWayItems = new ArrayList<>();
        }
        payWayItems.clear();

        payWayView = PopWindowUtils.inflateLayout(DirectoryTableActivity.this, R.layout.pop_pay_way);

        TextView titleView = payWayView.findViewById(R.id.pop_pay_way_titile);

        // With no image yet, the first option reads "录入报表数据" and the title is a plain prompt.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(logTag, "图片链接为空");
            payWayItems.add("录入报表数据");
            payWayItems.add("拍照");
            payWayItems.add("相册");
            titleView.setText("请选择");
        } else {
            Log.d(logTag, "图片链接为 " + imageUrl);
            payWayItems.add("手工录入");
            payWayItems.add("拍照");
            payWayItems.add("相册");
            titleView.setText("查看原图");
            titleView.setTextColor(Color.parseColor("#4C8AFC"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x14));

            // 点击标题查看原图
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.dismissAlertDialog(payWayDialog);

                    InterceptTouchConstrainLayout imageLayout = (InterceptTouchConstrainLayout) PopWindowUtils.inflateLayout(
                            DirectoryTableActivity.this, R.layout.pop_image);

                    ImageView imageView = imageLayout.findViewById(R.id.pop_image_img);

                    // Glide loads the URL into the popup image view asynchronously.
                    Glide.with(DirectoryTableActivity.this).load(imageUrl).into(imageView);

                    imagePopupWindow = DialogUtils.showPopupWindow(DirectoryTableActivity.this, imageLayout);

                    imageLayout.setPopWindow(imagePopupWindow);
                }
            });
        }

        payWayView.findViewById(R.id.pop_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.dismissAlertDialog(payWayDialog);
            }
        });

        RecyclerView payWayRecycler = payWayView.findViewById(R.id.pop_pay_way_recycler);

        payWayAdapter = new ItemAdapter(payWayItems, 39);
        payWayRecycler.setAdapter(payWayAdapter);
        payWayAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                if (position == 0) {
                    openInputActivity(tableType);
                } else if (position == 1) {
                    CameraHelper.openCamera(DirectoryTableActivity.this);
                } else if (position == 2) {
                    CameraHelper.openAlbum(DirectoryTableActivity.this);
                }

                // Each choice also closes the sheet.
                PopWindowUtils.dismissAlertDialog(payWayDialog);
            }
        });

        payWayDialog = PopWindowUtils.showBottomDialog(DirectoryTableActivity.this, payWayView);
    }

    /**
     * Builds a draggable dialog with hand-entry, camera and album buttons above a four-column grid
     * that copies the images of table 0–3. The copy includes the trailing add-image entry.
     */
    private void showChooseInputDialog(int type) {


        VerticalScrollConstrainLayout constrainLayout = (VerticalScrollConstrainLayout) PopWindowUtils.inflateLayout(DirectoryTableActivity.this,
                R.layout.pop_choose_input_table_way);

        // Show the popup window.
        final AlertDialog alertDialog =
                DialogUtils.showAnimatedDraggableDialog(DirectoryTableActivity.this, constrainLayout);


        constrainLayout.setDialog(alertDialog);


        RecyclerView rv = constrainLayout.findViewById(R.id.choose_itable_recycler);

        constrainLayout.setRecyclerView(rv);

        constrainLayout.findViewById(R.id.pop_itable_hand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle2 rejects a tap that comes too soon after the previous one, so a
                // double tap opens only one screen.
                if (!ClickThrottle2.isDelayElapsed()) return;

                PopWindowUtils.dismissAlertDialog(alertDialog);

                openInputActivity(type);
            }
        });

        constrainLayout.findViewById(R.id.pop_itable_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickThrottle2.isDelayElapsed()) return;
                CameraHelper.openCamera(DirectoryTableActivity.this);

                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });

        constrainLayout.findViewById(R.id.pop_itable_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickThrottle2.isDelayElapsed()) return;
                CameraHelper.openAlbum(DirectoryTableActivity.this);

                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });

        StaggeredGridLayoutManager chooserLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        chooserLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setLayoutManager(chooserLayoutManager);

        // Reused between dialogs and cleared first so that images from an earlier table don't
        // remain.
        if (chooserImages == null) {
            chooserImages = new ArrayList<>();
        } else {
            chooserImages.clear();
        }

        // A type outside 0–3 leaves the grid empty.
        switch (type) {

            case 0:
                chooserImages.addAll(assetImages);
                break;
            case 1:
                chooserImages.addAll(profitImages);

                break;
            case 2:
                chooserImages.addAll(cashImages);

                break;
            case 3:
                chooserImages.addAll(subjectImages);

                break;
        }


        chooserAdapter = new ItemAdapter(chooserImages, adapterType_image);


        chooserAdapter.setDeleteListener(new ItemAdapter.ItemLongPressListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除第 position 张图片

                String imgId = chooserImages.get(position).getId();
                // Delete here also rebuilds the main lists through a new fetch; this dialog's copy
                // is not updated.
                deleteImage(position, imgId);
            }
        });

        chooserAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                Intent intent = new Intent(DirectoryTableActivity.this, BigImgActivity.class);

                intent.putExtra("img_url", chooserImages.get(position).getImgPath());

                ActivityNavigator.startIntentSlideIn(intent,
                        DirectoryTableActivity.this);

            }
        });

        rv.setAdapter(chooserAdapter);


    }


    public List<QueryTableImg.TableImgData_.ImgInfo_> chooserImages;

    public ItemAdapter chooserAdapter;

    /**
     * Posts one contact-detail row as form fields, with subjectCode sent empty. Apart from the
     * null check, the response is not examined.
     */
    private void postContactDetail(PostContactDetailData_ postContent) {

        Map<String, String> data = new HashMap<>();

        data.put("enterpriseId", UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
        data.put("type", postContent.getType());
        data.put("amt", postContent.getAmt());
        data.put("title", postContent.getTitle());
        data.put("subjectCode", "");
        data.put("zhouqi", postContent.getZhouqi());

        String url = "https://api.ledger-app.example/manager/report-pastdetails/initData";

        HttpUtils.postJson(DirectoryTableActivity.this, data, url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {

                Result_ resultBean = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                if (resultBean == null)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }


    /**
     * Posts an already built subject list for last month. On code 0 the local subject-balance
     * table is dropped, and any other code shows a toast.
     */
    private void submitSubjectList(List<PostSubjectTaxTable_.SubjectItemInfo> dataList) {


        // 上传到服务器
        PostSubjectTaxTable_ postTableInfo = new PostSubjectTaxTable_();

        String startDate = DateUtils.formatDate(DateUtils.getLastMonth(), "yyyy-MM");


        postTableInfo.setEnterpriseId(UserPrefs.getEnterpriseId(DirectoryTableActivity.this));
        postTableInfo.setReportDate(startDate);
        postTableInfo.setReportList(dataList);
        String jsonStr = new Gson().toJson(postTableInfo);

        // Code 40 is the subject-balance table, the same code submitAllTables uses for it.
        String url = ApiEndpoints.getInputTableUrl(accountingStandard, 40);


        HttpUtils.postRawJson(DirectoryTableActivity.this, jsonStr, "https://api.ledger-app.example/manager" + url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {

                Result_ bean = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (bean.getCode() == 0) {
                            // 从数据库中删除该表


                            String kemuyueName =
                                    AccountDict.accountPrefix(40, DirectoryTableActivity.this);

                            clearLocalDb(kemuyueName);


                        } else {
                            Toast.makeText(DirectoryTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();

                        }

                    }
                });

            }
        });


    }

    /**
     * Drops the helper's table and closes the helper.
     */
    private void clearLocalDb(String tableName) {
        DatabaseHelper kemuHelper = new DatabaseHelper(DirectoryTableActivity.this, tableName);

        kemuHelper.dropTable();


        kemuHelper.close();
    }


    /**
     * Posts each row of the local contact table on its own, then drops the table as soon as every
     * request is sent, without waiting for the responses. A missing table means nothing is posted.
     */
    private void submitContactDetails(String tableName) {

        String contactTableName = tableName;


        boolean contactImgTableExists =
                DatabaseHelper.tableExists(new DatabaseHelper(DirectoryTableActivity.this, contactTableName).getWritableDatabase(),
                        contactTableName);


        if (!contactImgTableExists) {
            return;
        }


        DatabaseHelper kucun = new DatabaseHelper(DirectoryTableActivity.this, contactTableName);

        SQLiteDatabase kucunDataBase = kucun.getWritableDatabase();
        Cursor kucun_cursor = kucunDataBase.query(DatabaseHelper.tableName, null, null, null, null, null, null);

        while (kucun_cursor.moveToNext()) {

            String amt = kucun_cursor.getString(kucun_cursor.getColumnIndex("amt"));
            String type = kucun_cursor.getString(kucun_cursor.getColumnIndex("type"));
            String title = kucun_cursor.getString(kucun_cursor.getColumnIndex("title"));
            String zhouqi = kucun_cursor.getString(kucun_cursor.getColumnIndex("zhouqi"));

            PostContactDetailData_ bean = new PostContactDetailData_();
            bean.setAmt(amt);
            bean.setType(type);
            bean.setTitle(title);
            bean.setZhouqi(zhouqi);
            postContactDetail(bean);

        }

        clearLocalDb("wlmx");


    }


    /**
     * Posts one table's JSON. Each success raises pendingUploadCount, and when it reaches
     * emptyTableCount the screen moves to establishment and the local tables are dropped. A null
     * result or an error code only toasts, leaving the counter as it was. With emptyTableCount 2,
     * the second success takes the count to 2 and starts the cleanup.
     */
    private void postReportData(String jsonStr, String url, String userTableId) {

        HttpUtils.postRawJson(DirectoryTableActivity.this, jsonStr, "https://api.ledger-app.example/manager" + url, new HttpUtils.ResponseCallback() {
            @Override
            public void onResponse2(Response response) {
                Result_ bean = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean == null) {
                            Toast.makeText(DirectoryTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (bean.getCode() == 0) {


                            // Both branches add one, so the counter always rises by exactly one
                            // per successful response.
                            if (pendingUploadCount == 0) {
                                ++pendingUploadCount;

                            } else {
                                ++pendingUploadCount;
                            }

                            // 所有待提交的报表都成功后，清理本地数据并进入建账页
                            if (pendingUploadCount == emptyTableCount) {

                                goToEstablishment();
                                Toast.makeText(DirectoryTableActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                // Reset so that a later submission counts from zero.
                                pendingUploadCount = 0;

                                String zichanTableName =
                                        AccountDict.accountPrefix(10, DirectoryTableActivity.this);

                                DatabaseHelper zichan = new DatabaseHelper(DirectoryTableActivity.this, zichanTableName);
                                boolean zichanTableExists =
                                        DatabaseHelper.tableExists(zichan.getWritableDatabase(), zichanTableName);
                                // Each table is dropped only if it exists, which keeps dropTable
                                // from running on a table that isn't there.
                                if (zichanTableExists) {
                                    zichan.dropTable();
                                    zichan.close();
                                }

                                String lirunTableName =
                                        AccountDict.accountPrefix(20, DirectoryTableActivity.this);

                                DatabaseHelper lirun =
                                        new DatabaseHelper(DirectoryTableActivity.this, lirunTableName);
                                boolean lirunTableExists =
                                        DatabaseHelper.tableExists(lirun.getWritableDatabase(), lirunTableName);
                                if (lirunTableExists) {
                                    lirun.dropTable();
                                    lirun.close();
                                }


                                String xianjinTableName =
                                        AccountDict.accountPrefix(30, DirectoryTableActivity.this);

                                DatabaseHelper xianjin =
                                        new DatabaseHelper(DirectoryTableActivity.this, xianjinTableName);
                                boolean xianjinTableExists =
                                        DatabaseHelper.tableExists(xianjin.getWritableDatabase(), xianjinTableName);
                                if (xianjinTableExists) {
                                    xianjin.dropTable();
                                    xianjin.close();
                                }


                                // The subject-balance table is dropped through clearLocalDb
                                // without the existence check used for the other three.
                                clearLocalDb(
                                        AccountDict.accountPrefix(40,
                                                DirectoryTableActivity.this));


                                // Records in UserPrefs that the tax tables were created, before
                                // this screen closes.
                                UserPrefs.setCreateTax(DirectoryTableActivity.this, true);
                                finish();
                            }


                        } else {
                            Toast.makeText(DirectoryTableActivity.this, "服务器开小差，请稍后再试", Toast.LENGTH_SHORT).show();
                        }


                    }
                });


            }
        });
    }

}
