/*
 * Turns the format part of a scan request into the set of barcode formats to look for. The Intent
 * and Uri entry points only collect the list of format names and the mode string, then hand both
 * to the private parseFormats. There an explicit, fully valid list wins over the mode, and null
 * comes back when neither yields formats.
 */
package app.core.common.lib.zxing;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reads the barcode formats a scan request asks for: "SCAN_FORMATS" (comma separated format
 * names) or "SCAN_MODE" (PRODUCT_MODE, ONE_D_MODE, QR_CODE_MODE, DATA_MATRIX_MODE, AZTEC_MODE,
 * PDF417_MODE). null means all formats.
 */
public final class FormatParser {

    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    /** Product codes, scanned for a product search link. */
    public static final Set<BarcodeFormat> DEFAULT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    /**
     * After the static block this set holds these five 1D formats plus all of DEFAULT_FORMATS; the
     * block runs once both sets exist.
     */
    private static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    static {
        ONE_D_FORMATS.addAll(DEFAULT_FORMATS);
    }

    private FormatParser() {
    }

    public static Set<BarcodeFormat> parseFormats(Intent intent) {
        List<String> scanFormats = null;
        String scanFormatsString = intent.getStringExtra("SCAN_FORMATS");
        if (scanFormatsString != null) {
            // Split on commas only, with spaces trimmed later; for example, "QR_CODE, EAN_13"
            // gives two formats.
            scanFormats = Arrays.asList(COMMA_PATTERN.split(scanFormatsString));
        }
        return parseFormats(scanFormats, intent.getStringExtra("SCAN_MODE"));
    }

    public static Set<BarcodeFormat> parseFormats(Uri inputUri) {
        List<String> formats = inputUri.getQueryParameters("SCAN_FORMATS");
        // A single query value is split on commas. Repeated SCAN_FORMATS parameters are taken as
        // one name each.
        if (formats != null && formats.size() == 1 && formats.get(0) != null) {
            formats = Arrays.asList(COMMA_PATTERN.split(formats.get(0)));
        }
        return parseFormats(formats, inputUri.getQueryParameter("SCAN_MODE"));
    }

    private static Set<BarcodeFormat> parseFormats(Collection<String> scanFormats, String decodeMode) {
        if (scanFormats != null && !scanFormats.isEmpty()) {
            Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            try {
                for (String format : scanFormats) {
                    // valueOf is exact and case sensitive. One unknown name, e.g. "qr_code",
                    // throws and discards the whole list, so the mode decides instead.
                    formats.add(BarcodeFormat.valueOf(format.trim()));
                }
                return formats;
            } catch (IllegalArgumentException iae) {
                // ignore it then
            }
        }
        if (decodeMode != null) {
            switch (decodeMode) {
                case "PRODUCT_MODE":
                    // Returns the shared constant sets themselves; the other modes build a new set
                    // on each call.
                    return DEFAULT_FORMATS;
                case "ONE_D_MODE":
                    return ONE_D_FORMATS;
                case "QR_CODE_MODE":
                    return EnumSet.of(BarcodeFormat.QR_CODE);
                case "DATA_MATRIX_MODE":
                    return EnumSet.of(BarcodeFormat.DATA_MATRIX);
                case "AZTEC_MODE":
                    return EnumSet.of(BarcodeFormat.AZTEC);
                case "PDF417_MODE":
                    return EnumSet.of(BarcodeFormat.PDF_417);
                // An unknown mode ends, like a missing one, in null.
                default:
                    break;
            }
        }
        return null;
    }
}
