/*
 * Builds a ZXing hints map from a scan request. For each DecodeHintType that skipped does not
 * exclude, it checks whether the request names that hint. The Intent version takes typed extras as
 * they are; the Uri version has only strings and converts them by the hint's value type. Both
 * return null instead of an empty map when nothing applies.
 */
package app.core.common.lib.zxing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads decode hints from a scan request: an extra or query parameter named after a
 * {@link DecodeHintType} sets that hint. Formats, character set and the result point callback
 * are set elsewhere and skipped here. null when no hint is given.
 */
public final class IntentHintParser {

    private IntentHintParser() {
    }

    public static Map<DecodeHintType, Object> parseHints(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras at all there can be no hints, so the hint types are not walked.
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (skipped(hintType) || !extras.containsKey(hintType.name())) {
                continue;
            }
            Object value = extras.get(hintType.name());
            // Hints whose value type is Void are flags: their presence alone turns them on,
            // whatever the extra holds.
            if (hintType.getValueType().equals(Void.class)) {
                hints.put(hintType, Boolean.TRUE);
            } else if (value != null && hintType.getValueType().isInstance(value)) {
                hints.put(hintType, value);
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    public static Map<DecodeHintType, Object> parseHints(Uri inputUri) {
        // The encoded query only serves as an emptiness check. Each value is read decoded through
        // getQueryParameter.
        String query = inputUri.getEncodedQuery();
        if (query == null || query.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (skipped(hintType)) {
                continue;
            }
            String value = inputUri.getQueryParameter(hintType.name());
            if (value == null) {
                continue;
            }
            // Object and String hints take the text as it is. For Boolean hints, "false" (any
            // case) and "0" give false and anything else, e.g. "no", gives true. Hints of any
            // other value type match no branch and are left out.
            if (hintType.getValueType().equals(Object.class) || hintType.getValueType().equals(String.class)) {
                hints.put(hintType, value);
            } else if (hintType.getValueType().equals(Void.class)) {
                hints.put(hintType, Boolean.TRUE);
            } else if (hintType.getValueType().equals(Boolean.class)) {
                // An empty value counts as true, e.g. "?TRY_HARDER".
                hints.put(hintType, value.isEmpty() || !("false".equalsIgnoreCase(value) || "0".equals(value)));
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    private static boolean skipped(DecodeHintType hintType) {
        return hintType == DecodeHintType.CHARACTER_SET
                || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                || hintType == DecodeHintType.POSSIBLE_FORMATS;
    }
}
