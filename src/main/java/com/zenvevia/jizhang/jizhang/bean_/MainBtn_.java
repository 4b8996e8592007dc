/*
 * Holds a button label and a clicked flag. The setters return this, so both can be set in one
 * chained call.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class MainBtn_ {
    public String btnName;
    public boolean isClick;

    public String getBtnName() {
        return btnName;
    }

    public boolean isClick() {
        return isClick;
    }

    public MainBtn_ setBtnName(String btnName) {
        this.btnName = btnName;
        return this;
    }

    public MainBtn_ setClick(boolean click) {
        isClick = click;
        return this;
    }
}
