/*
 * Holds two public int constants, 1 and 2, shared by list code.
 */
package app.ui.list;

/**
 * 列表项的通用常量
 */
public class ListConstants
{

    public static final int TYPE_MULTI  = 1;
    public static final int TYPE_SINGLE  = 2;

}
