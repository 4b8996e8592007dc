/*
 * Builds Android picker dialogs with the pickerview library's builders: a one-column options
 * picker, a two-column linked picker, several year-month-day or year-month date pickers, and
 * three-column province/city/area pickers. It also loads their data from JSON assets.
 * readAssetFile reads an asset into one string, parseJsonBeans or loadNations turns that into
 * beans via org.json and Gson, and loadCityData or loadDefaultCityData spreads the beans over
 * three caller-owned lists matched by index, ready for showCityPicker. Most pickers are never
 * shown directly: their container layout goes to DialogUtils.showDraggableDialog, and the
 * resulting dialog is returned for the caller to dismiss. showLinkagePicker instead shows itself
 * and returns the picker.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and no instance state exists; logTag is the only field and is shared by
 * every log call in the city loaders.
 */
public class PickerUtils {


    /**
     * Public and non-final, so any caller can reassign the tag used by every Log.d call below.
     */
    public static String logTag = "xyz_PickViewUtils_";


    /*
     *  OPTIONS PICKER
     **/
    public static AlertDialog showOptionsPicker(Context context, List<String> options1, String mTitle, OnOptionsSelectListener mListener) {

        // The reference is read on the very next statement while the context parameter still holds
        // the object, so the builder receives that same context.
        WeakReference<Context> weakReference = new WeakReference<Context>(context);


        // A single-column picker: the dimension resource is converted to pixels by getDimension
        // and truncated to int by the cast, and the listener receives the chosen position on
        // submit.
        OptionsPickerView mOptionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(weakReference.get(), mListener)
                .setSubmitColor(0xff4c8afc)
                .setSubCalSize((int) context.getResources().getDimension(R.dimen.x6))
                .setContentTextSize(20)
                .setCancelColor(0xFF000000)
                .build();

        mOptionsPicker.setTitleText(mTitle);
        // Only one list is set, so the picker shows one wheel with one entry per string.
        mOptionsPicker.setPicker(options1);

        // The picker's own show() is not called; its container layout is hosted by the dialog from
        // DialogUtils, and dismissing that returned dialog is left to the caller.
        return DialogUtils.showDraggableDialog(context, mOptionsPicker.getDialogContainerLayout());

    }


