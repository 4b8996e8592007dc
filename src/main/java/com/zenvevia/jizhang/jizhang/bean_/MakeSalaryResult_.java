/*
 * Models a result envelope whose data holds batch, month, status and an isNeedReMake flag, all as
 * Strings. Only getIsNeedReMake has logic: it replaces a missing value with a default.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

public class MakeSalaryResult_ {

    public int code;
    public MakeSalaryResultData data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public MakeSalaryResultData getData() {
        return data;
    }

    public ExtraBean getExtra() {
        return extra;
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

    public void setData(MakeSalaryResultData data) {
        this.data = data;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class MakeSalaryResultData {

        public String batch;
        public String month;
        public String status;
        public String isNeedReMake;

        public String getBatch() {
            return batch;
        }

        public String getIsNeedReMake() {
            // TextUtils.isEmpty is true for null or "", so both become "0", while a value of " "
            // or "1" passes through unchanged. The default is written back into the field, so the
            // getter changes state, and later reads return "0" until setIsNeedReMake stores
            // something else.
            if (TextUtils.isEmpty(isNeedReMake)) {
                isNeedReMake = "0";
            }
            return isNeedReMake;

        }

        public String getMonth() {
            return month;
        }

        /**
         * Returned raw, with no default like isNeedReMake, so it can be null.
         */
        public String getStatus() {
            return status;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setIsNeedReMake(String isNeedReMake) {
            this.isNeedReMake = isNeedReMake;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class ExtraBean {
    }


}
