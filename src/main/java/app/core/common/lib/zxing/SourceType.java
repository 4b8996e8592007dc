package app.core.common.lib.zxing;

/**
 * Where a scan request came from, which decides what is done with the decoded result.
 */
public enum SourceType {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    /**
     * NONE when the request matches none of the three kinds above.
     */
    NONE
}
