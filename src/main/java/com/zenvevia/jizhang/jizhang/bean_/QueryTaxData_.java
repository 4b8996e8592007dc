/*
 * Holds a tax summary response: code, msg and a data object wrapping one TaxInfo_. Several double
 * getters round their value to two decimal places by formatting it with DecimalFormat and parsing
 * the text back. getJx returns its value as stored. vatTax and suodeTax stay strings, and
 * otherDetail is a list of name and amount pairs.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class QueryTaxData_ {

    public int code;
    public TaxData_ data;
    public String msg;

    public int getCode() {
        return code;
    }

    public TaxData_ getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TaxData_ data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class TaxData_{
        public TaxInfo_ getTax() {
            return tax;
        }

        public void setTax(TaxInfo_ tax) {
            this.tax = tax;
        }

        public TaxInfo_ tax;


    }
    public static class TaxInfo_{

        public String vatTax;
        public String suodeTax;
        public double nashuiTotal;
        public double shouru;
        public double zhichu;
        public double jx;
        public double xx;

        /**
         * "#.00" rounds half-even to two places, so 2.345 gives 2.34 and 2.355 gives 2.36. The
         * text is written with a point whatever the default locale, so it parses back.
         */
        public double getOther() {
            return Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(other));
        }

        public void setOther(double other) {
            this.other = other;
        }

        public double other;

        /**
         * otherDetail has no setter here, and OtherDetailBean has only getters. Their values can
         * therefore be written only through the public fields or by reflection.
         */
        public List<OtherDetailBean> getOtherDetail() {
            return otherDetail;
        }

        public List<OtherDetailBean> otherDetail;
        public static class OtherDetailBean {

            public String name;
            public String amount;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }
        }

        public String getVatTax() {
            return vatTax;
        }

        public void setVatTax(String vatTax) {
            this.vatTax = vatTax;
        }

        public String getSuodeTax() {
            return suodeTax;
        }

        public void setSuodeTax(String suodeTax) {
            this.suodeTax = suodeTax;
        }

        public double getNashuiTotal() {
            // The extra # signs do not limit the integer digits, so this rounds exactly like
            // "#.00". For 0.5 the text is ".50", which Double.parseDouble reads back as 0.5, and 0
            // becomes ".00", which reads back as 0.0.
            return Double.parseDouble(new DecimalFormat("#############.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(nashuiTotal));
        }

        public void setNashuiTotal(double nashuiTotal) {
            this.nashuiTotal = nashuiTotal;
        }

        public double getShouru() {
            return Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(shouru));
        }

        public void setShouru(double shouru) {
            this.shouru = shouru;
        }

        public double getZhichu() {
            // "#.##" drops trailing zeros in the text, but the parsed number matches what "#.00"
            // gives; 3.456 becomes 3.46 either way, and 0 formats as "0".
            return Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(zhichu));
        }

        public void setZhichu(double zhichu) {
            this.zhichu = zhichu;
        }

        public double getJx() {
            // Returned as stored, without the two-place rounding that getXx applies.
            return jx;
        }

        public void setJx(double jx) {
            this.jx = jx;
        }

        public double getXx() {
            return Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(xx));
        }

        public void setXx(double xx) {
            this.xx = xx;
        }
    }



}
