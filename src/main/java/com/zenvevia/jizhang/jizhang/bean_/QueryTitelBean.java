/*
 * Holds a response of key, memo and value entries with code, state, msg and an empty extra object.
 * It has getters only, so its fields can be written only directly, since all of them are public,
 * or by reflection.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryTitelBean {


    public int code;
    public int state;
    public String msg;
    public ExtraBean extra;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }


    public static class ExtraBean {

    }

    public static class DataBean {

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


    }


}
