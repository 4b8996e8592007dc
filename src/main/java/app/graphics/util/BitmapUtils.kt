/*
 * Writes bitmaps to the public DCIM folder as PNG files, rotates bitmaps, and decodes image bytes
 * at a size fitted to the default display. A successful save stores its Uri in the shared savedUri
 * field as well as returning it. Decoding runs as a chain. decodeRotated calls
 * decodeSampledBitmap, which reads the image bounds and asks calculateInSampleSize for a sample
 * size. calculateInSampleSize rounds the raw factor that calculateSampleSize returns.
 */
package app.graphics.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.view.WindowManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BitmapUtils {
    /**
     * Set by each successful saveToGallery call; a failed save returns null early and keeps the
     * previous value.
     */
    @JvmField
    var savedUri: Uri? = null

    /**
     * @param updateGallery  是否需要更新相册
     */
    fun saveToGallery(context: Context, bitmap: Bitmap, updateGallery: Boolean): Uri? {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // Returns null when the DCIM directory is missing and cannot be created.
        if (!directory.exists() && !directory.mkdirs()) {
            return null
        }
        val dateTaken = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        // The formatted time plus the epoch milliseconds keeps file names distinct between saves.
        val filename = "IMG_" + dateTaken + System.currentTimeMillis() + ".png"
        val filePath = directory.path + File.separator + filename
        val file = File(filePath)

        // An IOException is logged and the method returns null.
        try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        if (updateGallery) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            savedUri = Uri.fromFile(file)
            intent.data = savedUri
            context.sendBroadcast(intent)
        } else {
            savedUri = Uri.parse(filePath)
        }
        return savedUri
    }

    /**
     * The source bitmap is recycled here unless it is itself returned, so callers must use only the
     * returned bitmap afterwards.
     */
    fun rotateBitmap(rotateDegree: Int, source: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotateDegree.toFloat())
        // With rotation 0 over the full bounds, createBitmap may hand back source itself, and the
        // identity check below keeps that bitmap from being recycled.
        val rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                matrix, false)
        if (rotateBitmap !== source) {
            source.recycle()
        }
        return rotateBitmap
    }

    /**
     * Rotates the display-fitted decode by rotate degrees and recycles the intermediate bitmap.
     */
    fun decodeRotated(rotate: Int, bytes: ByteArray, context: Context): Bitmap {
        val bitmap = decodeSampledBitmap(context, bytes)
        val matrix = Matrix()
        matrix.postRotate(rotate.toFloat())
        val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,
                bitmap.height, matrix, false)
        bitmap.recycle()
        return result
    }

    /**
     * Gives a path only while external storage is mounted.
     */
    fun getExternalStorageRoot(): String {
        var value = ""

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            value = Environment.getExternalStorageDirectory().toString()
        }
        return value
    }

    /**
     * Decodes twice: a bounds-only pass fills outWidth and outHeight, then a full decode applies
     * the sample size and density scaling derived from them.
     */
    fun decodeSampledBitmap(context: Context, buffer: ByteArray): Bitmap {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = manager.defaultDisplay
        val outSize = Point()
        defaultDisplay.getSize(outSize)
        val displayWidth = outSize.x
        val displayHeight = outSize.y

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inMutable = true
        options.inBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.size, options)
        options.inSampleSize = calculateInSampleSize(options, displayWidth, displayHeight)

        options.inScaled = true
        // The density ratio scales the sampled width to about the display width: a 4000px image on
        // a 1080px display samples by 4 to 1000px, then scales by 4320/4000 to 1080px.
        options.inDensity = options.outWidth
        options.inTargetDensity = displayWidth * options.inSampleSize

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        options.inPurgeable = true
        options.inInputShareable = true

        return BitmapFactory.decodeByteArray(buffer, 0, buffer.size, options)
    }

    /**
     * Up to 8 the raw factor rises to the next power of two (3 gives 4, 1 or less gives 1); above
     * 8 it rounds up to a multiple of 8 (10 gives 16).
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int,
                              reqHeight: Int): Int {
        val scaler = calculateSampleSize(options, reqWidth, reqHeight)
        var result: Int
        if (scaler <= 8) {
            result = 1
            while (result < scaler) {
                result = result shl 1
            }
        } else {
            result = (scaler + 7) / 8 * 8
        }
        return result
    }

    /**
     * For a 4000x3000 image and a 1080x1920 request, lowerBound is ceil(sqrt(12000000/2073600)) =
     * 3 and upperBound is min(3, 2) = 2, so 3 is returned; a 2160x2160 image gives 2 for both
     * bounds and returns 2.
     */
    private fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int,
                                    reqHeight: Int): Int {
        val initialSize: Int
        val height = options.outHeight.toDouble()
        val width = options.outWidth.toDouble()
        // pixel budget and shortest side, derived from the requested size
        val maxNumOfPixels = (reqWidth * reqHeight).toLong()
        val minSideLength = Math.min(reqHeight, reqWidth)
        // A negative pixel budget sets the lower bound to 1, and a negative side length sets the
        // upper bound to 128.
        val lowerBound = if (maxNumOfPixels < 0)
            1
        else
            Math.ceil(Math.sqrt(width * height / maxNumOfPixels)).toInt()
        val upperBound: Int = if (minSideLength < 0) {
            128
        } else {
            Math.min(Math.floor(width / minSideLength),
                    Math.floor(height / minSideLength)).toInt()
        }

        if (upperBound < lowerBound) {
            return lowerBound
        }

        if (maxNumOfPixels < 0 && minSideLength < 0) {
            return 1
        } else {
            initialSize = if (minSideLength < 0)
                lowerBound
            else
                Math.min(Math.floor(width / minSideLength),
                        Math.floor(height / minSideLength)).toInt()
            return initialSize
        }
    }
}
