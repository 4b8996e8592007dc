/*
 * Pairs a bill_id string with an int checked value that reads as 0 until it is set through the
 * setter or the public field.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class PiaojuDataBase_ {
    public String bill_id;

    public int checked;


    public String getBill_id() {
        return this.bill_id;
    }

    public int getChecked() {
        return this.checked;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
