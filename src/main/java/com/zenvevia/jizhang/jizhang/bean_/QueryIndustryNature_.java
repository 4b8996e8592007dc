/*
 * Wraps the list of industry natures: status code, message, state and DataBean entries, each a
 * name plus a selection flag. The flag is a plain field, so keeping a single choice means clearing
 * the other entries when one is set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Industry natures to pick from; isChoose marks the picked one and is set on the device.
 */
public class QueryIndustryNature_ {

    public int code;
    public List<DataBean> data;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    public static class DataBean {

        public String industryName;
        public boolean isChoose;

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        /**
         * The accessors use the property name choose while the field is isChoose; both reach the
         * same value, which starts false.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
