/*
 * Wraps a list of AccountStandard_ options; the setter keeps the caller's list itself, so later
 * edits to that list show through here.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class AccountStandardData_ {

    public List<AccountStandard_> options;

    public List<AccountStandard_> getOptions() {
        return options;
    }

    public void setOptions(List<AccountStandard_> options) {
        this.options = options;
    }
}
