/*
 * Holds a response that lists groups of tax table rows, each group with a name, month and year
 * totals, and its rows in listvo1. A group total comes back as "0" for zero and otherwise as
 * BigDecimal text without trailing zeros; a null or non-numeric group total throws. Row totals are
 * more lenient: only a numeric zero becomes "0", and any other value, including null or
 * non-numeric text, comes back as stored. Rows also carry level, line, fatherId and firstType,
 * plus two lists of QueryCreateTableData_.TableInfo_.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.List;

public class QueryTaxTableData_ {


    public int code;
    public List<SubjectGroupData> data;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SubjectGroupData> getData() {
        return data;
    }

    public void setData(List<SubjectGroupData> data) {
        this.data = data;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static class SubjectGroupData {
        public String id;
        public List<TaxTitleTableData_> listvo1;
        public String monthAmountTotal;
        public String name;
        public String yearAmountTotal;

        public List<QueryCreateTableData_.TableInfo_> list;

        public List<QueryCreateTableData_.TableInfo_> getList() {
            return list;
        }

        /**
         * setList writes listvo1, not list. A list passed here therefore comes back from
         * getListvo1 and getListvol, not from getList.
         */
        public void setList(List<TaxTitleTableData_> list) {
            this.listvo1 = list;
        }

        public List<TaxTitleTableData_> getListvo1() {
            return listvo1;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        /**
         * Reads the same field as getListvo1; the two method names differ in one character.
         */
        public List<TaxTitleTableData_> getListvol() {
            return listvo1;
        }
        public void setListvo1(List<TaxTitleTableData_> listvo1) {
            this.listvo1 = listvo1;
        }

        public String getMonthAmountTotal() {
            if(Double.parseDouble(monthAmountTotal)==0){
                return "0";
            }
            // "150.00" gives "150", and "1.5E+2" also gives "150", because toPlainString never
            // uses an exponent.
            return  new BigDecimal(monthAmountTotal).stripTrailingZeros().toPlainString();
        }

        public void setMonthAmountTotal(String monthAmountTotal) {
            this.monthAmountTotal = monthAmountTotal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYearAmountTotal() {
            if(Double.parseDouble(yearAmountTotal)==0){
                return "0";
            }
            return  new BigDecimal(yearAmountTotal).stripTrailingZeros().toPlainString();
        }

        public void setYearAmountTotal(String yearAmountTotal) {
            this.yearAmountTotal = yearAmountTotal;
        }

    }

    public static class TaxTitleTableData_{
        /**
         * Both start at 0 and keep that value when nothing sets them.
         */
        public int fatherId = 0;
        public int firstType = 0;

        public int getFatherId() {
            return fatherId;
        }

        public void setFatherId(int fatherId) {
            this.fatherId = fatherId;
        }

        public int getFirstType() {
            return firstType;
        }

        public void setFirstType(int firstType) {
            this.firstType = firstType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLine() {
            return line;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public String id;
        public int level;
        public int line;

        public List<QueryCreateTableData_.TableInfo_> getList() {
            return list;
        }

        public void setList(List<QueryCreateTableData_.TableInfo_> list) {
            this.list = list;
        }

        public List<QueryCreateTableData_.TableInfo_> getListvo1() {
            return listvo1;
        }

        public void setListvo1(List<QueryCreateTableData_.TableInfo_> listvo1) {
            this.listvo1 = listvo1;
        }

        public List<QueryCreateTableData_.TableInfo_> list;

        public List<QueryCreateTableData_.TableInfo_> listvo1;

        public String getMonthAmountTotal() {
            // non-numeric values are returned unchanged
            try {
                if(Double.parseDouble(monthAmountTotal)==0){
                    return "0";
                }
            }catch (Exception e){

            }

            return  monthAmountTotal;
        }

        public String monthAmountTotal;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYearAmountTotal() {
            try {
                // "0.00" returns "0", while "12.50" comes back unchanged rather than as "12.5".
                // For null, parseDouble throws NullPointerException; the exception is caught and
                // null is returned.
                if(Double.parseDouble(yearAmountTotal)==0){
                    return "0";
                }
            }catch (Exception e){

            }

            return  yearAmountTotal;
        }

        public void setYearAmountTotal(String yearAmountTotal) {
            this.yearAmountTotal = yearAmountTotal;
        }

        public void setMonthAmountTotal(String monthAmountTotal) {
            this.monthAmountTotal = monthAmountTotal;
        }

        public String name;

        public String yearAmountTotal;

    }

}
