/*
 * Carries a report date, an enterprise id and a list of SubjectItemInfo rows. Each row holds
 * codes, a name, an id, a subjectType, an isLeaf int, a sort key and several amount strings in raw
 * and _show forms. The rows are plain containers except for setSort, which multiplies its argument
 * by ten once when it is nonzero and shorter than ten characters as text, then stores the result.
 * The _show fields and the two qimo raw amounts start as "0", while the other raw amounts start as
 * null.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class PostSubjectTaxTable_ {
    public String reportDate;
    public String enterpriseId;

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public List<SubjectItemInfo> getReportList() {
        return reportList;
    }

    public void setReportList(List<SubjectItemInfo> reportList) {
        this.reportList = reportList;
    }

    /**
     * Declaring the field after its accessors is legal in Java. It stays null until setReportList
     * or a direct assignment, and the setter keeps the caller's list.
     */
    public List<SubjectItemInfo> reportList;

    /**
     * Holds one row of the report. Its fields are public, so code may also assign them directly,
     * and a direct assignment to sort skips the scaling done in setSort.
     */
    public static class SubjectItemInfo {
        public String fatherCode;
        /**
         * These raw strings have no default and stay null unless set, unlike the qimo pair and the
         * _show strings.
         */
        public String benqiAmountCredit;
        /**
         * Starts as "0" rather than null, so reading it before any set yields "0".
         */
        public String qimoAmountCredit="0";
        public String benqiAmountDebit;
        public String subjectCode;
        public String yearAmountDebit;
        public String yearAmountCredit;
        public String subjectId;
        /**
         * sort is a long that starts at 0, and setSort is the only path that rescales it.
         */
        public long sort;
        public String subjectName;
        /**
         * Like qimoAmountCredit, this starts as "0".
         */
        public String qimoAmountDebit="0";
        public String qichuAmountCredit;
        public String qichuAmountDebit;
        /**
         * subjectType and isLeaf are ints and read as 0 when never set.
         */
        public int subjectType;
        public int isLeaf;
        /**
         * Each _show string starts as "0" and changes only through its own setter or a direct
         * assignment; nothing here derives it from the raw amount of the same name.
         */
        public String qichuAmountCredit_show="0";

        public String qichuAmountDebit_show="0";




        public String benqiAmountCredit_show="0";
        public String benqiAmountDebit_show="0";
        public String yearAmountCredit_show="0";
        public String yearAmountDebit_show="0";
        public String qimoAmountCredit_show="0";
        public String qimoAmountDebit_show="0";

        /**
         * Multiplies the value by 10 once if it has fewer than 10 digits;
         * the result of the recursive call is not used.
         */

        private long numMultiply_10(long n){
            // The check counts the characters of the decimal text, so a minus sign counts: -5
            // becomes "-5", which has length 2, and is scaled to -50. Zero is returned unchanged.
            if(n!=0 && (n+"").length()<10){
                // Only one multiplication takes effect per call, so a nine-digit input such as
                // 123456789 becomes 1234567890 and stays within the long range.
                n = n*10;
                numMultiply_10(n);
            }
            // For example, n = 12 has length 2, so n becomes 120 and 120 is returned; n =
            // 1234567890 has length 10 and is returned as given.
            return n;
        }

        public String getFatherCode() {
            return fatherCode;
        }

        public void setFatherCode(String fatherCode) {
            this.fatherCode = fatherCode;
        }

        public String getBenqiAmountCredit() {
            return benqiAmountCredit;
        }

        public void setBenqiAmountCredit(String benqiAmountCredit) {
            this.benqiAmountCredit = benqiAmountCredit;
        }

        public String getQimoAmountCredit() {
            return qimoAmountCredit;
        }

        public void setQimoAmountCredit(String qimoAmountCredit) {
            this.qimoAmountCredit = qimoAmountCredit;
        }

        public String getBenqiAmountDebit() {
            return benqiAmountDebit;
        }

        public void setBenqiAmountDebit(String benqiAmountDebit) {
            this.benqiAmountDebit = benqiAmountDebit;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getYearAmountDebit() {
            return yearAmountDebit;
        }

        public void setYearAmountDebit(String yearAmountDebit) {
            this.yearAmountDebit = yearAmountDebit;
        }

        public String getYearAmountCredit() {
            return yearAmountCredit;
        }

        public void setYearAmountCredit(String yearAmountCredit) {
            this.yearAmountCredit = yearAmountCredit;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        /**
         * getSort returns the scaled value, so passing it back through setSort scales it again: 70
         * becomes 700.
         */
        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            // The next line replaces this assignment at once, so the stored value is always the
            // result of numMultiply_10: setSort(7) stores 70, and setSort(0) stores 0.
            this.sort = sort;
            this.sort=numMultiply_10(sort);
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getQimoAmountDebit() {
            return qimoAmountDebit;
        }

        public void setQimoAmountDebit(String qimoAmountDebit) {
            this.qimoAmountDebit = qimoAmountDebit;
        }

        public String getQichuAmountCredit() {
            return qichuAmountCredit;
        }

        public void setQichuAmountCredit(String qichuAmountCredit) {
            this.qichuAmountCredit = qichuAmountCredit;
        }

        public String getQichuAmountDebit() {
            return qichuAmountDebit;
        }

        public void setQichuAmountDebit(String qichuAmountDebit) {
            this.qichuAmountDebit = qichuAmountDebit;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }

        public int getIsLeaf() {
            return isLeaf;
        }

        public void setIsLeaf(int isLeaf) {
            this.isLeaf = isLeaf;
        }

        public String getQichuAmountCredit_show() {
            return qichuAmountCredit_show;
        }

        public void setQichuAmountCredit_show(String qichuAmountCredit_show) {
            this.qichuAmountCredit_show = qichuAmountCredit_show;
        }

        public String getQichuAmountDebit_show() {
            return qichuAmountDebit_show;
        }

        public void setQichuAmountDebit_show(String qichuAmountDebit_show) {
            this.qichuAmountDebit_show = qichuAmountDebit_show;
        }

        public String getBenqiAmountCredit_show() {
            return benqiAmountCredit_show;
        }

        public void setBenqiAmountCredit_show(String benqiAmountCredit_show) {
            this.benqiAmountCredit_show = benqiAmountCredit_show;
        }

        public String getBenqiAmountDebit_show() {
            return benqiAmountDebit_show;
        }

        public void setBenqiAmountDebit_show(String benqiAmountDebit_show) {
            this.benqiAmountDebit_show = benqiAmountDebit_show;
        }

        public String getYearAmountCredit_show() {
            return yearAmountCredit_show;
        }

        public void setYearAmountCredit_show(String yearAmountCredit_show) {
            this.yearAmountCredit_show = yearAmountCredit_show;
        }

        public String getYearAmountDebit_show() {
            return yearAmountDebit_show;
        }

        public void setYearAmountDebit_show(String yearAmountDebit_show) {
            this.yearAmountDebit_show = yearAmountDebit_show;
        }

        public String getQimoAmountCredit_show() {
            return qimoAmountCredit_show;
        }

        public void setQimoAmountCredit_show(String qimoAmountCredit_show) {
            this.qimoAmountCredit_show = qimoAmountCredit_show;
        }

        public String getQimoAmountDebit_show() {
            return qimoAmountDebit_show;
        }

        public void setQimoAmountDebit_show(String qimoAmountDebit_show) {
            this.qimoAmountDebit_show = qimoAmountDebit_show;
        }
    }
}
