/*
 * Lets the user pick a city and returns its name to the caller as the "cityName" extra. onCreate
 * binds the views, then loadCities runs PickerUtils on a worker thread, flattens the loaded lists
 * into cityNames, sorts them with Chinese collation and splits them into letter sections for
 * CityListAdapter. The adapter is created on the UI thread. The side bar scrolls the ListView to a
 * letter's section, and the search box filters cityNames by substring into a RecyclerView. A tap
 * in either list ends the activity with result code 0 and the chosen name. The search listeners
 * read cityNames, which only the loader thread assigns.
 */
package com.zenvevia.jizhang.jizhang.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.tool.adapter.SearchCityAdapter;
import com.zenvevia.jizhang.jizhang.tool.bean.CityInfo;
import com.zenvevia.jizhang.jizhang.tool.utils.SideBar;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.svprogresshud.SVProgressHUD;

import androidx.annotation.Nullable;

import app.pdf.BaseActivity2;
import app.ui.adapter3.CityListAdapter;
import app.util.PickerUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

public class SwitchCityActivity extends BaseActivity2 implements View.OnClickListener {

    /** A tapped search result goes back to the caller as "cityName", typed or searched alike. */
    private final SearchCityAdapter.CityClickListener cityPicked = new SearchCityAdapter.CityClickListener() {
        @Override
        public void onCityClick(CityInfo.CityInfoBean item) {
            // The launching intent is reused as the result data, and code 0 is the value of
            // Activity.RESULT_CANCELED, so callers have to read the extra rather than check for
            // RESULT_OK.
            Intent intent = getIntent();
            intent.putExtra("cityName", item.getCityName());
            setResult(0, intent);
            finish();
        }
    };

    public ListView cityList;
    public ImageView backIcon;
    public TextView titleText;
    public EditText searchInput;
    public InterceptTouchConstrainLayout rootLayout;
    public RecyclerView searchResults;
    public SideBar sideBar;
    public TextView dialogText;

