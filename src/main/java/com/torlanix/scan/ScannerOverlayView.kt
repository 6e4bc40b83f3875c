/*
 * Draws a half-dark overlay over the camera preview with a clear rounded window and white corner
 * brackets around it. The window is centred in this layout and sized to match the inflated
 * camera-area child. On each draw the view fills the canvas, clears the window, then strokes one
 * path of corner arcs and ticks. Clicks on the close button go to a lambda the caller supplies.
 */
package com.torlanix.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.dimension.dpToPx
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import kotlin.math.roundToInt

class ScannerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Found in the layout inflated in init. Its current width and height set the size of the clear
     * window on every draw.
     */
    private val cameraActiveArea by lazyFindView<View>(IdResources.camera_active_area, this)
    private val closeBtn by lazyFindView<View>(IdResources.barcode_scanner_close_icon, this)

    /**
     * 127.5 rounds to 128 out of 255, so this is black at about 50% opacity.
     */
    private val overlayColor = ColorUtils.setAlphaComponent(Color.BLACK, 127.5.roundToInt())

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        // This width is in raw pixels, not dp. The stroke is centred on the path, so half of it
        // lies inside the window.
        strokeWidth = 16F
        color = context.getColor(ColorRes2.white)
    }

    // Punches a transparent hole through the dimmed overlay
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        // CLEAR sets the covered pixels to zero alpha, so the paint colour has no effect.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Reused across frames and reset at the start of each onDraw.
     */
    private val activeRect = RectF()
    /**
     * Serves as the radius of the cleared rectangle. It is also the side of the box each bracket
     * arc is drawn in, so the arcs have half this radius.
     */
    private val cornerRadius = context.dpToPx(6F)
    private val cornerTickLength = context.dpToPx(20F)

    init {
        inflate(context, LayoutIds.barcode_scanner_overlay_layout, this)
        // ViewGroups skip onDraw unless this flag is cleared, so without it no overlay would
        // appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Centres the window in this layout. For example, a layout 1080 wide with an area 800 wide
        // gives left 140 and right 940. An area with no size yet gives a single point at the
        // centre.
        with(activeRect) {
            set(
                (width - cameraActiveArea.width) / 2F,
                (height - cameraActiveArea.height) / 2F,
                (width - cameraActiveArea.width) / 2F + cameraActiveArea.width,
                (height - cameraActiveArea.height) / 2F + cameraActiveArea.height,
            )
        }

        // Dims the whole canvas, including the window, which the next call clears.
        canvas.drawColor(overlayColor)

        canvas.drawRoundRect(activeRect, cornerRadius, cornerRadius, clearPaint)

        // Rounded corner brackets with short ticks along each edge
        val activeRectLeft = (width - cameraActiveArea.width) / 2F
        val activeRectTop = (height - cameraActiveArea.height) / 2F
        val activeRectRight = (width - cameraActiveArea.width) / 2F + cameraActiveArea.width
        val activeRectBottom = (height - cameraActiveArea.height) / 2F + cameraActiveArea.height
        // Each corner gets a 90° arc plus two ticks that start where the arc ends. If cornerRadius
        // is 18px, the top-left arc runs from (left, top+9) to (left+9, top).
        val cornerPath = Path().apply {
            moveTo(activeRectLeft, activeRectTop + cornerRadius)
            // Android angles run clockwise from 3 o'clock, so 180→270 sweeps from the left edge up
            // to the top edge. Passing true for forceMoveTo keeps the arc apart from the segment
            // before it.
            arcTo(
                RectF(
                    activeRectLeft,
                    activeRectTop,
                    activeRectLeft + cornerRadius,
                    activeRectTop + cornerRadius,
                ),
                180F,
                90F,
                true,
            )
            // Tick lengths come from the 20dp cornerTickLength. On the top-left corner the ticks
            // run right and down.
            moveTo(activeRectLeft + cornerRadius / 2, activeRectTop)
            lineTo(activeRectLeft + cornerRadius / 2 + cornerTickLength, activeRectTop)
            moveTo(activeRectLeft, activeRectTop + cornerRadius / 2)
            lineTo(activeRectLeft, activeRectTop + cornerRadius / 2 + cornerTickLength)
            moveTo(activeRectRight - cornerRadius, activeRectTop)
            arcTo(
                RectF(
                    activeRectRight - cornerRadius,
                    activeRectTop,
                    activeRectRight,
                    activeRectTop + cornerRadius,
                ),
                270F,
                90F,
                true,
            )
            // On the right side the x offsets are subtracted, so the top tick runs left.
            moveTo(activeRectRight - cornerRadius / 2, activeRectTop)
            lineTo(activeRectRight - cornerRadius / 2 - cornerTickLength, activeRectTop)
            moveTo(activeRectRight, activeRectTop + cornerRadius / 2)
            lineTo(activeRectRight, activeRectTop + cornerRadius / 2 + cornerTickLength)
            moveTo(activeRectLeft, activeRectBottom - cornerRadius)
            // The bottom-left arc sweeps 90→180, from the bottom edge to the left edge. Its
            // vertical tick runs upward.
            arcTo(
                RectF(
                    activeRectLeft,
                    activeRectBottom - cornerRadius,
                    activeRectLeft + cornerRadius,
                    activeRectBottom,
                ),
                90F,
                90F,
                true,
            )
            moveTo(activeRectLeft + cornerRadius / 2, activeRectBottom)
            lineTo(activeRectLeft + cornerRadius / 2 + cornerTickLength, activeRectBottom)
            moveTo(activeRectLeft, activeRectBottom - cornerRadius / 2)
            lineTo(activeRectLeft, activeRectBottom - cornerRadius / 2 - cornerTickLength)
            moveTo(activeRectRight, activeRectBottom - cornerRadius)
            // The bottom-right arc sweeps 0→90, from the right edge to the bottom edge.
            arcTo(
                RectF(
                    activeRectRight - cornerRadius,
                    activeRectBottom - cornerRadius,
                    activeRectRight,
                    activeRectBottom,
                ),
                0F,
                90F,
                true,
            )
            moveTo(activeRectRight - cornerRadius / 2, activeRectBottom)
            lineTo(activeRectRight - cornerRadius / 2 - cornerTickLength, activeRectBottom)
            moveTo(activeRectRight, activeRectBottom - cornerRadius / 2)
            lineTo(activeRectRight, activeRectBottom - cornerRadius / 2 - cornerTickLength)
        }

        canvas.drawPath(cornerPath, strokePaint)
        // Children are drawn after onDraw, so the close button stays above the dimmed layer.
        super.onDraw(canvas)
    }

    /**
     * Replaces any earlier listener and drops the View argument. This is the first use of
     * closeBtn, so it triggers the lookup.
     */
    fun setCloseBtnClickListener(onClick: () -> Unit) {
        closeBtn.setOnClickListener { onClick() }
    }
}
