/*
 * Shows six swipeable pages, each with a list of detail items, and sends clicks on those items to
 * two listeners. The constructor inflates all six page views at once and creates one empty item
 * list per page. instantiateItem adds the page view to the pager, builds that page's ItemAdapter
 * over its list, wires the click and long-click handlers, and stores the page's empty-state views.
 * setItems0 to setItems5 and toggleDetail use that adapter and those views, so a page must be
 * instantiated before its data methods are called.
 */
package app.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.util.PopWindowUtils;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;
import com.zenvevia.jizhang.jizhang.bean_.ReportDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are addressed by a fixed index from 0 to 5, and each index has its own list, adapter and
 * empty-state field group.
 */
public class DetailPagerAdapter extends PagerAdapter {
    /**
     * Built once in the constructor and never resized, so getCount always reports six pages.
     */
    public List<View> pageViews; // 每个页面的视图
    // 使用 String[] 定义标签内容
    public String[] pageTitles; // 每个页面的标题

    // 每个标签页的事项列表
    public List<InputDetail_.IdData_.IdItem_> items0; // 第一个标签页的事项列表
    /**
     * The lists are created once and then refilled in place, never replaced, so they stay the same
     * objects that instantiateItem hands to each ItemAdapter.
     */
    public List<InputDetail_.IdData_.IdItem_> items1; // 第二个标签页的事项列表
    public List<InputDetail_.IdData_.IdItem_> items2; // 第三个标签页的事项列表
    public List<InputDetail_.IdData_.IdItem_> items3; // 第四个标签页的事项列表
    public List<InputDetail_.IdData_.IdItem_> items4; // 第五个标签页的事项列表
    public List<InputDetail_.IdData_.IdItem_> items5; // 第六个标签页的事项列表
    /**
     * Each adapter stays null until instantiateItem runs for its page, and it is replaced by a new
     * instance each time the pager instantiates that page again.
     */
    public ItemAdapter itemAdapter0; // 第一个标签页的适配器
    public ItemAdapter itemAdapter1; // 第二个标签页的适配器
    public ItemAdapter itemAdapter2; // 第三个标签页的适配器
    public ItemAdapter itemAdapter3; // 第四个标签页的适配器
    public ItemAdapter itemAdapter4; // 第五个标签页的适配器
    public ItemAdapter itemAdapter5; // 第六个标签页的适配器
    public PopupWindow popupWindow;
    public Activity activity;
    /**
     * Starts at 0 and is set by toggleDetail for any page, but only pages 0 and 5 read it, and
     * only when their adapter is created in instantiateItem.
     */
    public int selectedPosition; //选中的事项
    /**
     * The empty-state icon, empty text and unit label for each page are looked up in
     * instantiateItem and stay null until then, so setItemsN relies on them being set.
     */
    public ImageView emptyIconPage0;
    public TextView emptyTextPage0;
    public TextView unitTextPage0;

    public ImageView emptyIconPage1;
    public TextView emptyTextPage1;
    public TextView unitTextPage1;

    public ImageView emptyIconPage2;
    public TextView emptyTextPage2;
    public TextView unitTextPage2;

    public ImageView emptyIconPage3;
    public TextView emptyTextPage3;
    public TextView unitTextPage3;

    public ImageView emptyIconPage4;
    public TextView emptyTextPage4;
    public TextView unitTextPage4;

    public ImageView emptyIconPage5;
    public TextView emptyTextPage5;
    public TextView unitTextPage5;

    /**
     * Both listeners are null-checked inside every click handler, so clicks before a listener is
     * set are ignored.
     */
    public OnDetailClickListener detailListener;


    public OnVoucherClickListener voucherListener;

    /**
     * isWhichPage receives the page index (0 to 5) from the long-click handlers.
     */
    public interface OnDetailClickListener {
        void onDetailClick(String transId, String remark, double balance, View anchorView, int isWhichPage);
    }

