package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Bill list reply; list holds the bills.
 */
public class BillList_ {

    /**
     * The stored list itself is returned, not a copy. It is null until set.
     */
    public List<Bill_> list;

    public List<Bill_> getList() {
        return list;
    }

    public void setList(List<Bill_> list) {
        this.list = list;
    }
}
