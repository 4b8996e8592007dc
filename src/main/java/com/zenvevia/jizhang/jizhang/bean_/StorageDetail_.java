/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class StorageDetail_ {
}
