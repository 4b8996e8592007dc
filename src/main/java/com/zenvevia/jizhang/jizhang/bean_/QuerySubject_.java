/*
 * Holds one response of subject rows, together with the code, msg and state that came with it.
 * getData gives every row a numeric sort key parsed from its subject code. It then sorts the
 * stored list in place by the decimal text of that key, so each call reorders and returns the same
 * list object. Each row keeps its amounts as strings, and the amount getters turn them into plain
 * decimal text with trailing zeros removed, or "0" for a zero value. Rows can nest through
 * subList, which getData neither keys nor sorts.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuerySubject_ {
    public int code;
    public List<QuerySubjectData_> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    /**
     * Each call changes the list itself: it rewrites every row's key and reorders the rows before
     * returning the list. When no list was set, null is returned unchanged.
     */
    public List<QuerySubjectData_> getData() {
        if(data!=null){
            for(int i=0;i<data.size();i++){
                QuerySubjectData_ subject=data.get(i);
                // Long.parseLong throws NumberFormatException for a code that is null, empty,
                // non-numeric or too large for a long, and then the whole call fails. Leading
                // zeros are lost, so "0101" gets the key 101 and is compared as "101".
                subject.setSort(Long.parseLong(subject.getSubjectCode()));
            }
            // subject codes are ordered as text, so child codes follow their parent code
            Collections.sort(data, new Comparator<QuerySubjectData_>() {
                @Override
                public int compare(QuerySubjectData_ o1, QuerySubjectData_ o2) {
                    // Comparing text rather than numbers gives the order 1001, 100101, 1002,
                    // because "100101" is less than "1002" ('1' < '2' at the fourth character). It
                    // also puts 9 after 10. Collections.sort is stable, so rows with equal keys
                    // keep their incoming order.
                    String code1 = new String(""+o1.getSort());
                    String code2 =new String(""+o2.getSort());
                    return  code1.compareTo(code2);
                }
            });

        }
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<QuerySubjectData_> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * One subject row. Its amount getters share one rule. A value that parses as zero, such as
     * "0.00" or "-0", returns "0". Any other value goes through BigDecimal, which drops trailing
     * zeros and prints without an exponent, so "12.500" gives "12.5" and "100.00" gives "100". A
     * null amount makes Double.parseDouble throw NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public static class QuerySubjectData_{
        public String id;
        public double fatherCode;
        public double isLeaf;
        public String qichuAmountCredit;
        public String qichuAmountDebit;
        public String qimoAmountCredit;
        public String qimoAmountDebit;
        public Object recordDate;
        public List<QuerySubjectData_> subList;
        public String subjectCode;
        public String subjectId;
        public String subjectName;
        public double subjectType;

        /**
         * Used only for ordering. getData overwrites it from subjectCode before every sort, so a
         * value set by hand does not survive a call to getData.
         */
        public long sort;

        public String getId() {
            return id;
        }

        public double getFatherCode() {
            return fatherCode;
        }

        public double getIsLeaf() {
            return isLeaf;
        }

        public String getQichuAmountCredit() {
            if(Double.parseDouble(qichuAmountCredit)==0){
                return "0";
            }
            // The returned text is built from the BigDecimal, which keeps the exact digits of the
            // string, so double rounding never reaches it.
            return  new BigDecimal(qichuAmountCredit).stripTrailingZeros().toPlainString();
        }

        public String getQichuAmountDebit() {
            if(Double.parseDouble(qichuAmountDebit)==0){
                return "0";
            }
            return  new BigDecimal(qichuAmountDebit).stripTrailingZeros().toPlainString();
        }

        public String getQimoAmountCredit() {
            if(Double.parseDouble(qimoAmountCredit)==0){
                return "0";
            }
            return  new BigDecimal(qimoAmountCredit).stripTrailingZeros().toPlainString();
        }

        public String getQimoAmountDebit() {
            if(Double.parseDouble(qimoAmountDebit)==0){
                return "0";
            }
            return  new BigDecimal(qimoAmountDebit).stripTrailingZeros().toPlainString();
        }

        public Object getRecordDate() {
            return recordDate;
        }

        public List<QuerySubjectData_> getSubList() {
            return subList;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectId() {
            return subjectId;
        }


        public String getSubjectName() {
            // Removes leading and trailing whitespace on each read without changing the stored
            // name. A null name throws NullPointerException.
            return subjectName.trim();
        }

        public double getSubjectType() {
            return subjectType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFatherCode(double fatherCode) {
            this.fatherCode = fatherCode;
        }

        public void setIsLeaf(double isLeaf) {
            this.isLeaf = isLeaf;
        }

        public void setQichuAmountCredit(String qichuAmountCredit) {
            this.qichuAmountCredit = qichuAmountCredit;
        }

        public void setQichuAmountDebit(String qichuAmountDebit) {
            this.qichuAmountDebit = qichuAmountDebit;
        }

        public void setQimoAmountCredit(String qimoAmountCredit) {
            this.qimoAmountCredit = qimoAmountCredit;
        }

        public void setQimoAmountDebit(String qimoAmountDebit) {
            this.qimoAmountDebit = qimoAmountDebit;
        }

        public void setRecordDate(Object recordDate) {
            this.recordDate = recordDate;
        }

        public void setSubList(List<QuerySubjectData_> subList) {
            this.subList = subList;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectType(double subjectType) {
            this.subjectType = subjectType;
        }

        public String getYearAmountCredit() {
            if(Double.parseDouble(yearAmountCredit)==0){
                return "0";
            }
            return  new BigDecimal(yearAmountCredit).stripTrailingZeros().toPlainString();
        }

        public String getYearAmountDebit() {
            if(Double.parseDouble(yearAmountDebit)==0){
                return "0";
            }
            return  new BigDecimal(yearAmountDebit).stripTrailingZeros().toPlainString();
        }

        public void setYearAmountCredit(String yearAmountCredit) {
            this.yearAmountCredit = yearAmountCredit;
        }

        public void setYearAmountDebit(String yearAmountDebit) {
            this.yearAmountDebit = yearAmountDebit;
        }

        public String yearAmountDebit;

        public String yearAmountCredit;

        public String getBenqiAmountCredit() {
            if(Double.parseDouble(benqiAmountCredit)==0){
                return "0";
            }
            return  new BigDecimal(benqiAmountCredit).stripTrailingZeros().toPlainString();
        }

        public String getBenqiAmountDebit() {
            if(Double.parseDouble(benqiAmountDebit)==0){
                return "0";
            }
            return  new BigDecimal(benqiAmountDebit).stripTrailingZeros().toPlainString();
        }

        public void setBenqiAmountCredit(String benqiAmountCredit) {
            this.benqiAmountCredit = benqiAmountCredit;
        }

        public void setBenqiAmountDebit(String benqiAmountDebit) {
            this.benqiAmountDebit = benqiAmountDebit;
        }

        public String benqiAmountDebit;

        public String benqiAmountCredit;

        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            this.sort = sort;
        }


    }
}
