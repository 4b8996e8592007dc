/*
 * Wraps the opening report rows: status code, message, state and data.list of TableInfo_ rows. A
 * row holds an id, a name, a parent id, month and year amounts with their totals, integer type,
 * line and level fields, a checked flag, subsidy fields and a user id. Amounts are text, so
 * arithmetic needs parsing first, and nothing here recomputes totals. QueryCashTableData reuses
 * TableInfo_ for its rows, so a field change here affects both replies.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Opening report table rows (balance sheet, profit, cash flow) for hand entry.
 */
public class QueryCreateTableData_ {

    public int code;
    public CreateTableData data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CreateTableData getData() {
        return data;
    }

    public void setData(CreateTableData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class CreateTableData {

        public List<TableInfo_> list;

        public List<TableInfo_> getList() {
            return list;
        }

        public void setList(List<TableInfo_> list) {
            this.list = list;
        }
    }

    public static class TableInfo_ {

        /**
         * The id is text while fatherId below is an int, so linking a row to its parent needs a
         * conversion, e.g. Integer.parseInt("12") == 12 ties the row with id "12" to a child whose
         * fatherId is 12.
         */
        public String id;
        public String name;
        /**
         * Defaults to 0 when not set, so a row with no parent id looks the same as a row whose
         * parent id is 0.
         */
        public int fatherId;
        /**
         * Kept as text; a null or empty value throws if it is handed straight to a number parser,
         * so check it first.
         */
        public String monthAmount;
        public String yearAmount;
        public int firstType;
        /**
         * line and level are plain ints that default to 0; nothing here orders or indents rows by
         * them.
         */
        public int line;
        public int level;
        public String monthAmountTotal;
        public String yearAmountTotal;
        /**
         * Starts false and is a plain field with no tie to other rows, so selecting one row does
         * not clear another.
         */
        public boolean checked;
        public String subsidyName;
        public String subsidyId;
        /**
         * Amount kept as text next to subsidyName and subsidyId; the three are set one by one and
         * nothing keeps them consistent.
         */
        public String subsidyIdMoney;
        public String userId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFatherId() {
            return fatherId;
        }

        public void setFatherId(int fatherId) {
            this.fatherId = fatherId;
        }

        public String getMonthAmount() {
            return monthAmount;
        }

        public void setMonthAmount(String monthAmount) {
            this.monthAmount = monthAmount;
        }

        public String getYearAmount() {
            return yearAmount;
        }

        public void setYearAmount(String yearAmount) {
            this.yearAmount = yearAmount;
        }

        public int getFirstType() {
            return firstType;
        }

        public void setFirstType(int firstType) {
            this.firstType = firstType;
        }

        public int getLine() {
            return line;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMonthAmountTotal() {
            return monthAmountTotal;
        }

        public void setMonthAmountTotal(String monthAmountTotal) {
            this.monthAmountTotal = monthAmountTotal;
        }

        public String getYearAmountTotal() {
            return yearAmountTotal;
        }

        public void setYearAmountTotal(String yearAmountTotal) {
            this.yearAmountTotal = yearAmountTotal;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getSubsidyName() {
            return subsidyName;
        }

        public void setSubsidyName(String subsidyName) {
            this.subsidyName = subsidyName;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public void setSubsidyId(String subsidyId) {
            this.subsidyId = subsidyId;
        }

        public String getSubsidyIdMoney() {
            return subsidyIdMoney;
        }

        public void setSubsidyIdMoney(String subsidyIdMoney) {
            this.subsidyIdMoney = subsidyIdMoney;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
