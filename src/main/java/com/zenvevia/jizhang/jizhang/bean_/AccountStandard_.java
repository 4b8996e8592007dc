package com.zenvevia.jizhang.jizhang.bean_;

/**
 * One accounting standard offered in AccountStandardData_.options.
 */
public class AccountStandard_ {

}
