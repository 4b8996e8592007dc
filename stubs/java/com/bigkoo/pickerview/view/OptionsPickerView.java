// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (the library is
// served by no registry reachable here): one to three wheels of options, the later ones linked to
// the earlier (the second wheel shows the options of the first wheel's pick, and so on). Options
// show their IPickerViewData text, else their toString. Confirm reports the picked indexes to the
// OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillSecond(0);
            fillThird(0);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(0));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (options1Items == null) {
            return;
        }
        setWheelValues(wheel1, texts(options1Items), option1);
        fillSecond(option2);
        fillThird(option3);
    }

    private void fillSecond(int index) {
        if (options2Items != null) {
            setWheelValues(wheel2, texts(itemAt(options2Items, wheel1.getValue())), index);
        }
    }

    private void fillThird(int index) {
        if (options3Items != null) {
            setWheelValues(wheel3, texts(itemAt(itemAt(options3Items, wheel1.getValue()), wheel2.getValue())), index);
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        return texts;
    }

    @Override
    protected void returnData(View confirm) {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = options2Items == null ? 0 : wheel2.getValue();
            int option3 = options3Items == null ? 0 : wheel3.getValue();
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), option2, option3, confirm);
        }
    }
}
