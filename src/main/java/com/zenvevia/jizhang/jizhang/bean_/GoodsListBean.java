/*
 * Holds a goods list: code, msg, state, an empty ExtraDTO and a list of DataDTO items, each with
 * an id, name, unit price, remark and discount. Besides those values, each item carries a boolean
 * isCheck that callers toggle with setCheck and read with isCheck(), and it starts as false.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class GoodsListBean {

    public Integer code;
    public ExtraDTO extra;
    public String msg;
    public Integer state;
    public List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Replaces the list reference, and getData then returns this same list.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class ExtraDTO {
    }

    public static class DataDTO {

        public Object createTime;
        /**
         * discountAmount and goodsRemark are typed Object, so each holds whatever was assigned and
         * must be type-checked before being used as a number or as text.
         */
        public Object discountAmount;
        public String goodId;
        public String goodsName;
        public Object goodsRemark;
        /**
         * A Double wrapper, so it can be null, and unboxing it to a double for arithmetic throws
         * NullPointerException when unset.
         */
        public Double unitPrice;
        public Object updateTime;
        /**
         * A primitive boolean that defaults to false. Its accessors are named isCheck() and
         * setCheck(boolean), not getIsCheck or setIsCheck.
         */
        public boolean isCheck;

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDiscountAmount() {
            return discountAmount;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public Object getGoodsRemark() {
            return goodsRemark;
        }

        public Double getUnitPrice() {
            return unitPrice;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDiscountAmount(Object discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsRemark(Object goodsRemark) {
            this.goodsRemark = goodsRemark;
        }

        public void setUnitPrice(Double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
