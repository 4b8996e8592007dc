/*
 * Drives a form for a child's details, where gender, certificate type, education stage and several
 * dates are chosen from popups and wheel pickers. onCreate sets the layout, makes the system bars
 * transparent, binds every view and registers this activity as the click listener. onClick then
 * routes each tapped id to one show method. Each show method writes the chosen value straight into
 * its row's text view. For dates it also stores int fields, and those ints seed the picker the
 * next time it opens.
 */
package com.zenvevia.jizhang.jizhang.activity_.taxspecial;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.HideHintEdittext;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.ItemAdapter;
import app.module.main.core.adapter.TextItemAdapter;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;
import app.util.WheelDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddChildInformationActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Root layout of the form; it is given this activity in initViews.
     */
    public InterceptTouchConstrainLayout childrenContainer;
    public View statusBarBg;
    public TextView titleText;
    public LinearLayout backLayout;
    /**
     * Most rows are a trio of fields: an ...Edit view holding the value, a ...Text label and a
     * ...View line, all bound by id in initViews.
     */
    public TextView selectChildrenEdit,selectChildrenText;
    public View selectChildrenView;
    public TextView typeText,certificatesTypeText;
    public View certificatesTypeView;
    public TextView nationalityEdit;
    public TextView nationalityText;
    public View nationalityView;
    public TextView birthdayEdit;
    public TextView birthdayText;
    public View birthdayView;
    public HideHintEdittext identificationNumberEdit;
    public TextView identificationNumberText;
    public View identificationNumberView;
    public HideHintEdittext nameEdit;
    public TextView nameText;
    public View nameView;
    public TextView educationStageEdit;
    public TextView educationStageText;
    public View educationStageView;
    public TextView startTimeEdit;
    public TextView startTimeText;
    public View startTimeView;
    public TextView endTimeEdit;
    public TextView endTimeText;
    public View endTimeView;
    public TextView terminationTimeEdit;
    public TextView terminationTimeText;
    public View terminationTimeView;
    public HideHintEdittext schoolEdit;
    public  TextView schoolText;
    public View schoolView;
    public TextView sureText;
   /**
    * Shown only while a certificate type other than the first is chosen; see
    * showCertificateTypePopup.
    */
   public  View birthdayGroup;

    /**
     * Last picked start date. All these date ints stay 0 until a date is chosen, and that 0 is
     * what the picker is handed the first time it opens.
     */
    public int startYear,startMonth,startDay;
    public int endYear, endMonth, endDay;
    public int terminationYear, terminationMonth, terminationDay;
    public int birthYear,birthMonth,birthDay;
    /**
     * Position last chosen in the certificate list; 0 is the first entry, and the value is passed
     * to the adapter each time the list opens.
     */
    public int certificateTypeIndex = 0;
    /**
     * Dialog most recently shown by the gender or education popup; their item listeners dismiss
     * whatever this holds at click time.
     */
    public androidx.appcompat.app.AlertDialog popupDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setupStatusBar and initViews, since both work on the
        // window and views it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_information);
        setupStatusBar();
        initViews();
    }

    private void setupStatusBar() {
        // On API 21 and above, content is laid out under the status bar and both bars are drawn
        // transparent; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take
        // effect. Older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0及以上：状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Binds every field by id. An id missing from the layout leaves its field null, and the
     * setOnClickListener calls below would then throw.
     */
    private void initViews() {
        childrenContainer = findViewById(R.id.add_children_container);
        statusBarBg = findViewById(R.id.v_status_bg);
        titleText = findViewById(R.id.complete_company_top);
        backLayout = findViewById(R.id.complete_company_back);
        selectChildrenEdit = findViewById(R.id.et_select_children);
        selectChildrenText = findViewById(R.id.tv_select_children);
        selectChildrenView = findViewById(R.id.v_select_children);
        typeText = findViewById(R.id.tv_type);
        certificatesTypeText = findViewById(R.id.tv_certificates_type);
        certificatesTypeView = findViewById(R.id.v_certificates_type);
        nationalityEdit = findViewById(R.id.et_nationality);
        nationalityText = findViewById(R.id.tv_nationality);
        nationalityView = findViewById(R.id.v_nationality);
        birthdayEdit = findViewById(R.id.et_birthday);
        birthdayText = findViewById(R.id.tv_birthday);
        birthdayView = findViewById(R.id.v_birthday);
        identificationNumberEdit = findViewById(R.id.et_identification_number);
        identificationNumberText = findViewById(R.id.tv_identification_number);
        identificationNumberView = findViewById(R.id.v_identification_number);
        nameEdit = findViewById(R.id.et_name);
        nameText = findViewById(R.id.tv_name);
        nameView = findViewById(R.id.v_name);
        educationStageEdit = findViewById(R.id.et_education_stage);
        educationStageText = findViewById(R.id.tv_education_stage);
        educationStageView = findViewById(R.id.v_education_stage);
        startTimeEdit = findViewById(R.id.et_start_time);
        startTimeText = findViewById(R.id.tv_start_time);
        startTimeView = findViewById(R.id.v_start_time);
        endTimeEdit = findViewById(R.id.et_end_time);
        endTimeText = findViewById(R.id.tv_end_time);
        endTimeView = findViewById(R.id.v_end_time);
        terminationTimeEdit = findViewById(R.id.et_termination_time);
        terminationTimeText = findViewById(R.id.tv_termination_time);
        terminationTimeView = findViewById(R.id.v_termination_time);
        schoolEdit = findViewById(R.id.et_school);
        schoolText = findViewById(R.id.tv_school);
        schoolView = findViewById(R.id.v_school);
        sureText = findViewById(R.id.tv_sure);
        birthdayGroup=findViewById(R.id.g_birthday);




        childrenContainer.setActivity(this);

        // 设置点击事件
        selectChildrenEdit.setOnClickListener(this);
        typeText.setOnClickListener(this);
        nationalityEdit.setOnClickListener(this);
        birthdayEdit.setOnClickListener(this);
        educationStageEdit.setOnClickListener(this);
        startTimeEdit.setOnClickListener(this);
        endTimeEdit.setOnClickListener(this);
        terminationTimeEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each branch opens one chooser. Nationality is registered above but has no branch, so
        // tapping it does nothing.
        if (id == R.id.et_select_children) {
            showChildGenderPopup();
        } else if (id == R.id.tv_type) {
            showCertificateTypePopup(typeText);
        } else if (id == R.id.et_birthday) {
            showBirthdayPicker();
        } else if (id == R.id.et_education_stage) {
            showEducationStagePopup();
        } else if (id == R.id.et_start_time) {
            showStartTimePicker();
        } else if (id == R.id.et_end_time) {
            showEndTimePicker();
        } else if (id == R.id.et_termination_time) {
            showTerminationTimePicker();
        }
    }

    /**
     * Offers the two gender labels plus a cancel entry in a draggable list popup. Positions 0 and
     * 1 copy their label into selectChildrenEdit, and position 2 only closes the popup.
     */
    private void showChildGenderPopup() {
        final List<String> educationStages = new ArrayList<>();
        educationStages.add("子");
        educationStages.add("女");
        educationStages.add("取消");
        // Both list popups reuse this layout and its rv_list RecyclerView; the layout manager is
        // set after the adapter and before the dialog is shown.
        ConstraintLayout layout = (ConstraintLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_my_deduction_proportion);
        RecyclerView recyclerView = layout.findViewById(R.id.rv_list);
        TextItemAdapter adapter = new TextItemAdapter(AddChildInformationActivity.this, educationStages);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(position==0){
                    selectChildrenEdit.setText(educationStages.get(0));
                }else if(position==1){
                    selectChildrenEdit.setText(educationStages.get(1));
                }
                // Dismisses through the shared popupDialog field, which by the time of any click
                // holds the dialog shown at the end of this method.
                popupDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popupDialog = PopWindowUtils.showDraggableDialog(this, layout);
    }

    /**
     * Same popup pattern with four stage labels plus cancel: positions 0 to 3 fill
     * educationStageEdit, and position 4 only closes the popup.
     */
    private void showEducationStagePopup() {
        final List<String> educationStages = new ArrayList<>();
        educationStages.add("学期教育阶段");
        educationStages.add("义务教育");
        educationStages.add("高中阶段教育");
        educationStages.add("高等教育");
        educationStages.add("取消");
        ConstraintLayout layout = (ConstraintLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_my_deduction_proportion);
        RecyclerView recyclerView = layout.findViewById(R.id.rv_list);
        TextItemAdapter adapter = new TextItemAdapter(AddChildInformationActivity.this, educationStages);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(position==0){
                    educationStageEdit.setText(educationStages.get(0));
                }else if(position==1){
                    educationStageEdit.setText(educationStages.get(1));
                }else if(position==2){
                    educationStageEdit.setText(educationStages.get(2));
                }else if(position==3){
                    educationStageEdit.setText(educationStages.get(3));
                }
                popupDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popupDialog = PopWindowUtils.showDraggableDialog(this, layout);
    }





    /**
     * Shows the eleven certificate types in an animated draggable dialog and writes the chosen
     * label into textView, which onClick passes as typeText.
     */
    private void showCertificateTypePopup(final TextView textView) {
        ConstraintLayout layout1 = (ConstraintLayout) PopWindowUtils.inflateLayout(this, R.layout.pop_contract_period);
        TextView head = layout1.findViewById(R.id.tv_title);
        head.setText("请选择证件类型");
        // Unlike the other popups, this dialog is kept in a local that both the cancel button and
        // the item listener capture, so popupDialog is not touched.
        AlertDialog alertDialog = DialogUtils.showAnimatedDraggableDialog(this, layout1);
        layout1.findViewById(R.id.pop_rb_pull);
        RecyclerView recyclerView=(RecyclerView)layout1.findViewById(R.id.tax_record_recycler);
        DateUtils.getCurrentMonth();
        final List<String> period=new ArrayList<>();
        period.add("居民身份证");
        period.add("外国护照");
        period.add("港澳居民来往内地通行证");
        period.add("台湾居民来往大陆通行证");
        period.add("外国人永久居留身份证(外国人永久居留证)");
        period.add("中华人民共和国港澳居民居住证");
        period.add("中华人民共和国台湾居民居住证");
        period.add("中华人民共和国外国人工作许可证(A类)");
        period.add("中华人民共和国外国人工作许可证(B类)");
        period.add("中华人民共和国外国人工作许可证(C类)");
        period.add("其他个人证件");
        layout1.findViewById(R.id.tv_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopWindowUtils.dismissAlertDialog(alertDialog);
            }
        });
        final ItemAdapter adapter = new ItemAdapter(period, 669, certificateTypeIndex, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                String str = period.get(position);
                TextViewUtils.setTextNonEmpty(textView, str);
                // The index is saved before the visibility check, so both that check and the next
                // opening of the list see the new choice.
                certificateTypeIndex=position;

                // The birthday row is shown for every type except index 0, and hidden again
                // whenever index 0 is chosen.
                if (certificateTypeIndex != 0) {
                    birthdayGroup.setVisibility(View.VISIBLE);
                } else {
                    birthdayGroup.setVisibility(View.GONE);
                }
                PopWindowUtils.dismissAlertDialog(alertDialog);

            }
        });

    }


   /**
    * Opens a wheel date picker spanning 1960 to 2025, seeded with the last birthday picked.
    */
   private void showBirthdayPicker(){
       //日历控件
       WheelDialogUtils wheelDialogUtils=new WheelDialogUtils();
       wheelDialogUtils.showDatePickerAt(this, 1960, 2025, birthYear, birthMonth, birthDay, true, true, true, new WheelDialogUtils.DateSelectListener() {
           @Override
           public void onDateSelected(String year, String month, String day) {
               // The picker returns strings, which are parsed back to ints for the next opening;
               // Integer.parseInt throws NumberFormatException on anything that is not a plain
               // integer.
               birthYear = Integer.parseInt(year);
               birthMonth = Integer.parseInt(month);
               birthDay = Integer.parseInt(day);
               // The strings are joined unchanged, so "2015", "09", "01" shows as 2015-09-01 while
               // the stored month is 9.
               String selectedDate = year + "-" + month + "-" + day;
               TextViewUtils.setTextNonEmpty(birthdayEdit, selectedDate);
           }

       });
   }

   /**
    * Same flow as the birthday picker, storing into the start-date ints and startTimeEdit.
    */
   private void showStartTimePicker(){
    WheelDialogUtils wheelDialogUtils=new WheelDialogUtils();
       wheelDialogUtils.showDatePickerAt(this, 1960, 2025, startYear, startMonth, startDay, true, true, true, new WheelDialogUtils.DateSelectListener() {
           @Override
           public void onDateSelected(String year, String month, String day) {
               startYear = Integer.parseInt(year);
               startMonth = Integer.parseInt(month);
               startDay = Integer.parseInt(day);
               String selectedDate = year + "-" + month + "-" + day;
               TextViewUtils.setTextNonEmpty(startTimeEdit, selectedDate);
           }

       });

   }

    /**
     * Same flow for the end date and endTimeEdit.
     */
    private void showEndTimePicker(){
        WheelDialogUtils wheelDialogUtils=new WheelDialogUtils();
        wheelDialogUtils.showDatePickerAt(AddChildInformationActivity.this, 1960, 2025, endYear, endMonth, endDay, true, true, true, new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // 选择后的结束日期处理
                endYear = Integer.parseInt(year);
                endMonth = Integer.parseInt(month);
                endDay = Integer.parseInt(day);
                String selectedDate = year + "-" + month + "-" + day;
                TextViewUtils.setTextNonEmpty(endTimeEdit, selectedDate);

            }
        });
    }

    /**
     * Same flow for the termination date, writing terminationTimeEdit.
     */
    private void showTerminationTimePicker(){
        WheelDialogUtils wheelDialogUtils=new WheelDialogUtils();
        // Keeps its own termination-date state, as the end-date picker does.
        wheelDialogUtils.showDatePickerAt(AddChildInformationActivity.this, 1960, 2025, terminationYear, terminationMonth, terminationDay, true, true, true, new WheelDialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                terminationYear = Integer.parseInt(year);
                terminationMonth = Integer.parseInt(month);
                terminationDay = Integer.parseInt(day);
                String selectedDate = year + "-" + month + "-" + day;
                TextViewUtils.setTextNonEmpty(terminationTimeEdit, selectedDate);
            }
        });
    }
}
