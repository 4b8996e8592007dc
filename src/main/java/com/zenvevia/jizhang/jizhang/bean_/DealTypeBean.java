/*
 * Response wrapper whose data holds a list of options, each a key, memo and value string. The
 * wrapper and DataBean have only getters, while OptionsBean also has setters.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class DealTypeBean {
    /**
     * code : 1
     * data : {"options":[{"key":"string","memo":"string","value":"string"}]}
     * extra : {}
     * msg : string
     * state : 1
     */

    public int code;
    public DataBean data;
    public ExtraBean extra;
    public String msg;
    public int state;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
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

    public static class DataBean {
        /**
         * Null until assigned, and getOptions returns this same list rather than a copy, so
         * callers check for null before iterating.
         */
        public List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * Static nested, so entries can be built on their own with new
         * DealTypeBean.DataBean.OptionsBean().
         */
        public static class OptionsBean {
            /**
             * key : string
             * memo : string
             * value : string
             */

            public String key;
            public String memo;
            public String value;

            public String getKey() {
                return key;
            }

            public String getMemo() {
                return memo;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Declares no fields, so it carries no values.
     */
    public static class ExtraBean {
    }
}
