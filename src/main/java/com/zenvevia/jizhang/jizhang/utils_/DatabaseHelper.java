/*
 * Opens one SQLite file and creates its tables on demand. onCreate only logs, so a table exists
 * only after one of the create methods has run. Most methods act on table(), which prefers the
 * name given to this helper's constructor and falls back to the static tableName.
 * createClickTableNamed and createBillCheckTable take the name as an argument instead. Each call
 * goes through getWritableDatabase, which creates the file on first use.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * All table methods share one database file; tableName is static, so the last helper built with a
 * name changes it for every helper built without one.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "jz_database.db";
    /**
     * While the version stays at 1, the empty onUpgrade is not called for this file.
     */
    public static final int DATABASE_VERSION = 1;

    public static String tableName ="table_name_jjj";
    /**
     * The name passed to the two-argument constructor. It is null for helpers built with the
     * one-argument constructor, which then follow the static name.
     */
    private String ownTableName;
    public Context  context;
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String tableName) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Writes the static field through this, altering later calls on helpers built without a name.
        this.tableName =tableName;
        this.ownTableName = tableName;
        this.context=context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d("1620", "table created in helper");
    }

    private String table() {
        return ownTableName != null ? ownTableName : tableName;
    }
    /**
     * Runs the same statement as createClickTable. worker_id is unique, so the table holds at most
     * one click time per worker.
     */
    public void createClickTableDefault(){

        String sql = "create table if not exists " + table()+
                "(_id integer primary key autoincrement, worker_id varchar unique, click_time long)";
        getWritableDatabase().execSQL(sql);
    }//点击时间表


    public void createClickTable(){

        String sql = "create table if not exists " + table()+
                "(_id integer primary key autoincrement, worker_id varchar unique, click_time long)";
        getWritableDatabase().execSQL(sql);
    }//点击时间表
    /**
     * Uses the argument as the table name and ignores both the static and the per-helper names.
     */
    public void createClickTableNamed(String  name){

        String sql = "create table if not exists " + name+
                "(_id integer primary key autoincrement, worker_id varchar unique, click_time long)";
        getWritableDatabase().execSQL(sql);
    }//点击时间表
    /**
     * bill_id is unique, so one checked flag is kept per bill; the table name comes from the
     * argument.
     */
    public void createBillCheckTable(String  name){

        String sql = "create table if not exists " + name+
                "(_id integer primary key autoincrement, bill_id varchar unique, checked integer)";
        getWritableDatabase().execSQL(sql);
    }


    /**
     * The unique position column allows each position value at most once.
     */
    public void createPositionTable() {

        String sql = "create table if not exists " + table() +
                "( _id integer primary key autoincrement, position integer unique)";
        getWritableDatabase().execSQL(sql);
    }//当前选择显示的页面  单一表

    /**
     * id is unique, so each staff id appears at most once. Both amounts are stored as text.
     */
    public void createStaffTable(){
        String sql = "create table if not exists " + table() +
                "( _id integer primary key autoincrement, id varchar unique, name varchar,fatherId varchar,firstType varchar,line varchar,monthAmount varchar,yearAmount varchar)";
        getWritableDatabase().execSQL(sql);


    }


    /**
     * 各个科目表
     */
    public void createSubjectTable(){

        // subjectName, not a code, is the unique column, so no two subjects may share a name.
        // Amounts are stored as text and subjectType as an integer.
        String sql = "create table if not exists " + table() +
                "(_id integer primary key autoincrement, fatherCode varchar , subjectCode varchar ,subjectId varchar,subjectName varchar unique,qimoAmountDebit varchar,qimoAmountCredit varchar,yearAmountDebit varchar," +
                "yearAmountCredit varchar," +
                "benqiAmountDebit varchar," +
                "benqiAmountCredit varchar," +
                "qichuAmountDebit varchar," +
                "qichuAmountCredit varchar," +
                "subjectType integer" +
                ")";
        getWritableDatabase().execSQL(sql);
    }
    public void dropTable() {

        // Without IF EXISTS, dropping a table that has not been created throws an SQLiteException.
        String sql = "drop table " + table() ;
        getWritableDatabase().execSQL(sql);
    }
    /**
     * Returns true only if a table with exactly this case-sensitive name exists and holds at least
     * one row, so an existing empty table gives false. Every table name found is logged.
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean isExisted = false;
        Cursor cursor = db.rawQuery(
                "select name from sqlite_master where type='table' ", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name.equals(tableName)) {
                isExisted = true;
            }
            Log.d("System.out", name);
        }
        // The row count is read only when the name was found, because && stops early, so a missing
        // table is never queried.
        return isExisted && db.query(tableName, null, null, null, null, null, null).getCount() > 0;
    }

    /**
     * 各个期限表
     */
    public void createPeriodTable(){

        // None of the period columns is unique, so identical rows may be stored; the amount is
        // kept as text.
        String sql = "create table if not exists " + table() +
                "(_id integer primary key autoincrement, title varchar , type varchar  ,zhouqi varchar,amt varchar,position varchar)";
        getWritableDatabase().execSQL(sql);
    }//期限表
    public void createWorkflowTable(){

        // workflowId is unique, so each workflow appears at most once.
        String sql = "create table if not exists " + table() +
                "(_id integer primary key autoincrement, workflowId varchar unique, userName varchar,userId varchar,userHeadimg varchar," +
                "trueMoney varchar," +
                "subsidyMoney varchar," +
                "jobType varchar," +
                "bussType varchar," +
                "billReason integer," +
                "billPurpose varchar," +
                "approveUserid varchar," +
                "approveEmployeeId varchar," +
                "approvalName varchar," +
                "isDelete integer ," +
                "handleNums integer)";
        getWritableDatabase().execSQL(sql);
    }

}
