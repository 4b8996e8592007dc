/*
 * Holds the return address template and raw flag read from the request URI. isValid tells whether
 * a template exists, and buildQuery fills the placeholders from a scan result.
 */
package app.core.common.lib.zxing;

import android.net.Uri;

import com.google.zxing.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.core.common.lib.zxing.result.ScanResultHandler;

/**
 * A "zxing://scan/?ret=..." style request: after the scan the "ret" address is opened with
 * {CODE}, {RAWCODE}, {FORMAT} and {TYPE} replaced by the (URL-encoded) result.
 */
public final class ZxingLink {

    private static final String RETURN_URL_PARAM = "ret";
    private static final String RAW_PARAM = "raw";

    private final String returnUrlTemplate;
    private final boolean returnRaw;

    public ZxingLink(Uri inputUri) {
        returnUrlTemplate = inputUri.getQueryParameter(RETURN_URL_PARAM);
        // Only presence counts: "raw" with any value, even an empty one, selects the raw text for
        // {CODE}.
        returnRaw = inputUri.getQueryParameter(RAW_PARAM) != null;
    }

    public boolean isValid() {
        return returnUrlTemplate != null;
    }

    public String buildQuery(Result rawResult, ScanResultHandler resultHandler) {
        // Call only when isValid is true, since a null template makes replace throw. code is the
        // raw text when raw is set, otherwise the handler's display text.
        String code = returnRaw ? rawResult.getText() : resultHandler.getDisplayContents().toString();
        String url = returnUrlTemplate;
        url = url.replace("{CODE}", encode(code));
        url = url.replace("{RAWCODE}", encode(rawResult.getText()));
        url = url.replace("{FORMAT}", encode(rawResult.getBarcodeFormat().toString()));
        // {FORMAT} and {TYPE} both receive the barcode format name, e.g. QR_CODE.
        url = url.replace("{TYPE}", encode(rawResult.getBarcodeFormat().toString()));
        return url;
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
