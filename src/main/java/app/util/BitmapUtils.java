/*
 * Turns either a view or a text string into an Android Bitmap; both methods are static and keep no
 * state. One renders a view through its drawing cache after forcing measurement and, if needed,
 * layout. The other encodes text as a QR code with ZXing and fills an ARGB_8888 bitmap one pixel
 * at a time.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 位图相关操作
 *
 */
public class BitmapUtils {

    /**
     * 获取View生成的bitmap
     *
     */
    public static Bitmap getViewBitmap(View view) {
        // An UNSPECIFIED spec with size 0 lets the view measure to its own preferred size, so the
        // bitmap follows wrap-content dimensions instead of a parent's limits.
        int viewWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int viewHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(viewWidth, viewHeight);
        // Layout is forced only for a view that has never been laid out, so the cache has a size
        // to draw into; a view already laid out keeps its position.
        if (!view.isLaidOut()) {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        return bmp;

    }


    public static Bitmap createQrCode(String text, int width, int height, String encode, String correction, String margin, int white, int black){
        if(TextUtils.isEmpty(text)){
            return null;
        }
        if(width<0||height<0){
            return null;
        }
        try{
            Hashtable<EncodeHintType, String>hst = new Hashtable<EncodeHintType, String>();
            // Each hint is added only when its string is non-empty, so ZXing uses its own default
            // for any option left out; the values are strings such as "UTF-8", "H" or "1".
            if(!TextUtils.isEmpty(encode)){
                hst.put(EncodeHintType.CHARACTER_SET, encode);
            }
            if(!TextUtils.isEmpty(correction)){
                hst.put(EncodeHintType.ERROR_CORRECTION, correction);
            }
            if(!TextUtils.isEmpty(margin)){
                hst.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);
            // Row-major layout: module (x, y) goes to index y*width+x, so with width 200 the point
            // (3, 2) is index 403; set modules get the white argument and unset ones get black.
            int[]pixels = new int[width*height];
            for(int y = 0; y < height; y++){
                for (int x=0;x < width; x++){
                    if(bitMatrix.get(x,y)){
                        pixels[y * width + x] = white;
                    }else{
                        pixels[y * width + x] = black;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }catch (WriterException e){
            e.printStackTrace();
        }
        return null;
    }
}