    /**
     * Reads the asset, parses it as a JSON array and converts each element to a Nation_bean with
     * Gson via its string form. Any exception is printed and stops the loop, so the list returned
     * holds only the elements converted before the failure, possibly none.
     */
    public static ArrayList<Nation_bean> loadNations(Context context, String filename) {
        String citys = readAssetFile(context, filename);
        JSONArray jsonArray;
        ArrayList<Nation_bean> citys_cass = new ArrayList<Nation_bean>();
        try {
            jsonArray = new JSONArray(citys);
            Gson parser = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // For an element that is not an object, optJSONObject yields null; the
                // NullPointerException from toString() is caught below and ends the loop.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Nation_bean city_cass = parser.fromJson(jsonObject.toString(), Nation_bean.class);
                citys_cass.add(city_cass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return citys_cass;
    }


    /*
     *  OPTIONS PICKER
     **/
    public static OptionsPickerView showLinkagePicker(Context context, List<String> options1, List<List<String>> options2, String mTitle, OnOptionsSelectListener mListener) {

        // Same pattern as showOptionsPicker: the reference is read at once, while the parameter
        // still holds the context.
        WeakReference<Context> weakReference = new WeakReference<Context>(context);


        // Unlike showOptionsPicker, no content text size is set here, so the wheels keep the
        // builder's default size.
        OptionsPickerView mOptionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(weakReference.get(), mListener)
                .setSubmitColor(0xff4c8afc)
                .setSubCalSize((int) context.getResources().getDimension(R.dimen.x6))
                .setCancelColor(0xFF000000)
                .build();

        mOptionsPicker.setTitleText(mTitle);
        // options2 is matched to options1 by index: entry i of options2 holds the second-column
        // choices shown when options1 entry i is selected.
        mOptionsPicker.setPicker(options1, options2);
        // This picker shows itself and returns the picker rather than a dialog, so the caller
        // dismisses it through the returned object.
        mOptionsPicker.show();
        return mOptionsPicker;

    }

    /*
     * TIME PICKER
     **/
    public static AlertDialog showDatePicker(Context context, String mTitle, OnTimeSelectListener mListener) {
        // Each Calendar starts at the current instant; only the date fields are overwritten below,
        // so the time of day stays current.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();


        // Calendar months are zero-based, so (2010, 0, 1) is 1 January 2010, the earliest
        // selectable date.
        startDate.set(2010, 0, 1);
        // The 1 subtracted maps a 1-based month from DateUtils onto Calendar's zero-based month,
        // e.g. 3 (March) becomes 2, making endDate today and the latest selectable date.
        endDate.set(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth() - 1, DateUtils.getDayOfMonth());


        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView mDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, mListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setCancelColor(0xFF000000)
                .setSubmitText("确认")
                .setSubmitColor(0xff4c8afc)
                .setSubCalSize((int) context.getResources().getDimension(R.dimen.x6))
                .setTitleText(mTitle)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        // Among the six type flags only year, month and day are on; the picker opens on today,
        // cannot scroll outside 2010-01-01..today and does not wrap around.
        return DialogUtils.showDraggableDialog(context, mDatePicker.getDialogContainerLayout());

    }

    /*
     * TIME PICKER
     **/
    public static AlertDialog showDatePickerWithDefaults(int defaultStartSelectedYear, int defaultStartSelectedMonth, int defaultStartSelectedDay, int defaultEndSelectedYear, int defaultEndSelectedMonth, int defaultEndSelectedDay, Context context, String mTitle, OnTimeSelectListener mListener) {
        // Produces the same year-month-day picker as showDatePicker: bounded from 1 January 2010
        // to today, opening on today, with the caller's title and listener.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();


        startDate.set(2010, 0, 1);
        // As in showDatePicker, the month is shifted to zero-based so the range ends on today's
        // date.
        endDate.set(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth() - 1, DateUtils.getDayOfMonth());


        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView mDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, mListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setCancelColor(0xFF000000)
                .setSubmitText("确认")
                .setSubmitColor(0xff4c8afc)
                .setSubCalSize((int) context.getResources().getDimension(R.dimen.x6))
                .setTitleText(mTitle)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        // The returned dialog hosts the picker layout; the empty labels leave the year, month and
        // day wheels without unit suffixes.
        return DialogUtils.showDraggableDialog(context, mDatePicker.getDialogContainerLayout());

    }

    /*
     * TIME PICKER
     **/
    public static AlertDialog showDatePickerToggle(Context context, boolean toggleVisible, String mTitle, OnTimeSelectListener mListener) {
        // Same date range and wheels as showDatePicker; the only difference is the visibility
        // applied to the picker layout after the dialog exists.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();


        startDate.set(2010, 0, 1);
        endDate.set(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth() - 1, DateUtils.getDayOfMonth());


        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView mDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, mListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setCancelColor(0xFF000000)
                .setSubmitText("确认")
                .setSubmitColor(0xff4c8afc)
                .setSubCalSize((int) context.getResources().getDimension(R.dimen.x6))
                .setTitleText(mTitle)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .build();

        // The dialog is created first, so the visibility set below changes the layout already
        // placed inside it.
        AlertDialog alertDialog = DialogUtils.showDraggableDialog(context, mDatePicker.getDialogContainerLayout());


        // With toggleVisible false the layout becomes GONE, leaving the dialog open with no picker
        // content shown and no space taken.
        if (toggleVisible) {
            mDatePicker.getDialogContainerLayout().setVisibility(View.VISIBLE);
        } else {
            mDatePicker.getDialogContainerLayout().setVisibility(View.GONE);

        }

        // The dialog is returned whichever branch ran, so the caller can later dismiss it or
        // change visibility again.
        return alertDialog;

    }

    /*
     * TIME PICKER - DATE ONLY
     **/
    public static AlertDialog showDateOnlyPicker(Context context, OnTimeSelectListener mListener) {
        // Only year and month wheels are enabled here (the first two of the six type flags), and
        // the title is fixed instead of passed in.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();


        startDate.set(2010, 0, 1);
        // Same end bound as the other date pickers: today, with the month converted to Calendar's
        // zero-based form.
        endDate.set(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth() - 1, DateUtils.getDayOfMonth());


        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView mDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, mListener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setCancelColor(0xFF000000)
                .setSubmitText("确认")
                .setSubmitColor(0xff4c8afc)
                .setSubCalSize((int) context.getResources().getDimension(R.dimen.x6))
                .setTitleText("日期")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .isDialog(false)
                .setContentTextSize(20)
                .build();
        // The day field of the selected date is not offered as a wheel, so the listener's Date
        // carries whatever day the picker keeps internally.
        return DialogUtils.showDraggableDialog(context, mDatePicker.getDialogContainerLayout());

    }

    //读取assets目录下的json文件

    public static String readAssetFile(Context context, String fileName) {
        // Returns the whole asset as one string. If the file cannot be opened or read, the
        // IOException is printed and the text read so far is returned, which is empty when the
        // open itself failed.
        BufferedReader reader;
        AssetManager am;
        StringBuilder str = new StringBuilder();

        try {
            am = context.getAssets();
            // No charset is given, so bytes are decoded with the platform default charset, which
            // is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(
                    am.open(fileName)));

            String line;

            // readLine drops line terminators and lines are joined with no separator, e.g.
            // "[\n{\"a\":1}\n]" becomes "[{\"a\":1}]"; JSON survives this, but words split across
            // lines would run together.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return str.toString();
    }

    //解析json得到JsonBean列表
    public static ArrayList<JsonBean> parseJsonBeans(String jsonString) {
        // Same conversion as loadNations but into JsonBean: org.json splits the array and Gson
        // maps each object, and any exception ends parsing with the items added so far.
        ArrayList<JsonBean> citys_cass = new ArrayList<JsonBean>();
        JSONArray jsonArray;
        try {
            // A malformed or empty input string throws here, before the loop, so the method
            // returns an empty list.
            jsonArray = new JSONArray(jsonString);
            Gson parser = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JsonBean city_cass = parser.fromJson(jsonObject.toString(), JsonBean.class);
                citys_cass.add(city_cass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return citys_cass;
    }

    //读取assets目录下的json文件

    public static void loadCityData(Context context, String filename, final List<JsonBean> filterProvince_cass, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // Appends to the three caller lists without clearing them; calling twice on the same lists
        // duplicates every province, city and area.
        String citys = readAssetFile(context, filename);
        ArrayList<JsonBean> phoneCityItems = parseJsonBeans(citys);

        // All parsed provinces are added here, including those that have no cities; such a
        // province gets empty city and area lists below.
        filterProvince_cass.addAll(phoneCityItems);

        Log.d(logTag, "options1Items:size:" + filterProvince_cass.size());
        // Each iteration adds exactly one entry to options2Items and one to options3Items, so they
        // stay index-aligned with filterProvince_cass provided all three started with equal sizes.
        for (int i = 0; i < phoneCityItems.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<String>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();//该省的所有地区列表（第三极）

            // Example: a province with city A (areas x, y) and city B (no area list) adds
            // ["A","B"] to options2Items and [["x","y"],[]] to options3Items.
            final List<JsonBean.CityBean> city_cass = phoneCityItems.get(i).getCity();
            if (city_cass == null) {
                Log.d(logTag, "没有城市： " + phoneCityItems.get(i).getName());
                options2Items.add(CityList);
                options3Items.add(Province_AreaList);
                continue;
            }
            for (int c = 0; c < city_cass.size(); c++) {//遍历该省份的所有城市
                String CityName = city_cass.get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<String>();//该城市的所有地区列表

                List<JsonBean.AreaBean> area_cass = city_cass.get(c).getArea();
                // This city's name has already been added to CityList; it gets an empty area list
                // in Province_AreaList.
                if (area_cass == null) {
                    Log.d(logTag, "没有县区： " + city_cass.get(c).getName());
                    Province_AreaList.add(City_AreaList);
                    continue;
                }

                //遍历该城市的所有地区
                for (int d = 0; d < area_cass.size(); d++) {
                    City_AreaList.add(area_cass.get(d).getName());
                }
                // Province_AreaList gets one entry per city in CityList, so
                // options3Items.get(i).get(c) is the area list of city c in province i.
                Province_AreaList.add(City_AreaList);
            }
            //            添加该省所有地区数据
            options2Items.add(CityList);
            // Both additions happen for every province that has cities, keeping the second and
            // third levels aligned with the province list.
            options3Items.add(Province_AreaList);
        }


    }

    //读取assets目录下的json文件

    public static void loadDefaultCityData(Context context, final List<JsonBean> filterProvince_cass, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // Same layout as loadCityData but always reads the fixed asset city_code_no_shixiaqu.json;
        // both produce lists of identical shape for the same JSON.
        String citys = readAssetFile(context, "city_code_no_shixiaqu.json");
        ArrayList<JsonBean> phoneCityItems = parseJsonBeans(citys);
        filterProvince_cass.addAll(phoneCityItems);
        Log.d(logTag, "options1Items:size:" + filterProvince_cass.size());
        for (int i = 0; i < phoneCityItems.size(); i++) {
            ArrayList<String> City_List = new ArrayList<String>();
            ArrayList<ArrayList<String>> options3Item = new ArrayList<ArrayList<String>>();

            List<JsonBean.CityBean> city_cass = phoneCityItems.get(i).getCity();
            // A province without cities still adds an empty city list and an empty area list, so
            // later indexes do not shift.
            if (city_cass == null) {
                phoneCityItems.get(i).getCity();
                Log.d(logTag, "没有城市： " + phoneCityItems.get(i).getName());
                options2Items.add(City_List);
                options3Items.add(options3Item);
                continue;
            }
            for (int c = 0; c < city_cass.size(); c++) {

                String CityName = city_cass.get(c).getName();
                City_List.add(CityName);
                ArrayList<String> options3_City_AreaList = new ArrayList<String>();

                List<JsonBean.AreaBean> area_cass = city_cass.get(c).getArea();
                // A city without areas keeps its name in City_List and gets an empty area list,
                // keeping the third level aligned with the second.
                if (area_cass == null) {
                    city_cass.get(c).getChildren();
                    Log.d(logTag, "没有县区： " + city_cass.get(c).getName());
                    options3Item.add(options3_City_AreaList);
                    continue;
                } else {
                    //遍历该城市的所有地区
                    for (int d = 0; d < area_cass.size(); d++) {  //    该城市对应地区所有数据
                        JsonBean.AreaBean areaItem = area_cass.get(d);

                        options3_City_AreaList.add(areaItem.getName());//添加该城市所有地区数据
                    }
                    //                            添加该省所有地区数据
                    options3Item.add(options3_City_AreaList);
                }

            }
            //            添加城市数据
            options2Items.add(City_List);
            // One city list and one area list per province, in the same order as
            // filterProvince_cass.
            options3Items.add(options3Item);
        }


    }


    // 解析城市、地区 Code/Name
    public static void loadCityCodes(Context context, final List<JsonBean> prvoinceNo_cass) {
        // Reads city_code.json and appends every parsed province bean, with its code, name and
        // nested cities, to the caller's list.
        String citys = readAssetFile(context, "city_code.json");
        ArrayList<JsonBean> citys_cass = parseJsonBeans(citys);
        prvoinceNo_cass.addAll(citys_cass);
        // The logged size includes anything the list already held before this call.
        Log.d(logTag, "options1Items:size:" + prvoinceNo_cass.size());
        for (int i = 0; i < citys_cass.size(); i++) {
            ArrayList<String> options2_CityList = new ArrayList<String>();
            ArrayList<ArrayList<String>> options3Item = new ArrayList<ArrayList<String>>();

            List<JsonBean.CityBean> city_cass = citys_cass.get(i).getCity();
            if (city_cass == null) {
                citys_cass.get(i).getCity();
                Log.d(logTag, "没有城市： " + citys_cass.get(i).getName());
                continue;
            }
            for (int c = 0; c < city_cass.size(); c++) {

                String CityName = city_cass.get(c).getName();
                options2_CityList.add(CityName);
                ArrayList<String> options3_City_AreaList = new ArrayList<String>();

                List<JsonBean.AreaBean> area_cass = city_cass.get(c).getArea();
                if (area_cass == null) {
                    city_cass.get(c).getChildren();
                    Log.d(logTag, "没有县区： " + city_cass.get(c).getName());
                    continue;
                } else {
                    //遍历该城市的所有地区
                    for (int d = 0; d < area_cass.size(); d++) {  //    该城市对应地区所有数据
                        String area = area_cass.get(d).getName();

                        options3_City_AreaList.add(area);//添加该城市所有地区数据
                    }
                    //                            添加该省所有地区数据
                    options3Item.add(options3_City_AreaList);
                }

            }
        }


    }

    /*
     *  RELATIVE CITY OPTIONS PICKER
     * */
    public static AlertDialog showCityPicker(final Context context, List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items, String selectedProvinceCode, String selectedCityCode, String selectedAreaCode, OnOptionsSelectListener mListener) {

        // A three-column picker over the lists built by loadCityData or loadDefaultCityData; they
        // must be index-aligned or the linked columns will not line up.
        OptionsPickerView mOptionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, mListener)
                .setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xff4c8afc)
                .setContentTextSize(20)
                .build();

        //三级联动效果
        mOptionsPicker.setPicker(options1Items, options2Items, options3Items);


        //设置默认选中的三级项目
        int firstSelectedIndex = 0;
        // Every position defaults to 0, so a code that matches nothing selects the first entry of
        // that column.
        int secondSelectedIndex = 0;
        int thirdSelectedIndex = 0;

        // Province, city and area codes are compared in every province and city, not only under
        // the matched province; when several entries match, the last one scanned sets the index.
        for (int i = 0; i < options1Items.size(); i++) {
            // A null selected code just fails to match, but an item whose getCode() is null throws
            // a NullPointerException here.
            if (options1Items.get(i).getCode().equals(selectedProvinceCode)) {
                firstSelectedIndex = i;
            }
            List<JsonBean.CityBean> city_cass = options1Items.get(i).getCity();
            if (city_cass == null) {
                continue;
            }
            for (int j = 0; j < city_cass.size(); j++) {
                JsonBean.CityBean cityItem = city_cass.get(j);
                // secondSelectedIndex is the position of the matching city within its own
                // province's city list, e.g. 2 if it is the third city there.
                if (cityItem.getCode().equals(selectedCityCode)) {
                    secondSelectedIndex = j;
                }
                List<JsonBean.AreaBean> area_cass = cityItem.getArea();
                if (area_cass == null) {
                    continue;
                }
                for (int k = 0; k < area_cass.size(); k++) {
                    JsonBean.AreaBean areaItem = area_cass.get(k);
                    if (areaItem.getCode().equals(selectedAreaCode)) {
                        thirdSelectedIndex = k;
                    }
                }
            }
        }

        // The indices are applied after setPicker so they refer to the lists just set.
        mOptionsPicker.setSelectOptions(firstSelectedIndex, secondSelectedIndex, thirdSelectedIndex);

        // As with the other pickers, the dialog hosting the layout is what the caller gets back to
        // dismiss.
        AlertDialog dialog = DialogUtils.showDraggableDialog(context, mOptionsPicker.getDialogContainerLayout());
        // The layout's cancel button is given a listener that closes the hosting dialog instead of
        // relying on the picker's own dismissal.
        View btnCancel = mOptionsPicker.getDialogContainerLayout().findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View umbView) {
                // The dialog local is effectively final, which lets the anonymous listener capture
                // it.
                DialogUtils.dismissAlertDialog(dialog);
            }
        });

        return dialog;
    }


    /*
     *  RELATIVE CITY OPTIONS PICKER
     * */
    public static AlertDialog showCityPickerDefault(final Context context, List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items, OnOptionsSelectListener mListener) {

        // Same builder settings as showCityPicker, with no code lookup.
        OptionsPickerView mOptionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, mListener)
                .setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xff4c8afc)
                .setContentTextSize(20)
                .build();

        //三级联动效果
        mOptionsPicker.setPicker(options1Items, options2Items, options3Items);
        // Always opens on the first province, its first city and that city's first area.
        mOptionsPicker.setSelectOptions(0, 0, 0);

        // The dialog is created before the cancel listener is attached, because the listener needs
        // the dialog reference to dismiss it.
        AlertDialog dialog = DialogUtils.showDraggableDialog(context, mOptionsPicker.getDialogContainerLayout());
        View btnCancel = mOptionsPicker.getDialogContainerLayout().findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View umbView) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });

        return dialog;
    }
}