    public CityListAdapter cityAdapter;
    public List<JsonBean> cityData;
    /**
     * PickerUtils.loadDefaultCityData receives this list, and its inner lists are what loadCities
     * flattens into cityNames.
     */
    public ArrayList<ArrayList<String>> cityGroups;
    public ArrayList<ArrayList<ArrayList<String>>> nestedCityGroups;
    /**
     * Null until the loader thread assigns it; both search paths loop over it.
     */
    public ArrayList<String> cityNames;
    public SVProgressHUD progressHud;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_city);
        // This is created before loadCities, which calls progressHud.k() straight away.
        progressHud = new SVProgressHUD(this);

        bindViews();

        // The three lists must exist before loadCities, because they are handed to PickerUtils on
        // the worker thread.
        cityData = new ArrayList<>();
        cityGroups = new ArrayList<>();
        nestedCityGroups = new ArrayList<>();
        loadCities();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Runs progressHud.a() on the UI thread, because loadCities calls this from its worker thread
     * after sorting.
     */
    private void dismissProgressOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.a();
            }
        });
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.cl_group);

        rootLayout.setActivity(this);
        searchInput = findViewById(R.id.search);
        searchResults = findViewById(R.id.search_recycler);

        sideBar = findViewById(R.id.sidebar);
        dialogText = findViewById(R.id.dialog);
        cityList = findViewById(R.id.lv_contact);
        sideBar.setTextView(dialogText);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s, MotionEvent event) {
                // cityAdapter stays null until the loader posts it, so touches made earlier do
                // nothing; a -1 from findPosition means the letter has no section, and the list is
                // not scrolled.
                if (cityAdapter != null) {
                    // Only the first character of the touched label is used for the lookup.
                    int position = cityAdapter.findPosition(s.charAt(0));
                    if (position != -1) {
                        cityList.setSelection(position);
                    }
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("frqtt", "0");
                String text = s.toString();
                // Empty text returns early and leaves the result list visible; only the keyboard
                // search action with blank input hides it.
                if (text.isEmpty()) {
                    return;
                }

                searchResults.setVisibility(View.VISIBLE);

                ArrayList<CityInfo.CityInfoBean> matchedCities = new ArrayList<>();

                // The match is a plain substring test on the untrimmed text, in sorted cityNames
                // order, so typing one character lists every name that contains it.
                for (int i = 0; i < cityNames.size(); i++) {
                    if (cityNames.get(i).contains(text)) {
                        CityInfo.CityInfoBean cityInfo = new CityInfo.CityInfoBean();
                        cityInfo.setCityName(cityNames.get(i));
                        matchedCities.add(cityInfo);
                        Log.d("frqtt", "" + cityNames.get(i));
                    }
                }

                // A new adapter is built on every change, and each result bean carries only the
                // city name.
                SearchCityAdapter resultAdapter = new SearchCityAdapter(SwitchCityActivity.this, matchedCities);
                resultAdapter.setListener(cityPicked);
                searchResults.setAdapter(resultAdapter);
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("frqtt", "1");
                // Returning false for other actions lets the system handle them.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }

                Log.d("frqtt", "2");
                // Unlike the text watcher, this path trims, so a keyword with a leading space can
                // match here but not while typing.
                String keyword = searchInput.getText().toString().trim();
                if (keyword.isEmpty()) {
                    searchResults.setVisibility(View.GONE);
                } else {
                    searchResults.setVisibility(View.VISIBLE);

                    ArrayList<CityInfo.CityInfoBean> matchedCities = new ArrayList<>();
                    for (int i = 0; i < cityNames.size(); i++) {
                        if (cityNames.get(i).contains(keyword)) {
                            CityInfo.CityInfoBean cityInfo = new CityInfo.CityInfoBean();
                            cityInfo.setCityName(cityNames.get(i));
                            matchedCities.add(cityInfo);
                            Log.d("frqtt", "" + cityNames.get(i));
                        }
                    }
                    SearchCityAdapter resultAdapter = new SearchCityAdapter(SwitchCityActivity.this, matchedCities);
                    resultAdapter.setListener(cityPicked);

                    searchResults.setAdapter(resultAdapter);
                }
                // Returning true consumes the search action.
                return true;
            }
        });
    }

    private void fillSampleCities() {
        ArrayList<String> letters = new ArrayList<String>();
        List<CityInfo.CityInfoBean> groupA = new ArrayList<CityInfo.CityInfoBean>();
        List<CityInfo.CityInfoBean> groupB = new ArrayList<CityInfo.CityInfoBean>();
        List<CityInfo.CityInfoBean> groupC = new ArrayList<CityInfo.CityInfoBean>();
        List<CityInfo.CityInfoBean> groupD = new ArrayList<CityInfo.CityInfoBean>();
        Map<String, List<CityInfo.CityInfoBean>> dataMap = new ArrayMap<String, List<CityInfo.CityInfoBean>>();

        for (int j = 0; j < 50; j++) {
            if (j < 10) {
                CityInfo.CityInfoBean city = new CityInfo.CityInfoBean();
                city.setCityName("A");
                groupA.add(city);
            } else if (j < 20) {
                CityInfo.CityInfoBean city = new CityInfo.CityInfoBean();
                city.setCityName("b");
                groupB.add(city);
            } else if (j < 30) {
                CityInfo.CityInfoBean city = new CityInfo.CityInfoBean();
                city.setCityName("C");
                groupC.add(city);
            } else if (j < 40) {
                CityInfo.CityInfoBean city = new CityInfo.CityInfoBean();
                city.setCityName("D");
                groupD.add(city);
            }
        }
        dataMap.put("A", groupA);
        dataMap.put("B", groupB);
        dataMap.put("C", groupC);
        dataMap.put("D", groupD);
        letters.add("A");
        letters.add("B");
        letters.add("C");
        letters.add("D");
        cityAdapter = new CityListAdapter(this, letters, dataMap);
        cityList.setAdapter(cityAdapter);
    }

    private void loadCities() {
        // Called on the UI thread before the worker starts; the matching progressHud.a() runs
        // after sorting.
        progressHud.k();

        new Thread(new Runnable() {
            @Override
            public void run() {
                PickerUtils.loadDefaultCityData(SwitchCityActivity.this, cityData, cityGroups, nestedCityGroups);
                // Inner lists are joined in order, for example [[x, y], [z]] gives [x, y, z].
                cityNames = new ArrayList<>();
                for (int i = 0; i < cityGroups.size(); i++) {
                    for (int j = 0; j < cityGroups.get(i).size(); j++) {
                        cityNames.add(cityGroups.get(i).get(j));
                    }
                }

                // 使用 Collator 按中文本地化规则对城市名排序。
                Collections.sort(cityNames, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return Collator.getInstance(Locale.CHINESE).compare(o1, o2);
                    }
                });

                // The progress call is posted before grouping, so it runs ahead of the list
                // adapter being set.
                dismissProgressOnUiThread();

                ArrayList<String> letters = new ArrayList<>();
                List<CityInfo.CityInfoBean> currentGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> iGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> jGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> oGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> uGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> vGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> yGroup = new ArrayList<>();
                List<CityInfo.CityInfoBean> defaultGroup = new ArrayList<>();

                Map<String, List<CityInfo.CityInfoBean>> groupMap = new ArrayMap<>();

                letters.add("*");
                groupMap.put("*", defaultGroup);
                letters.add("*");
                groupMap.put("*", defaultGroup);

                // Grouping depends on the sorted order: a section is stored under the previous key
                // only when the initial changes, so if the first name's initial is not A, an empty
                // A section is stored first.
                String currentKey = "A";

                for (String city : cityNames) {
                    Log.d("frqPPP", "" + city);

                    // 这两个城市固定归入 C 组
                    String initial = city.equals("重庆市") ? "C"
                            : (city.equals("沈抚新区") ? "C" : toPinyinInitials(city.substring(0, 1)));
                    // Other names take the first-character initial from toPinyinInitials.
                    CityInfo.CityInfoBean cityInfo = new CityInfo.CityInfoBean();
                    cityInfo.setCityName(city);
                    Log.d("frqPPP", initial + " " + currentKey);
                    // For initials A, A, B, the first two names join the A group; at B that group
                    // is stored under "A", "A" is added to letters, and a new group starts with
                    // the B name.
                    if (!initial.equals(currentKey)) {
                        Log.d("frqPPP", "" + currentGroup.size());
                        groupMap.put(currentKey, currentGroup);
                        letters.add(currentKey);
                        currentGroup = new ArrayList<>();
                        currentGroup.add(cityInfo);
                        currentKey = initial;
                    } else {
                        currentGroup.add(cityInfo);
                    }

                    // Because groups are stored only when the initial changes, the final group is
                    // stored here when this name is seen, and "Z" is added to letters while the
                    // map key is currentKey.
                    if (city.equals("遵义市")) {
                        groupMap.put(currentKey, currentGroup);
                        letters.add("Z");
                    }
                }

                Log.d("frqItem", "LLLL---------------------" + iGroup.size());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // letters and groupMap are built on the worker thread and used here only
                        // after the loop has finished.
                        cityAdapter = new CityListAdapter(SwitchCityActivity.this, letters, groupMap);
                        cityAdapter.setListener(new CityListAdapter.OnCitySelectListener() {
                            @Override
                            public void onCitySelected(String s) {
                                Log.d("frqClick", "2");
                                Intent intent = getIntent();
                                // Returns the selected name in the same way as the search path:
                                // result code 0, with the name in "cityName".
                                intent.putExtra("cityName", s);
                                setResult(0, intent);
                                finish();
                            }
                        });
                        cityList.setAdapter(cityAdapter);
                    }
                });
            }
        }).start();
    }

    /**
     * Each character maps to the first letter of its first reading from PinyinHelper.toHanyuPinyinStringArray. Characters with no
     * reading (null) are kept unchanged, and the result is upper-cased. A character whose first
     * reading starts with 'c' gives "C". The caller passes only the first character of a name.
     */
    public String toPinyinInitials(String chinese) {
        String initial = "";
        for (int i = 0; i < chinese.length(); i++) {
            char hanziChar = chinese.charAt(i);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(hanziChar);
            if (pinyinArray != null) {
                initial = initial + pinyinArray[0].charAt(0);
            } else {
                initial = initial + hanziChar;
            }
        }

        // String.toUpperCase() without an argument uses the device's default locale.
        return initial.toUpperCase();
    }
}
