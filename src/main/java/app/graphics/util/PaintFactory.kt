/*
 * Builds a Paint that is white with stroke width 3, all else default.
 */
package app.graphics.util

import android.graphics.Color
import android.graphics.Paint

object PaintFactory {
    fun createDefaultPaint(): Paint {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = 3f
        return paint
    }
}
