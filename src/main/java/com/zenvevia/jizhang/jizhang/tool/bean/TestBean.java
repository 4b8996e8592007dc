/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.zenvevia.jizhang.jizhang.tool.bean;

public class TestBean {
}
