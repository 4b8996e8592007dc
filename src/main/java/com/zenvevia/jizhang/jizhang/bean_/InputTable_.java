/*
 * Holds one display row: a name, two balances kept as Strings, and two independent title flags.
 * Each setter returns this, so a row is built in one chain; for example, new
 * InputTable_().setName(n).setSmallTitle(true) sets both fields and yields the same object.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class InputTable_ {

    /**
     * Both flags default to false, and nothing stops both being true at once.
     */
    public boolean isBigTitle;
    public boolean isSmallTitle;
    public String name;
    public String startOfYearBalance;
    public String endOfTermBalance;

    public String getEndOfTermBalance() {
        return endOfTermBalance;
    }

    public String getName() {
        return name;
    }

    public String getStartOfYearBalance() {
        return startOfYearBalance;
    }

    public boolean isBigTitle() {
        return isBigTitle;
    }

    public boolean isSmallTitle() {
        return isSmallTitle;
    }

    public InputTable_ setBigTitle(boolean bigTitle) {
        isBigTitle = bigTitle;
        return this;
    }

    public InputTable_ setEndOfTermBalance(String endOfTermBalance) {
        this.endOfTermBalance = endOfTermBalance;
        return this;
    }

    public InputTable_ setName(String name) {
        this.name = name;
        return this;
    }

    public InputTable_ setSmallTitle(boolean smallTitle) {
        isSmallTitle = smallTitle;
        return this;
    }

    public InputTable_ setStartOfYearBalance(String startOfYearBalance) {
        this.startOfYearBalance = startOfYearBalance;
        return this;
    }
}
