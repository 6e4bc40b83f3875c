package app.image

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that blurs the image when [blur] is true (e.g. for background images);
 * otherwise the image passes through unchanged. The blur is a two-pass box blur run on a
 * quarter-size copy, which is then scaled back to the original size.
 */
class BlurTransformation(
    private val context: Context,
    private val blur: Boolean,
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        if (!blur) return source
        val width = source.width
        val height = source.height
        val smallWidth = maxOf(1, width / SCALE)
        val smallHeight = maxOf(1, height / SCALE)
        val small = Bitmap.createScaledBitmap(source, smallWidth, smallHeight, true)
        val pixels = IntArray(smallWidth * smallHeight)
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight)
        boxBlur(pixels, smallWidth, smallHeight, RADIUS)
        val blurred = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight)
        if (small != source) small.recycle()
        val result = Bitmap.createScaledBitmap(blurred, width, height, true)
        if (result != blurred) blurred.recycle()
        source.recycle()
        return result
    }

    override fun key(): String = "blur(${context.packageName},$blur)"

    /** Horizontal then vertical running-sum box blur of each ARGB channel, in place. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int) {
        val buffer = IntArray(maxOf(width, height))
        for (y in 0 until height) {
            blurLine(pixels, y * width, 1, width, radius, buffer)
        }
        for (x in 0 until width) {
            blurLine(pixels, x, width, height, radius, buffer)
        }
    }

    private fun blurLine(pixels: IntArray, start: Int, step: Int, length: Int, radius: Int, buffer: IntArray) {
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        // The window is clamped at both ends, so edge pixels repeat.
        for (i in -radius..radius) {
            val p = pixels[start + step * i.coerceIn(0, length - 1)]
            a += p ushr 24 and 0xFF
            r += p shr 16 and 0xFF
            g += p shr 8 and 0xFF
            b += p and 0xFF
        }
        val window = radius * 2 + 1
        for (i in 0 until length) {
            buffer[i] = (a / window shl 24) or (r / window shl 16) or (g / window shl 8) or (b / window)
            val outgoing = pixels[start + step * (i - radius).coerceIn(0, length - 1)]
            val incoming = pixels[start + step * (i + radius + 1).coerceIn(0, length - 1)]
            a += (incoming ushr 24 and 0xFF) - (outgoing ushr 24 and 0xFF)
            r += (incoming shr 16 and 0xFF) - (outgoing shr 16 and 0xFF)
            g += (incoming shr 8 and 0xFF) - (outgoing shr 8 and 0xFF)
            b += (incoming and 0xFF) - (outgoing and 0xFF)
        }
        for (i in 0 until length) {
            pixels[start + step * i] = buffer[i]
        }
    }

    private companion object {
        const val SCALE = 4
        const val RADIUS = 6
    }
}