    /**
     * All six views are inflated up front rather than in instantiateItem, so the same view object
     * is reused each time a page comes back into the pager.
     */
    public DetailPagerAdapter(Activity act, String[] titles) {
        activity = act;

        // 获取布局
        View inflatedView0 = PopWindowUtils.inflateLayout(activity, R.layout.wlmx_viewpager_item);
        View inflatedView1 = PopWindowUtils.inflateLayout(activity, R.layout.wlmx_viewpager_item);
        View inflatedView2 = PopWindowUtils.inflateLayout(activity, R.layout.wlmx_viewpager_item);
        View inflatedView3 = PopWindowUtils.inflateLayout(activity, R.layout.wlmx_viewpager_item);
        View inflatedView4 = PopWindowUtils.inflateLayout(activity, R.layout.wlmx_viewpager_item);
        // The sixth page uses a different layout, but instantiateItem looks up the same view ids
        // in it, so that layout must define them too.
        View inflatedView5 = PopWindowUtils.inflateLayout(activity, R.layout.wlmx_last_item);

        // 初始化页面视图
        pageViews = new ArrayList<>();
        pageViews.add(inflatedView0);
        pageViews.add(inflatedView1);
        pageViews.add(inflatedView2);
        pageViews.add(inflatedView3);
        pageViews.add(inflatedView4);
        pageViews.add(inflatedView5);

        // 设置页面标题
        pageTitles = titles;

        // 初始化事项列表
        items0 = new ArrayList<>();
        items1 = new ArrayList<>();
        items2 = new ArrayList<>();
        items3 = new ArrayList<>();
        items4 = new ArrayList<>();
        items5 = new ArrayList<>();

    }

    private void init(){
    }

    private void onPageScrolled(int position, int positionOffset) {

    }

    @Override
    public int getCount() {
        return pageViews.size(); // 页面数量
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position]; // 返回每个页面的标题
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 取出预先创建的页面
        View view = pageViews.get(position);
        // The pre-created view can be added only while it has no parent, and destroyItem removes
        // it from the container, which lets the same view be added again later.
        container.addView(view);

