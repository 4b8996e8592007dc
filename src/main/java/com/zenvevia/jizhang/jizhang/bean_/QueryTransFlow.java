/*
 * Holds one reply of the transaction flow query: code, msg and state at the top level, and data
 * wrapping a list of ListDTO entries that each carry a creation time, a remark, an amount and a
 * type. Data is reached in two steps, getData() then getList(), and either step gives null when
 * that part was never set. Each accessor only reads or writes its field.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Transaction flow of the enterprise's account, paged.
 */
public class QueryTransFlow {

    /**
     * Primitive int, unlike the Integer code of the stockholder reply, so an unset code or state
     * reads as 0 rather than null.
     */
    public int code;
    public DataDTO data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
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

    public static class DataDTO {

        public List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            /**
             * Kept as the text it was given; nothing here parses it as a date.
             */
            public String createTime;
            public String remark;
            /**
             * Both transAmount and transType are boxed, so either can be null for an entry, and a
             * Double amount is binary floating point, not an exact decimal.
             */
            public Double transAmount;
            public Integer transType;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Double getTransAmount() {
                return transAmount;
            }

            public void setTransAmount(Double transAmount) {
                this.transAmount = transAmount;
            }

            public Integer getTransType() {
                return transType;
            }

            public void setTransType(Integer transType) {
                this.transType = transType;
            }
        }
    }
}
