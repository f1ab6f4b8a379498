/*
 * Gives a chart's touch transform matrix, content bounds and overall height.
 */
package app.chart

import android.graphics.Matrix
import android.graphics.RectF

interface ViewPort {
    val touchMatrix: Matrix
    val contentRect: RectF
    val chartHeight: Float
}
