/*
 * Lets the user view a list of goods names and add new ones, which are kept in a local SQLite
 * table. The goods button builds a bottom popup listing the built-in names and then every stored
 * name. That popup's add button closes it and opens a dimmed popup with a text field. Confirming
 * inserts the typed text as a new row. goodsTable() opens the database and creates the table on
 * first use, so it has to run before the database field is touched.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;

import app.ui.adapter.ItemAdapter;
import app.pdf.BaseActivity;
import app.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsNameActivity extends BaseActivity implements View.OnClickListener{
    public RecyclerView goodsRecycler;
    /**
     * Built-in names shown at the top of every list; they are never written to the table.
     */
    public String[] defaultGoodsNames = {"谷物","油料作物","干豆类","棉花","生麻","糖料","未加工烟草","饲料作物","薯类"};
    public static final int GOODS_ITEM_VIEW_TYPE = 26;
    public View goodsPopupView;
    public View anchorView;
    public PopupWindow goodsPopup;
    public PopupWindow tipsPopup;
    public EditText goodsNameEdit;
    public DatabaseHelper dbHelper;
    /**
     * Null until goodsTable() first runs; it is set nowhere else.
     */
    public SQLiteDatabase database;
    public static final String goodsTableName = "goods_name";
    private void initViews(){
        findViewById(R.id.add_goods_no_tax_d).setOnClickListener(this);
        findViewById(R.id.add_goods_name_back).setOnClickListener(this);
        findViewById(R.id.add_goods_goods).setOnClickListener(this);
        // Both popups are positioned against this container.
        anchorView = findViewById(R.id.add_goods_name_container);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_goods_name_back:
                this.finish();
                break;
            case R.id.add_goods_goods:
                // The popup and its adapter are rebuilt on each click, so names inserted since the
                // last opening appear.
                goodsPopupView = DialogUtils.inflateLayout(this,R.layout.insert_goods_name);
                goodsRecycler = goodsPopupView.findViewById(R.id.insert_goods_name_recycler);
                // Routes the add button back into this onClick, where the insert_goods_name_add
                // case handles it.
                goodsPopupView.findViewById(R.id.insert_goods_name_add).setOnClickListener(this);
                List<String> list = new ArrayList<>();
                for(int i = 0;i<defaultGoodsNames.length;i++){
                    list.add(defaultGoodsNames[i]);
                }
                // Names added here before follow the defaults.
                Cursor cursor = goodsTable().query(goodsTableName, new String[]{"name"}, null, null, null, null, "_id");
                // Column 0 is name, the only column asked for.
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
                cursor.close();
                ItemAdapter adapter = new ItemAdapter(list,GOODS_ITEM_VIEW_TYPE);
                goodsRecycler.setAdapter(adapter);
                // Kept so the add case can dismiss it; that case relies on this popup having been
                // shown first.
                goodsPopup = DialogUtils.showBottomPopup(this,goodsPopupView,anchorView);
                break;
            case R.id.insert_goods_name_add:
                View tipsPopupView = DialogUtils.inflateLayout(this,R.layout.tips_to_add_goods);
                goodsNameEdit = tipsPopupView.findViewById(R.id.tips_to_add_goods_edit);
                tipsPopupView.findViewById(R.id.tips_to_add_goods_cancel).setOnClickListener(this);
                tipsPopupView.findViewById(R.id.tips_to_add_goods_sure).setOnClickListener(this);
                // Closes the list before the input popup opens.
                goodsPopup.dismiss();
                tipsPopup = DialogUtils.showDimPopup(this,tipsPopupView,anchorView);
                break;
            case R.id.tips_to_add_goods_cancel:
                tipsPopup.dismiss();
                break;
            case R.id.tips_to_add_goods_sure:
                String goodsName = goodsNameEdit.getText().toString();
                // Only a zero-length name is rejected; a name of spaces is stored as typed.
                if(TextUtils.isEmpty(goodsName)){
                    DialogUtils.showShortToast(this,"内容不可为空");
                    return;
                }
                // Called only for its side effect: if the list was never opened, the database
                // field is still null here and the insert below would throw.
                goodsTable();
                ContentValues values = new ContentValues();
                values.put("name",goodsName);
                // No duplicate check is made, so confirming the same name twice stores two rows.
                database.insert(goodsTableName,null,values);
                break;
        }
    }

    /**
     * Opens the goods-name table once, making it when missing (DatabaseHelper makes none for it;
     * its shared tableName belongs to whichever screen set it last).
     */
    private SQLiteDatabase goodsTable() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(this);
            database = dbHelper.getWritableDatabase();
            // "if not exists" lets this run on every first use, including when the table is left
            // from an earlier launch.
            database.execSQL("create table if not exists " + goodsTableName + "(_id integer primary key autoincrement, name varchar)");
        }
        return database;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_name);
        initViews();
    }
}
