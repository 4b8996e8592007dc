package com.zenvevia.jizhang.jizhang.bean_;

/**
 * One entry of the nation list read from the nation_.json asset.
 */
public class Nation_bean {

}