        // 根据当前页面位置初始化适配器和列表
        if (position == 0) {
            // 初始化第一个标签页的内容

            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            // A new adapter is built over the existing items0 list, so items loaded earlier are
            // still shown when the page is instantiated again.
            itemAdapter0 = new ItemAdapter(items0, 75);
            // Only pages 0 and 5 pass the current selectedPosition as the highlighted row.
            itemAdapter0.setHighlightedRow(selectedPosition);
            recyclerView.setAdapter(itemAdapter0);

            itemAdapter0.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {
                    if (voucherListener != null) {
                        // The third argument is the row index within items0, not the page index.
                        voucherListener.onVoucherClick(items0.get(position).getId(), view, position);
                    }
                }
            });
            itemAdapter0.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
                @Override
                public void onPositionClick(int position,View view) {
                    if (detailListener != null) {
                        // The long-click sends the row's id, title and subject balance, plus the
                        // fixed page index 0, so the listener knows which list the row belongs to.
                        detailListener.onDetailClick(items0.get(position).getId(), items0.get(position).getTitle(), items0.get(position).getSubjectBalance(), view, 0);
                    }
                }
            });
            // These three references let setItems0 switch between the empty state and the unit
            // label for this page.
            emptyIconPage0 = view.findViewById(R.id.no_voucher);
            unitTextPage0 = view.findViewById(R.id.wanglaimingxi_danwei);
            emptyTextPage0 = view.findViewById(R.id.no_voucher_text);
        } else if(position == 1){
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            // Pages 1 to 4 follow the same wiring as page 0, but they set no highlighted row.
            itemAdapter1 = new ItemAdapter(items1,75);
            recyclerView.setAdapter(itemAdapter1);
            itemAdapter1.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {
                    if (voucherListener != null) {
                        voucherListener.onVoucherClick(items1.get(position).getId(), view, position);
                    }
                }
            });
            itemAdapter1.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
                @Override
                public void onPositionClick(int position,View view) {
                    if (detailListener != null) {
                        detailListener.onDetailClick(items1.get(position).getId(), items1.get(position).getTitle(), items1.get(position).getSubjectBalance(), view, 1);
                    }
                }
            });

            emptyIconPage1 = view.findViewById(R.id.no_voucher);
            unitTextPage1 = view.findViewById(R.id.wanglaimingxi_danwei);
            emptyTextPage1 = view.findViewById(R.id.no_voucher_text);

        } else if (position == 2) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            itemAdapter2 = new ItemAdapter(items2,75);
            recyclerView.setAdapter(itemAdapter2);
            itemAdapter2.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {
                    if (voucherListener != null) {
                        voucherListener.onVoucherClick(items2.get(position).getId(), view, position);
                    }
                }
            });
            itemAdapter2.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
                @Override
                public void onPositionClick(int position,View view) {
                    if (detailListener != null) {
                        detailListener.onDetailClick(items2.get(position).getId(), items2.get(position).getTitle(), items2.get(position).getSubjectBalance(), view, 2);
                    }
                }
            });

            emptyIconPage2 = view.findViewById(R.id.no_voucher);
            unitTextPage2 = view.findViewById(R.id.wanglaimingxi_danwei);
            emptyTextPage2 = view.findViewById(R.id.no_voucher_text);

        } else if (position == 3) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            itemAdapter3 = new ItemAdapter(items3,75);
            recyclerView.setAdapter(itemAdapter3);
            itemAdapter3.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {
                    if (voucherListener != null) {
                        voucherListener.onVoucherClick(items3.get(position).getId(), view, position);
                    }
                }
            });
            itemAdapter3.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
                @Override
                public void onPositionClick(int position,View view) {
                    if (detailListener != null) {
                        detailListener.onDetailClick(items3.get(position).getId(), items3.get(position).getTitle(), items3.get(position).getSubjectBalance(), view, 3);
                    }
                }
            });

            emptyIconPage3 = view.findViewById(R.id.no_voucher);
            unitTextPage3 = view.findViewById(R.id.wanglaimingxi_danwei);
            emptyTextPage3 = view.findViewById(R.id.no_voucher_text);

        } else if (position == 4) {
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            itemAdapter4 = new ItemAdapter(items4,75);
            recyclerView.setAdapter(itemAdapter4);
            itemAdapter4.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int itemPosition) {
                    if (voucherListener != null) {
                        // The parameter is named itemPosition to avoid shadowing, but it still
                        // indexes items4.
                        voucherListener.onVoucherClick(items4.get(itemPosition).getId(), view, itemPosition);
                    }
                }
            });
            itemAdapter4.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
                @Override
                public void onPositionClick(int position, View view) {
                    if (detailListener != null) {
                        detailListener.onDetailClick(items4.get(position).getId(), items4.get(position).getTitle(), items4.get(position).getSubjectBalance(), view, 4);
                    }
                }
            });

            emptyIconPage4 = view.findViewById(R.id.no_voucher);
            unitTextPage4 = view.findViewById(R.id.wanglaimingxi_danwei);
            emptyTextPage4 = view.findViewById(R.id.no_voucher_text);

        } else if (position == 5) {
            // If the last-item layout lacks this id, findViewById returns null and setAdapter
            // throws a NullPointerException.
            RecyclerView recyclerView = view.findViewById(R.id.choose_shenpi_item_recycler);
            itemAdapter5 = new ItemAdapter(items5,75);
            // Like page 0, the last page restores the highlighted row from selectedPosition.
            itemAdapter5.setHighlightedRow(selectedPosition);
            recyclerView.setAdapter(itemAdapter5);
            itemAdapter5.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(View view, int position) {
                    if (voucherListener != null) {
                        voucherListener.onVoucherClick(items5.get(position).getId(), view, position);
                    }
                }
            });
            //长按监听器
            itemAdapter5.setLongClickListener(new ItemAdapter.OnItemLongClickListener() {
                @Override
                public void onPositionClick(int position, View view) {
                    if (detailListener != null) {
                        detailListener.onDetailClick(items5.get(position).getId(), items5.get(position).getTitle(), items5.get(position).getSubjectBalance(), view, 5);
                    }
                }
            });

            emptyIconPage5 = view.findViewById(R.id.no_voucher);
            unitTextPage5 = view.findViewById(R.id.wanglaimingxi_danwei);
            emptyTextPage5 = view.findViewById(R.id.no_voucher_text);
        }

        // The view itself serves as the page key that isViewFromObject compares against.
        return view; // 返回当前页面视图
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }


    // 提供接口用于设置事件项列表
    public void setItems0(List<InputDetail_.IdData_.IdItem_>  newItems) {
        // The list is cleared and then refilled, so passing items0 itself would leave it empty,
        // and a null newItems throws at addAll after the old items are already gone.
        items0.clear();
        items0.addAll(newItems);
        // Needs instantiateItem to have run for page 0 first, since itemAdapter0 and the
        // empty-state views are set there.
        itemAdapter0.notifyDataSetChanged();

        // The empty case shows the icon and text, and a non-empty result hides them again.
        if(items0.size() == 0){
            emptyIconPage0.setVisibility(View.VISIBLE);
            emptyTextPage0.setVisibility(View.VISIBLE);
            unitTextPage0.setVisibility(View.GONE);
        }else{
            emptyIconPage0.setVisibility(View.GONE);
            emptyTextPage0.setVisibility(View.GONE);
            unitTextPage0.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setItems1 to setItems5 repeat the setItems0 steps for their own page, with the same
     * requirement that the page be instantiated first.
     */
    public void setItems1(List<InputDetail_.IdData_.IdItem_>  newItems) {
        items1.clear();
        items1.addAll(newItems);
        itemAdapter1.notifyDataSetChanged(); // 更新适配器

        if(items1.size() == 0){
            emptyIconPage1.setVisibility(View.VISIBLE);
            emptyTextPage1.setVisibility(View.VISIBLE);
            unitTextPage1.setVisibility(View.GONE);
        }else{
            emptyIconPage1.setVisibility(View.GONE);
            emptyTextPage1.setVisibility(View.GONE);
            unitTextPage1.setVisibility(View.VISIBLE);
        }

    }

    public void setItems2(List<InputDetail_.IdData_.IdItem_>  newItems) {
        items2.clear();
        items2.addAll(newItems);
        itemAdapter2.notifyDataSetChanged(); // 更新适配器

        if(items2.size() == 0){
            emptyIconPage2.setVisibility(View.VISIBLE);
            emptyTextPage2.setVisibility(View.VISIBLE);
            unitTextPage2.setVisibility(View.GONE);
        }else{
            emptyIconPage2.setVisibility(View.GONE);
            emptyTextPage2.setVisibility(View.GONE);
            unitTextPage2.setVisibility(View.VISIBLE);
        }
    }

    public void setItems3(List<InputDetail_.IdData_.IdItem_>  newItems) {
        items3.clear();
        items3.addAll(newItems);
        itemAdapter3.notifyDataSetChanged(); // 更新适配器

        if(items3.size() == 0){
            emptyIconPage3.setVisibility(View.VISIBLE);
            emptyTextPage3.setVisibility(View.VISIBLE);
            unitTextPage3.setVisibility(View.GONE);
        }else{
            emptyIconPage3.setVisibility(View.GONE);
            emptyTextPage3.setVisibility(View.GONE);
            unitTextPage3.setVisibility(View.VISIBLE);
        }
    }

    public void setItems4(List<InputDetail_.IdData_.IdItem_>  newItems) {
        items4.clear();
        items4.addAll(newItems);
        itemAdapter4.notifyDataSetChanged(); // 更新适配器

        if(items4.size() == 0){
            emptyIconPage4.setVisibility(View.VISIBLE);
            emptyTextPage4.setVisibility(View.VISIBLE);
            unitTextPage4.setVisibility(View.GONE);
        }else{
            emptyIconPage4.setVisibility(View.GONE);
            emptyTextPage4.setVisibility(View.GONE);
            unitTextPage4.setVisibility(View.VISIBLE);
        }
    }

    public void setItems5(List<InputDetail_.IdData_.IdItem_>  newItems) {
        items5.clear();
        items5.addAll(newItems);
        itemAdapter5.notifyDataSetChanged(); // 更新适配器

        if(items5.size() == 0){
            emptyIconPage5.setVisibility(View.VISIBLE);
            emptyTextPage5.setVisibility(View.VISIBLE);
            unitTextPage5.setVisibility(View.GONE);
        }else{
            emptyIconPage5.setVisibility(View.GONE);
            emptyTextPage5.setVisibility(View.GONE);
            unitTextPage5.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The id picks the page: "10" goes to page 0, "11" to 1, "20" to 2, "21" to 3, "30" to 4 and
     * "31" to 5, and any other id is ignored. For example, toggleDetail("20", 3, bean) flips the
     * show flag of items2[3], attaches the bean and refreshes itemAdapter2. A null id throws at
     * the switch, and an out-of-range position throws IndexOutOfBoundsException.
     */
    public void toggleDetail(String id,int position, ReportDetailBean bean) {

        // 切换对应标签页中该事项的展开状态
        switch (id) {
            case "10":
                // The stored position is not pushed to the adapter here, so the highlighted row
                // only follows it when page 0 or page 5 is instantiated again.
                selectedPosition = position;
                // Calling toggleDetail twice for the same row flips the flag back, while the bean
                // from the latest call stays attached.
                items0.get(position).setShow(!items0.get(position).isShow());
                items0.get(position).setReportDetailBean(bean);
                itemAdapter0.notifyDataSetChanged();
                break;
            case "11":
                selectedPosition = position;
                items1.get(position).setShow(!items1.get(position).isShow());
                items1.get(position).setReportDetailBean(bean);
                itemAdapter1.notifyDataSetChanged();
                break;
            case "20":
                selectedPosition = position;
                items2.get(position).setShow(!items2.get(position).isShow());
                items2.get(position).setReportDetailBean(bean);
                itemAdapter2.notifyDataSetChanged();
                break;
            case "21":
                selectedPosition = position;
                items3.get(position).setShow(!items3.get(position).isShow());
                items3.get(position).setReportDetailBean(bean);
                itemAdapter3.notifyDataSetChanged();
                break;
            case "30":
                selectedPosition = position;
                items4.get(position).setShow(!items4.get(position).isShow());
                items4.get(position).setReportDetailBean(bean);
                itemAdapter4.notifyDataSetChanged();
                break;
            case "31":
                Log.d("frqRV", "3");
                selectedPosition = position;
                items5.get(position).setShow(!items5.get(position).isShow());
                items5.get(position).setReportDetailBean(bean);
                itemAdapter5.notifyDataSetChanged();
                break;
            // Unknown ids leave selectedPosition and all lists unchanged.
            default:
                break;
        }

    }

    //设置详情监听
    public void setDetailListener(OnDetailClickListener listener) {
        // Replacing the listener takes effect for all pages, because the handlers read the field
        // when a long-click happens rather than when they are created.
        detailListener = listener;
    }

    public void setVoucherListener(DetailPagerAdapter.OnVoucherClickListener listener) {
        voucherListener = listener;
    }

    // 凭证点击回调
    public interface OnVoucherClickListener {
        /**
         * The click handlers pass the row index within the page's list as isWhichPage, not the
         * page number.
         */
        void onVoucherClick(String voucherId, View anchorView, int isWhichPage);
    }

}
