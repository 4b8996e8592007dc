/*
 * Holds one reason text and its checked flag for a selectable list.
 */
package com.zenvevia.jizhang.jizhang.bean_;

/**
 * 申请使用的原因
 */
public class TaxReason_ {

    public String taxReason_t;
    public boolean isChecked;

    public String getTaxReason_t() {
        return taxReason_t;
    }

    /**
     * Both setters return this, so calls chain, as in new
     * TaxReason_().setTaxReason_t(text).setChecked(true).
     */
    public TaxReason_ setTaxReason_t(String taxReason_t) {
        this.taxReason_t = taxReason_t;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public TaxReason_ setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

}
