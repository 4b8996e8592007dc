/*
 * Wraps a BillInfo_ payload with an int code and a message; the payload pairs one Bill_ with a
 * list of Voucher entries.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BillInfoData_ {

    public int code;
    public BillInfo_ data;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BillInfo_ getData() {
        return data;
    }

    public void setData(BillInfo_ data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created on its own with new BillInfoData_.BillInfo_() and
     * holds no reference to an outer object.
     */
    public static class BillInfo_ {

        public Bill_ bill;
        public List<Voucher> voucher;

        public Bill_ getBill() {
            return bill;
        }

        public void setBill(Bill_ bill) {
            this.bill = bill;
        }

        public List<Voucher> getVoucher() {
            return voucher;
        }

        public void setVoucher(List<Voucher> voucher) {
            this.voucher = voucher;
        }

    }
}
