/*
 * Wraps a response made of a numeric code, a message and one Bonus_ payload of four text fields.
 * Both the wrapper and the payload expose plain getters and setters.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BonusData_ {
    public int getCode() {
        return code;
    }

    /**
     * code : 0
     * data : {"bouns":"string","compensation":"1","endBonus":"string","otherSubsidy":"string"}
     * msg :
     */

    public int code;
    /**
     * Null until assigned, so getData returns null in that case.
     */
    public Bonus_ data;
    public String msg;

    public Bonus_ getData() {
        return data;
    }


    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Bonus_ data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Bonus_ is an inner, non-static class, so creating one in code needs an outer instance, as in
     * outer.new Bonus_().
     */
    public class Bonus_ {
        /**
         * bouns : string
         * compensation : 1
         * endBonus : string
         * otherSubsidy : string
         */

        public String bouns;
        /**
         * All four values are text, even compensation, whose sample value is 1, so each must be
         * parsed before any arithmetic.
         */
        public String compensation;
        public String endBonus;
        public String otherSubsidy;

        public String getBouns() {
            return bouns;
        }

        public String getCompensation() {
            return compensation;
        }

        public String getEndBonus() {
            return endBonus;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }
    }
}
