/*
 * Holds a state, a code and a message plus a list of groups, each group carrying an int type, a
 * type name and its own list of BillPurpose_ items. The group and item classes are both non-static
 * inner classes of this wrapper. Each instance therefore keeps a hidden reference to an enclosing
 * BillPurposeData_ and cannot be created without one.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BillPurposeData_ {

    public int state;
    public int code;
    public String msg;
    /**
     * Null until set; an empty list and null are both kept as given, so callers must handle both.
     */
    public List<BillPurposeDataList_> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BillPurposeDataList_> getData() {
        return data;
    }

    public void setData(List<BillPurposeDataList_> data) {
        this.data = data;
    }

    /**
     * Create with data.new BillPurposeDataList_(), where data is a BillPurposeData_; an
     * unqualified new outside an instance of this class does not compile.
     */
    public class BillPurposeDataList_ {

        public int type;
        public String typeName;
        /**
         * Nothing here checks that its items' purposeType agrees with this group's type.
         */
        public List<BillPurpose_> billPurposeList;

        public List<BillPurpose_> getBillPurposeList() {
            return billPurposeList;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setBillPurposeList(List<BillPurpose_> billPurposeList) {
            this.billPurposeList = billPurposeList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

    }

    public class BillPurpose_ {

        /**
         * The int id reads 0 when never set; the other four fields are strings that stay null.
         */
        public int id;
        public String purposeName;
        public String purposeType;
        public String purposeCode;
        public String purposeContent;

        public int getId() {
            return id;
        }

        public String getPurposeCode() {
            return purposeCode;
        }

        public String getPurposeContent() {
            return purposeContent;
        }

        public String getPurposeName() {
            return purposeName;
        }

        public String getPurposeType() {
            return purposeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPurposeCode(String purposeCode) {
            this.purposeCode = purposeCode;
        }

        public void setPurposeContent(String purposeContent) {
            this.purposeContent = purposeContent;
        }

        public void setPurposeName(String purposeName) {
            this.purposeName = purposeName;
        }

        public void setPurposeType(String purposeType) {
            this.purposeType = purposeType;
        }
    }
}
