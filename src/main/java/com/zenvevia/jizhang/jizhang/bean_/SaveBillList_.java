/*
 * Wraps a list of SaveBill_ items in one field that stays null until set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SaveBillList_ {
    public List<SaveBill_> list;

    public List<SaveBill_> getList() {
        return list;
    }

    public void setList(List<SaveBill_> list) {
        this.list = list;
    }
}
