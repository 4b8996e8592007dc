/*
 * Builds the home page from two lists: HomeAdapter cards and an eight-button menu grid. initMenu
 * fills menuItems first, because initViews passes that list to the button adapter. Card data is
 * requested once the bills card view exists, and salary rows arrive through a listener. Tapping a
 * card opens a section through CARD_SECTIONS. Menu buttons start activities or switch MainActivity
 * to its second tab and a MainFragment page. The root layout is handed both lists so it can
 * intercept touches.
 */
package app.salary;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.activity_.InvoiceActivity;
import com.zenvevia.jizhang.jizhang.activity_.Main2ListVerticalActivity;
import com.zenvevia.jizhang.jizhang.activity_.MainActivity;
import com.zenvevia.jizhang.jizhang.activity_.SearchTaxActivity;
import com.zenvevia.jizhang.jizhang.activity_.VacateActivity;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ui.adapter.HomeAdapter;
import app.ui.adapter.ItemAdapter;
import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LinearFragment extends Fragment {
    /**
     * View type passed to ItemAdapter for the menu buttons.
     */
    public static final int ADAPTER_TYPE_BTN = 37;
    /** Main2ListVerticalActivity's section for each card: message, bills, clock, roster, salary, tax. */
    public static final int[] CARD_SECTIONS = {0, 1, 5, 2, 3, 4};

    public RecyclerView cardRecycler,btnRecycler;
    public HomeAdapter cardAdapter;
    public ItemAdapter btnAdapter;
    public List<String> menuItems;

    public String logTag = "jyl_Main_2_LinearFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_2__linear, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which hands menuItems to the button adapter.
        initMenu();
        initViews(view);

    }

    private void initViews(View view) {
        cardRecycler = view.findViewById(R.id.fragment_2_linear_recycler_card);

        cardAdapter = new HomeAdapter(getContext(), getActivity());//先设置空数据
        cardAdapter.setItemClickListener(new HomeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Maps the card's position to a section, e.g. position 2, the clock card, opens
                // section 5.
                cardAdapter.startDetailActivity(CARD_SECTIONS[position], view);
            }
        });
        cardRecycler.setAdapter(cardAdapter); //设置适配器
        // The cards' data once the bills card is made (setBills needs it): bills, messages and
        // roster; the salary sheet comes when its card is made.
        cardRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // Runs on every child attach until the bills card view exists; it then removes
                // itself before requesting, so the data is requested once per view creation.
                if (cardAdapter.piaojuMoneyView != null) {
                    cardRecycler.removeOnChildAttachStateChangeListener(this);
                    Main2ListVerticalActivity.requestAllData(getActivity(), cardAdapter);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
            }
        });
        cardAdapter.setSalaryListener(data -> {
            // A null or empty sheet shows the no-salary state instead of rows.
            if (data.getData() == null || data.getData().isEmpty()) {
                cardAdapter.showNoSalary();
            } else {
                cardAdapter.setSalaryItems(data.getData());
            }
        });



        // getDimension returns pixels as a float, which is truncated to an int here.
        int spacingInPixels = (int) getResources().getDimension(R.dimen.x10); // 间距像素
        cardRecycler.addItemDecoration(new SpaceItemDecoration(spacingInPixels,2));


        btnRecycler = view.findViewById(R.id.fragment_2_linear_recycler_btn);
        btnAdapter = new ItemAdapter(menuItems,ADAPTER_TYPE_BTN );
        btnRecycler.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, int position) {
                openMenu(position);
            }
        });

        btnRecycler.addItemDecoration(new SpaceItemDecoration(spacingInPixels,4));


        // The cast requires the inflated layout's root to be an InterceptTouchConstrainLayout,
        // otherwise it throws ClassCastException.
        InterceptTouchConstrainLayout constrainLayout = (InterceptTouchConstrainLayout) view;
        constrainLayout.setFragment_2_linear_recycler_btn(btnRecycler);
        constrainLayout.set_viewpager(cardRecycler);
        // The shared view of the bills card's transition to the bill list.
        cardAdapter.clockContainer = constrainLayout;
    }

    /** 票夹 审批 开票 花名册 付款 财税 工资表 申请: each opens its screen; 审批 and 付款 are pages of the 票据 tab. */
    private void openMenu(int position) {
        switch (position) {
            case 0: // 票夹, 花名册, 工资表: their sections
            case 3:
            case 6:
                // position / 3 + 1 gives section 1 for 0, 2 for 3 and 3 for 6.
                ActivityNavigator.startActivityWithExtraInt(getActivity(), Main2ListVerticalActivity.class, "position", position / 3 + 1);
                break;
            case 1:
            case 4:
                // Assumes the host is MainActivity and that tab and fragment index 1 is a
                // MainFragment.
                MainActivity main = (MainActivity) getActivity();
                main.tabLayout.selectTab(main.tabLayout.getTabAt(1));
                MainFragment page = (MainFragment) main.fragments[1];
                // 审批 picks page 1 and 付款 page 2, matching MainFragment's tab order.
                page.tabIndex = position == 1 ? 1 : 2;
                // If the page's view is not built yet, MainFragment applies tabIndex itself when
                // it sets up its pager.
                if (page.viewPager != null) {
                    page.viewPager.setCurrentItem(page.tabIndex);
                }
                break;
            case 2:
                ActivityNavigator.startActivitySlideIn(getActivity(), InvoiceActivity.class);
                break;
            case 5:
                Intent intent = new Intent(getActivity(), SearchTaxActivity.class);
                intent.putExtra("year", DateUtils.getCurrentYear() + "");
                intent.putExtra("month", DateUtils.getCurrentYearMonth());
                ActivityNavigator.startIntentSlideIn(intent, getActivity());
                break;
            default:
                // Reached for position 7, 申请, and any other position.
                ActivityNavigator.startActivitySlideIn(getActivity(), VacateActivity.class);
        }
    }

    private void initMenu() {
        menuItems = new ArrayList<>();
        menuItems.add("票夹");
        menuItems.add("审批");
        menuItems.add("开票");
        menuItems.add("花名册");
        menuItems.add("付款");
        menuItems.add("财税");
        menuItems.add("工资表");
        menuItems.add("申请");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    public float downX, downY;
    public int scrollOffset,screenWidth;
    public int touchSlop;



}
