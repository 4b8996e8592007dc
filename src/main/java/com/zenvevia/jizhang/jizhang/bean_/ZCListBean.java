/*
 * Wraps a list of asset records in two levels: the outer object carries code, state and message
 * beside a DataBean, and DataBean holds the List of ListBean rows. Each row keeps every value as a
 * String, including prices, counts, dates and lives, so any arithmetic or numeric sorting needs
 * the caller to parse it. All members are public fields paired with a getter and setter that read
 * or replace the field directly, with no copying, validation or defaults.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Fixed or intangible asset list, paged.
 */
public class ZCListBean {

    public int code;
    /**
     * Null until set. Reaching a row means checking data and then data.list, since neither level
     * gets a default.
     */
    public DataBean data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    /**
     * A null list and an empty list are kept apart here: no setter turns null into an empty list.
     */
    public static class DataBean {

        /**
         * getList returns this same list object, so adding or removing rows through it changes
         * what later readers see.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One asset row. Every field is a nullable String with no default, so a value that is
         * never set stays null rather than empty.
         */
        public static class ListBean {

            /**
             * Kept as a String; nothing here checks that ids in the list are unique.
             */
            public String id;
            public String assetCode;
            public String assetName;
            public String assetKindName;
            public String assetKindSecName;
            public String assetDepartmentName;
            /**
             * A price held as text, so summing or comparing prices needs a numeric parse. A plain
             * string compare would order "100" before "20".
             */
            public String assetInitPrice;
            /**
             * assetLife, assetUsedLife and assetShengyuLife are independent strings; this class
             * does not derive any one of them from the others.
             */
            public String assetLife;
            public String assetMode;
            public String assetNum;
            /**
             * A date held as text in whatever format it was set with. Sorting rows by it as
             * strings only gives date order for formats that put the year first.
             */
            public String assetRecordDate;
            public String assetShengyuLife;
            public String assetUnit;
            public String assetUsedLife;
            public String stroePlace;
            public String yijitiLeijiZhejiu;
            public String yjjczl;
            public String zhejiuFangfaName;
            /**
             * A flag held as a String rather than a boolean, so callers compare its text. It can
             * be null when unset.
             */
            public String isDeal;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAssetCode() {
                return assetCode;
            }

            public void setAssetCode(String assetCode) {
                this.assetCode = assetCode;
            }

            public String getAssetName() {
                return assetName;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public String getAssetKindName() {
                return assetKindName;
            }

            public void setAssetKindName(String assetKindName) {
                this.assetKindName = assetKindName;
            }

            public String getAssetKindSecName() {
                return assetKindSecName;
            }

            public void setAssetKindSecName(String assetKindSecName) {
                this.assetKindSecName = assetKindSecName;
            }

            public String getAssetDepartmentName() {
                return assetDepartmentName;
            }

            public void setAssetDepartmentName(String assetDepartmentName) {
                this.assetDepartmentName = assetDepartmentName;
            }

            public String getAssetInitPrice() {
                return assetInitPrice;
            }

            public void setAssetInitPrice(String assetInitPrice) {
                this.assetInitPrice = assetInitPrice;
            }

            public String getAssetLife() {
                return assetLife;
            }

            public void setAssetLife(String assetLife) {
                this.assetLife = assetLife;
            }

            public String getAssetMode() {
                return assetMode;
            }

            public void setAssetMode(String assetMode) {
                this.assetMode = assetMode;
            }

            public String getAssetNum() {
                return assetNum;
            }

            public void setAssetNum(String assetNum) {
                this.assetNum = assetNum;
            }

            public String getAssetRecordDate() {
                return assetRecordDate;
            }

            public void setAssetRecordDate(String assetRecordDate) {
                this.assetRecordDate = assetRecordDate;
            }

            public String getAssetShengyuLife() {
                return assetShengyuLife;
            }

            public void setAssetShengyuLife(String assetShengyuLife) {
                this.assetShengyuLife = assetShengyuLife;
            }

            public String getAssetUnit() {
                return assetUnit;
            }

            public void setAssetUnit(String assetUnit) {
                this.assetUnit = assetUnit;
            }

            public String getAssetUsedLife() {
                return assetUsedLife;
            }

            public void setAssetUsedLife(String assetUsedLife) {
                this.assetUsedLife = assetUsedLife;
            }

            public String getStroePlace() {
                return stroePlace;
            }

            public void setStroePlace(String stroePlace) {
                this.stroePlace = stroePlace;
            }

            public String getYijitiLeijiZhejiu() {
                return yijitiLeijiZhejiu;
            }

            public void setYijitiLeijiZhejiu(String yijitiLeijiZhejiu) {
                this.yijitiLeijiZhejiu = yijitiLeijiZhejiu;
            }

            public String getYjjczl() {
                return yjjczl;
            }

            public void setYjjczl(String yjjczl) {
                this.yjjczl = yjjczl;
            }

            public String getZhejiuFangfaName() {
                return zhejiuFangfaName;
            }

            public void setZhejiuFangfaName(String zhejiuFangfaName) {
                this.zhejiuFangfaName = zhejiuFangfaName;
            }

            public String getIsDeal() {
                return isDeal;
            }

            public void setIsDeal(String isDeal) {
                this.isDeal = isDeal;
            }
        }
    }
}
