package com.zenvevia.jizhang.jizhang.bean_;

/**
 * A bill in the saved selection (UserPrefs selectPj); only whether it was checked is kept.
 */
public class SaveBill_ {

    /**
     * Bean property checked, read by isChecked() and written by setChecked().
     */
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
