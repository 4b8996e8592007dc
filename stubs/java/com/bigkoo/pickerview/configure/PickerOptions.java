// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions: what the
// builders collect and the picker views read.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.List;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = 0xFFF5F5F5;

    public int option1;
    public int option2;
    public int option3;

    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean isCenterLabel = true;
    public boolean cyclic;
    public boolean isDialog;
    public boolean cancelable = true;

    /** A layout of the caller's own in place of the bar, above the wheels. */
    public int layoutRes;
    public CustomListener customListener;
    /** When set, the minute wheel offers only these values ("00", "10", …). */
    public List<String> minuteList;
    /** Kept; NumberPicker draws its own dividers, three rows, at its own spacing and offsets. */
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 3;
    public int[] textXOffsets = new int[6];

    public PickerOptions(Context context) {
        this.context = context;
    }
}
