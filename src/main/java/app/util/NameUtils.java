package app.util;

import android.text.TextUtils;

/**
 * Short forms of person names for avatars.
 */
public class NameUtils {

    /**
     * The last two characters of the name (the whole name when shorter), or "" for no name.
     */
    public static String getAvatarText(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Length counts UTF-16 units; a three-character name keeps its last two characters.
        return name.length() > 2 ? name.substring(name.length() - 2) : name;
    }
}
