package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Payload of BillCheckList_: the bills waiting for the user's check, in list.
 */
public class BillCheck_ {

    /**
     * The stored list itself is returned, not a copy. It is null until set.
     */
    public List<BillCheckDetail_> list;

    public List<BillCheckDetail_> getList() {
        return list;
    }

    public void setList(List<BillCheckDetail_> list) {
        this.list = list;
    }
}
