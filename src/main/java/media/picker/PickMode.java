/*
 * Integer codes for album, camera and crop picking, numbered 0 to 2.
 */
package media.picker;

public class PickMode {
    public static final int MODE_ALBUM = 0;
    public static final int MODE_CAMERA = 1;
    public static final int MODE_CROP = 2;
}
