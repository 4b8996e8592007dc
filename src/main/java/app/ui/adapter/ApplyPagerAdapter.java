/*
 * Builds the pages of a three-tab application form for a ViewPager. Every page is inflated from
 * one layout and then adjusted by position: which groups show, the reason hint, the tip text and
 * the upload-tip width. Per-page approver names, payee names and attachment lists live in fields
 * that setters replace, and most setters call notifyDataSetChanged. Because getItemPosition
 * reports POSITION_NONE, that call rebuilds every page from those fields. Typed subsidy and reason
 * text are copied into shared fields on each change so that a rebuilt page gets them back. All
 * pages show the same bill list with its count and summed amount, and they forward clicks, with
 * the page position, to one ApplyActionListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BillList_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.utils_.LongPressView2;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;

import app.util.DebouncedClickListener;
import app.util.ScreenAspect;
import app.util.TextViewUtils;
import app.util.dialog.SafeKeyboardHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ApplyPagerAdapter extends PagerAdapter implements View.OnLongClickListener {

    private String TAG = "app_ViewPagerAdapter";

    /**
     * Outer container that the reason field locks and unlocks while it is touched; the touch
     * listener does nothing when this is null.
     */
    private VerticalScrollConstrainLayout scrollLayout;
    /**
     * Only its size is read here: it sets the page count and, when it is exactly three, turns on
     * the titles.
     */
    private List<?> pageItems;
    /**
     * Indexed by page position in getPageTitle, so it needs one entry per page whenever there are
     * three pages.
     */
    private String[] pageTitles;
    /**
     * Shared by every page, so each tab lists and sums the whole bill list rather than a per-tab
     * subset.
     */
    BillList_ billList;

    /**
     * Each callback gets the page position so that one listener can tell the tabs apart. Every
     * click handler checks for a null listener first and otherwise does nothing.
     */
    public interface ApplyActionListener {
        void onApproverClick(View view, int position); // 选择审批人
        void onPayeeClick(View view, int position); // 选择付款人/收款人
        void onBillItemClick(View view, List<Bill_> billList, int position); // 发票条目点击
        void onUploadClick(View view, int position); // 附件区点击，tag 为 "0"（tv_check）或 "1"（iv_upload）
        void onSubmitClick(View view, String subsidyText, String reasonText, int position); // 提交
    }

    private ApplyActionListener itemListener;

    public void setItemListener(ApplyActionListener listener) {
        this.itemListener = listener;
    }

    private String selectedId;
    private LongPressView2 longPressView;
    private LongPressView2.LongPressListener longPressListener;

    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    /**
     * Keeps the listener and, if a long-press view is already held, hands it on at once.
     */
    public void setLongPressListener(LongPressView2.LongPressListener listener) {
        this.longPressListener = listener;
        if (longPressView != null) {
            longPressView.setViewPagerLongClickListener(listener);
        }
    }

    private Context context;

    /**
     * An empty string means nothing is chosen: instantiateItem then keeps the layout's hint
     * instead of showing text.
     */
    private String page0Name = "";
    private String page1Name = "";
    private String page2Name = "";
    private String page0Payee = "";
    private String page1Payee = "";
    private String page2Payee = "";

    /** 每个Tab对应的附件列表（按页面位置 0/1/2） */
    private ArrayList<QueryTableImg.TableImgData_.ImgInfo_> page0Images = new ArrayList<>();
    private ArrayList<QueryTableImg.TableImgData_.ImgInfo_> page1Images = new ArrayList<>();
    private ArrayList<QueryTableImg.TableImgData_.ImgInfo_> page2Images = new ArrayList<>();

    /** 保存用户已输入的补助和事由，页面重建时恢复 */
    private String subsidyText = "";
    private String reasonText = "";

    /** 补助输入框的输入辅助 */
    private SafeKeyboardHelper textLimiter;

    /** 当前申请类型 */
    private String applyType;

    /**
     * scrollLayout is left null by this constructor, so the reason field's touch listener leaves
     * outer scrolling alone.
     */
    public ApplyPagerAdapter(Context context, List<?> pageItems, String[] names, BillList_ billList) {
        this.context = context;
        this.pageItems = pageItems;
        pageTitles = names;
        this.billList = billList;
    }

    /**
     * Same as the four-argument constructor, but it also wires in the scroll container that the
     * reason field locks while it is touched.
     */
    public ApplyPagerAdapter(Context context, List<?> pageItems, String[] names, BillList_ billList, VerticalScrollConstrainLayout scrollLayout) {
        this.context = context;
        this.pageItems = pageItems;
        pageTitles = names;
        this.billList = billList;
        this.scrollLayout = scrollLayout;
    }

    /**
     * Stores both values without notifying. They appear only when pages are next instantiated, for
     * example after refresh() or after a setter that does notify.
     */
    public void setPage0Data(String name, String payee) {
        page0Name = name;
        page0Payee = payee;
    }

    public void setPage1Data(String name, String payee) {
        page1Name = name;
        page1Payee = payee;
    }

    public void setPage2Data(String name, String payee) {
        page2Name = name;
        page2Payee = payee;
    }

    /**
     * Each single-value setter notifies. With POSITION_NONE this rebuilds every attached page, not
     * just the one named.
     */
    public void setPage0Name(String v) {
        page0Name = v;
        notifyDataSetChanged();
    }

    public void setPage1Name(String v) {
        page1Name = v;
        notifyDataSetChanged();
    }

    public void setPage2Name(String v) {
        page2Name = v;
        notifyDataSetChanged();
    }

    public void setPage0Payee(String v) {
        page0Payee = v;
        notifyDataSetChanged();
    }

    public void setPage1Payee(String v) {
        page1Payee = v;
        notifyDataSetChanged();
    }

    public void setPage2Payee(String v) {
        page2Payee = v;
        notifyDataSetChanged();
    }

    /**
     * Must be called before any page is instantiated, because instantiateItem calls equals on this
     * value. The value "11" switches every page to the 收款人 variant.
     */
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    /**
     * Replaces the list reference rather than copying it, then rebuilds the pages so that
     * bindImages reads the new list. A null list would fail at bindImages' size check.
     */
    public void setPage0Images(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> list) {
        page0Images = list;
        notifyDataSetChanged();
    }

    public void setPage1Images(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> list) {
        page1Images = list;
        notifyDataSetChanged();
    }

    public void setPage2Images(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> list) {
        page2Images = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // pageItems must be non-null, because the page count is read straight from it.
        return pageItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // With any other count, PagerAdapter's default title (null) is returned, so the names
        // array only takes effect with exactly three pages.
        if (pageItems.size() == 3) {
            return pageTitles[position];
        } else {
            return super.getPageTitle(position);
        }
    }

    /**
     * Because every page is reported gone, each notifyDataSetChanged runs destroyItem and
     * instantiateItem for all attached pages. This is why typed input is mirrored into fields and
     * restored below.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE：刷新时重建所有页面
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        final View view = LayoutInflater.from(context).inflate(R.layout.activity_apply_viewpager, container, false);

        // Only the first tab keeps the business group; type "11" below hides it on that tab too.
        if (position != 0) {
            view.findViewById(R.id.apply_baoxiao_business_group).setVisibility(View.GONE);
        }

        TextView approverView = view.findViewById(R.id.apply_baoxiao_approver_name);
        TextView fkrName = view.findViewById(R.id.apply_baoxiao_fkr_name);
        TextView tvTip = view.findViewById(R.id.tv_tip);

        TextView tvUploadTips = view.findViewById(R.id.tv_upload_tips_content);

        TextView reasonView = view.findViewById(R.id.apply_baoxiao_reason);
        EditText reasonEt= view.findViewById(R.id.apply_baoxiao_reason_text);
        // Position 0 hides the tip line and uses the wider dp_202 upload-tip width. Positions 1
        // and 2 show a tip string and use dp_183.
        if (position == 0) {
            tvTip.setVisibility(View.GONE);
            reasonView.setText("事由");
            reasonEt.setHint("事由");
            // The width is written into the existing params without calling setLayoutParams; it is
            // picked up because the view is laid out only after being added to the container.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvUploadTips.getLayoutParams();
            // 设置上传提示的宽度
            layoutParams.width = (int)(context.getResources().getDimension(R.dimen.dp_202));
            // A non-empty stored name replaces the hint. An empty one leaves the layout default,
            // so setting a name back to "" shows the hint again on the next rebuild.
            if (!"".equals(page0Name)) {
                approverView.setHint("");
                approverView.setText(page0Name);
            }
            if (!"".equals(page0Payee)) {
                fkrName.setHint("");
                fkrName.setText(page0Payee);
            }
            bindImages(page0Images, view);
        } else if (position == 1) {
            reasonEt.setHint("企业公对公已付款的票据直接提交记账申请");
            tvTip.setText(context.getResources().getString(R.string.string_bill_Bookkeeping));
            reasonView.setText("事由");
            if (!"".equals(page1Name)) {
                approverView.setHint("");
                approverView.setText(page1Name);
            }
            if (!"".equals(page1Payee)) {
                fkrName.setHint("");
                fkrName.setText(page1Payee);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvUploadTips.getLayoutParams();
            // 设置上传提示的宽度
            layoutParams.width = (int)(context.getResources().getDimension(R.dimen.dp_183));
            bindImages(page1Images, view);
        } else if (position == 2) {
            reasonEt.setHint("拿到发票后，发起对公付款提交付款申请");
            tvTip.setText(context.getResources().getString(R.string.string_bill_payment));
            reasonView.setText("事由");
            if (!"".equals(page2Name)) {
                approverView.setHint("");
                approverView.setText(page2Name);
            }
            if (!"".equals(page2Payee)) {
                fkrName.setHint("");
                fkrName.setText(page2Payee);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvUploadTips.getLayoutParams();
            // 设置上传提示的宽度
            layoutParams.width = (int)(context.getResources().getDimension(R.dimen.dp_183));
            bindImages(page2Images, view);
        }

        // Runs after the per-position block, so its reason hint overrides the hint set there. It
        // also hides the business group and g_spr on every tab and relabels the payee row.
        if (applyType.equals("11")) {
            view.findViewById(R.id.apply_baoxiao_business_group).setVisibility(View.GONE);
            Log.d("devName22", "111 ");
            view.findViewById(R.id.g_spr).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.apply_baoxiao_fk)).setText("收款人");
            reasonEt.setHint("企业公对公已收款的票据直接提交记账申请");
        }

        TextView moneyView = view.findViewById(R.id.apply_baoxiao_money_text);
        TextView paperNumsView = view.findViewById(R.id.apply_baoxiao_paper_nums);
        EditText subsidyEt = view.findViewById(R.id.apply_baoxiao_subsidy_text);
        TextView tvInputNumber = view.findViewById(R.id.tv_number_input);

        // 事由输入：多行、字数统计、触摸时控制外层滚动、完成键取消焦点
        reasonEt.setHorizontallyScrolling(false);
        reasonEt.setMaxLines(Integer.MAX_VALUE);
        reasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 150; for "abcd" it displays "4/150". This
                // watcher only reports the length and does not trim the text.
                String strReasonLen = reasonEt.getText().toString().length() + "/150";
                tvInputNumber.setText(strReasonLen);
            }
        });

        reasonEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {

                // With no scroll container nothing is locked. Returning false in every case leaves
                // the touch to the EditText itself, so caret placement and selection still work.
                if (scrollLayout == null) {
                    return false;
                }
                // DOWN and MOVE lock the outer layout so that dragging inside the field scrolls
                // its text, and UP unlocks it. Other actions leave the lock as it is.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时禁止外层滚动
                        Log.d("devvp", "0");
                        scrollLayout.setScrollable(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("devvp", "1");
                        scrollLayout.setScrollable(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("devvp", "2");
                        scrollLayout.setScrollable(true);
                        break;
                }
                return false;
            }
        });


        // 为补助输入框绑定输入辅助
        if (textLimiter != null) {
            textLimiter.attach(subsidyEt);
        }

        // The restore runs after the counter watcher is added but before the two mirroring
        // watchers. A restored reason "abc" therefore updates the counter to "3/150" without
        // rewriting the fields it came from.
        if (!subsidyText.isEmpty()) {
            subsidyEt.setText(subsidyText);
        }
        if (!reasonText.isEmpty()) {
            reasonEt.setText(reasonText);
        }
        subsidyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors each change into the adapter field that the next rebuild reads. All tabs
                // share this one field, so text typed on one tab shows on the others after a
                // rebuild.
                subsidyText = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        reasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reasonText = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pressing Done drops focus from the reason field. Returning false leaves the editor's
        // default Done handling in place.
        reasonEt.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    reasonEt.clearFocus();
                }
                return false;
            }
        });
        // billList.getList() must be non-null; its size drives the receipt count and the sum
        // below.
        List<Bill_> list = billList.getList();
        TextViewUtils.setReceiptCount(paperNumsView, list.size());
        // Amounts are summed as doubles, then rounded once to two decimals, half-up. Bills of 10.1
        // and 5 display "15.10", and an empty list displays "0.00".
        double moneys = 0;
        for (int i = 0; i < list.size(); i++) {
            Bill_ bill = list.get(i);
            moneys += bill.getAmountInFiguers().doubleValue();
        }
        BigDecimal totalAmount = new BigDecimal(moneys);
        totalAmount = totalAmount.setScale(2, RoundingMode.HALF_UP);
        moneyView.setText(totalAmount.toString());

        //设置发票列表
        RecyclerView recyclerView = view.findViewById(R.id.apply_baoxiao_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        BillListAdapter billListAdapter = new BillListAdapter(billList.getList(), 20);
        recyclerView.setAdapter(billListAdapter);
        // The click reports the adapter's bill list, read at click time, together with the tapped
        // row index.
        billListAdapter.setOnItemClickListener(new BillListAdapter.BillItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                if (itemListener != null) {
                    itemListener.onBillItemClick(v, ApplyPagerAdapter.this.billList.getList(), position);
                }
            }
        });
        // The text link tags and reports the whole page view with "0". The icon below tags and
        // reports the icon itself with "1", so the listener receives different views from the two.
        view.findViewById(R.id.tv_check).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemListener != null) {
                    view.setTag("0");
                    itemListener.onUploadClick(view, position);
                }
            }
        });
        view.findViewById(R.id.iv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttled through a static delay check instead of DebouncedClickListener; a
                // click inside the delay returns before the listener is consulted.
                if (!app.util.ClickThrottle2.isDelayElapsed()) return;
                if (itemListener != null) {
                    v.setTag("1");

                    itemListener.onUploadClick(v, position);
                }
            }
        });

        // Approver, payee and submit all pass the page root view, not the tapped child, together
        // with the page position.
        view.findViewById(R.id.apply_baoxiao_approver).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemListener != null) {
                    itemListener.onApproverClick(view, position);
                }
            }
        });
        view.findViewById(R.id.apply_baoxiao_fk).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemListener != null) {
                    itemListener.onPayeeClick(view, position);
                }
            }
        });


        view.findViewById(R.id.apply_baoxiao_post).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemListener != null) {
                    // Submit sends the fields' live text, not the mirrored subsidyText and
                    // reasonText.
                    itemListener.onSubmitClick(view,subsidyEt.getText().toString(), reasonEt.getText().toString(), position);
                }
            }
        });
        // On screens that are not tall, the submit button gets height dp_64 and bottom margin
        // dp_0, applied through setLayoutParams.
        if (!ScreenAspect.isTallScreen(context)) {
            TextView tvConfirm = view.findViewById(R.id.apply_baoxiao_post);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_64);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_0);
            tvConfirm.setLayoutParams(layoutParams);
        }
        container.addView(view);//添加view进容器
        return view;
    }

    /**
     * 绑定当前Tab附件图片到预览区
     */
    private void bindImages(ArrayList<QueryTableImg.TableImgData_.ImgInfo_> list, View view) {
        // With more than five images, only the first five paths go to the preview and cl_more is
        // shown. Seven images, for example, give the count "7", five thumbnails and the more view.
        // An empty list only hides the count.
        if (list.size() > 0) {
            TextView tvUploadNum = view.findViewById(R.id.tv_upload_num);
            tvUploadNum.setVisibility(View.VISIBLE);
            tvUploadNum.setText("" + list.size());
            view.findViewById(R.id.rv_over_fujian).setVisibility(View.VISIBLE);
            ArrayList<String> urlList = new ArrayList<>();
            if (list.size() > 5) {
                view.findViewById(R.id.cl_more).setVisibility(View.VISIBLE);
                for (int i = 0; i < 5; i++) {
                    urlList.add(list.get(i).getImgPath());
                }
            } else {
                view.findViewById(R.id.cl_more).setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    urlList.add(list.get(i).getImgPath());
                }
            }

            RecyclerView rvImg = view.findViewById(R.id.rv_over_fujian);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvImg.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter(context, urlList, 0);
            imagePreviewAdapter.setMode(1);

            rvImg.setAdapter(imagePreviewAdapter);
        } else {
            view.findViewById(R.id.tv_upload_num).setVisibility(View.GONE);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Takes effect only for pages built afterwards, because attach runs in instantiateItem.
     */
    public void setTextLimiter(SafeKeyboardHelper limiter) {
        this.textLimiter = limiter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
