/*
 * Gathers stateless helpers for Android views and graphics. They convert dp and sp to pixels, read
 * the nine values of an android.graphics.Matrix, map points and rects through inverses, and report
 * screen, status bar and navigation bar sizes. No helper here modifies a Matrix it is given; the
 * delta helpers work on copies. Fullscreen entry and exit share one private setter that edits the
 * decor view's system UI visibility. The only shared state is counter, which nextId advances on
 * each call.
 */
package app.graphics.util

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import java.lang.reflect.Field

object DisplayUtils {

    fun spToPx(context: Context, sp: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds positive results to nearest: 10sp at scale 2.625
        // gives 26.75, so 26.
        return (sp * scale + 0.5f).toInt()
    }

    fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        // Copies all nine values on every call; valueIndex is one of Matrix's index constants,
        // from 0 to 8.
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    fun getRotation(matrix: Matrix): Float {
        // Takes atan2 of skew-x over scale-x in degrees, then rounds and negates it: a matrix from
        // postRotate(30) holds -sin30 and cos30 there, giving -30 and so 30.
        return (-Math.round(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X).toDouble(),
                getMatrixValue(matrix, Matrix.MSCALE_X).toDouble()) * (180 / Math.PI))).toFloat()
    }

    fun getTranslateX(matrix: Matrix): Float {
        return getMatrixValue(matrix, Matrix.MTRANS_X)
    }

    fun getTranslateY(matrix: Matrix): Float {
        return getMatrixValue(matrix, Matrix.MTRANS_Y)
    }

    fun mapPoint(matrix: Matrix, point: PointF): PointF {
        val values = floatArrayOf(point.x, point.y)
        val result = FloatArray(2)
        matrix.mapPoints(result, values)
        return PointF(result[0], result[1])
    }

    fun getScreenSize(context: Context): Point {
        val size = Point()
        val wManager = context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        wManager.defaultDisplay.getSize(size)
        return size
    }

    fun getScale(matrix: Matrix): Float {
        // Length of the matrix's first column, so rotation does not change it: scale 2 then rotate
        // 90 leaves scale-x 0 and skew-y 2, giving 2.
        return Math.sqrt(
                (Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X).toDouble(), 2.0).toFloat() +
                        Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y).toDouble(), 2.0).toFloat())
                        .toDouble()).toFloat()
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Same rounding as spToPx: 20dp at density 3 gives 60.
        return (dp * density + 0.5f).toInt()
    }

    //index based selected state
    fun setSelectedIndex(viewGroup: ViewGroup, index: Int) {
        // Only direct children are touched; an index outside 0 until childCount deselects them
        // all.
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            view.isSelected = i == index
        }
    }

    /**
     * Walks the tree depth-first; a matching view goes to transform and its own children are not
     * searched, and parent itself is never tested.
     */
    fun <T> forEachInstance(cls: Class<T>, parent: ViewGroup, transform: (T)->Unit) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (cls.isInstance(view)) {
                transform(view as T)
            } else if (view is ViewGroup) {
                forEachInstance(cls, view, transform)
            }
        }
    }

    /**
     * Turns a screen-space shift into the matching shift in the matrix's source space by comparing
     * the inverse's translation before and after postTranslate: with scale 2 and no rotation, dx
     * 10 moves it by 5, so the delta is 5.
     */
    fun getTranslateDelta(matrix: Matrix, dx: Float, dy: Float): FloatArray {
        val newMatrix = Matrix()
        val invertedMatrix = Matrix()

        newMatrix.set(matrix)
        newMatrix.invert(invertedMatrix)
        val oldOffsetX = getTranslateX(invertedMatrix)
        val oldOffsetY = getTranslateY(invertedMatrix)

        newMatrix.postTranslate(dx, dy)
        invertedMatrix.reset()
        newMatrix.invert(invertedMatrix)
        val newOffsetX = getTranslateX(invertedMatrix)
        val newOffsetY = getTranslateY(invertedMatrix)

        val deltaX = oldOffsetX - newOffsetX
        val deltaY = oldOffsetY - newOffsetY
        return floatArrayOf(deltaX, deltaY)
    }

    fun inverseMapPoint(matrix: Matrix, point: PointF): PointF {
        val inverse = Matrix()
        // If the matrix cannot be inverted, invert leaves inverse as identity and the point comes
        // back unchanged.
        matrix.invert(inverse)
        return mapPoint(inverse, point)
    }

    fun inverseMapRect(matrix: Matrix, rect: RectF): RectF {
        val inverse = Matrix()
        matrix.invert(inverse)
        val result = RectF()
        // mapRect yields the axis-aligned bounds of the mapped corners, so under rotation the
        // result can be larger than rect.
        inverse.mapRect(result, rect)
        return result
    }

    fun getString2(context: Context, id: Int) = context.resources.getString(id)

    /**
     * Ratio of the inverse's x-axis scale before and after postScale: scale 2 with sx 1.5 gives
     * 0.5 / (1/3) = 1.5. Both entries come from getScale, so they are equal.
     */
    fun getScaleDelta(matrix: Matrix, sx: Float, sy: Float): FloatArray {
        val newMatrix = Matrix()
        val invertedMatrix = Matrix()

        newMatrix.set(matrix)
        newMatrix.invert(invertedMatrix)
        val oldScaleX = getScale(invertedMatrix)
        val oldScaleY = getScale(invertedMatrix)

        newMatrix.postScale(sx, sy)
        invertedMatrix.reset()
        newMatrix.invert(invertedMatrix)
        val newScaleX = getScale(invertedMatrix)
        val newScaleY = getScale(invertedMatrix)

        val deltaX = oldScaleX / newScaleX
        val deltaY = oldScaleY / newScaleY
        return floatArrayOf(deltaX, deltaY)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Tries three sources in turn: the public system dimen, then the same dimen through
        // reflection on the internal R class, then 20dp.
        var height = -1
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelSize(resourceId)
        }
        // Reflection runs only when the first lookup gave nothing positive; any exception is
        // printed and height keeps its value.
        if (height <= 0) {
            try {
                val c: Class<*>
                val obj: Any
                val field: Field
                val x: Int
                c = Class.forName("com.android.internal.R\$dimen")
                obj = c.newInstance()
                field = c.getField("status_bar_height")
                x = Integer.parseInt(field.get(obj).toString())
                height = context.resources.getDimensionPixelSize(x)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // The 20dp fallback applies only to a negative height; a zero from reflection is returned
        // as is.
        if (height < 0) {
            height = dpToPx(context, 20f)
        }
        return height
    }

    fun exitFullScreen(activity: Activity) {
        setFullscreenFlags(false, activity)
    }

    fun enterFullScreen(activity: Activity) {
        setFullscreenFlags(true, activity)
    }

    private fun setFullscreenFlags(enable: Boolean, activity: Activity) {
        // Below KitKat the flags are left alone. Enabling ORs the four flags into the current
        // visibility; disabling clears just those four bits, so other flags survive.
        var visibility: Int = 0

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return

        val window = activity.window
        val decorView = window.decorView

        visibility = decorView.systemUiVisibility
        if (enable) {
            visibility = visibility or (View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            visibility = visibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
        }

        decorView.systemUiVisibility = visibility
    }

    fun getNavigationBarHeight(context: Context): Int {
        // The system bar height is read only when the device reports neither a permanent menu key
        // nor a back key; otherwise the result is 0.
        val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

        if (!hasMenuKey && !hasBackKey) {
            val resources = context.resources
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val height = resources.getDimensionPixelSize(resourceId)
            return height
        } else {
            return 0
        }
    }

    fun splitRects(bigger: RectF, smaller: RectF): Array<RectF> {
        // Splits the part of bigger outside smaller into four strips: full-height left and right,
        // then top (rectMiddle) and bottom between them, with negative gaps clamped to 0. Bigger
        // (0,0,100,100) and smaller (20,30,70,90) give left (0,0,20,100), middle (20,0,70,30),
        // right (70,0,100,100) and bottom (20,90,70,100).
        val rectLeft = RectF()
        val rectMiddle = RectF()
        val rectRight = RectF()
        val rectBottom = RectF()
        var deltaLeft = smaller.left - bigger.left
        deltaLeft = if (deltaLeft <= 0) 0f else deltaLeft
        var deltaRight = bigger.right - smaller.right;
        deltaRight = if (deltaRight <= 0) 0f else deltaRight
        var deltaTop = smaller.top - bigger.top
        deltaTop = if (deltaTop <= 0) 0f else deltaTop
        var deltaBottom = bigger.bottom - smaller.bottom
        deltaBottom = if (deltaBottom <= 0) 0f else deltaBottom
        rectLeft.set(bigger.left, bigger.top, bigger.left + deltaLeft, bigger.bottom)
        rectRight.set(bigger.right - deltaRight, bigger.top, bigger.right, bigger.bottom)
        rectMiddle.set(rectLeft.right, bigger.top, rectRight.left, bigger.top + deltaTop)
        rectBottom.set(rectLeft.right, bigger.bottom - deltaBottom, rectRight.left, bigger.bottom)

        return arrayOf(rectLeft, rectMiddle, rectRight, rectBottom)
    }

    fun invertMatrix(matrix: Matrix): Matrix {
        // Returns identity when matrix cannot be inverted, since invert then leaves the new matrix
        // untouched.
        val newMatrix = Matrix()
        matrix.invert(newMatrix)
        return newMatrix
    }

    fun copyPaint(copyPaint:Paint):Paint{
        // Copies only colour, anti-alias, stroke join, cap, style and width; every other setting
        // stays at the new Paint's default.
        val paint = Paint()
        paint.setColor(copyPaint.getColor())
        paint.setAntiAlias(copyPaint.isAntiAlias)
        paint.setStrokeJoin(copyPaint.getStrokeJoin())
        paint.setStrokeCap(copyPaint.getStrokeCap())
        paint.setStyle(copyPaint.getStyle())
        paint.setStrokeWidth(copyPaint.getStrokeWidth())
        return paint
    }

    fun getColor2(context: Context, id: Int): Int {
        val resources = context.resources
        return resources.getColor(id)
    }

    /**
     * Public sequence behind nextId: the first call returns "1", and writing counter restarts the
     * sequence from the new value.
     */
    @JvmField
    var counter = 0
    fun nextId(): String {
        counter++
        return counter.toString()
    }
}
