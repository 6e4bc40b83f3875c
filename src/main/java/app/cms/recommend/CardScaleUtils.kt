/*
 * Derives a card's height-to-width ratio from a colon-separated ratio text, and compares two
 * strings by parsing them as dates. Every failure or unusable input yields 1.0 or false rather
 * than throwing.
 */
package app.cms.recommend

import app.datetime.DateFormats
import app.image.CrashLogger
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

object CardScaleUtils {
    @JvmStatic
    fun calculateRatio(cardEdgeScale: CardEdgeScale?): Double {
        var widthWeight = 1.0
        var heightWeight = 1.0

        if (cardEdgeScale?.ratio != null) {
            try {
                val ratio = cardEdgeScale.ratio.split(":")
                val mappedRatio = ratio.map { it.toDouble() }

                for (value in mappedRatio) {
                    // A zero part returns 1.0 before any division, so "0:5" never divides by zero.
                    if (value == 0.0) {
                        return 1.0
                    }
                }

                // Texts with one or three parts fall through to the 1.0 default.
                if (mappedRatio.size == 2) {
                    widthWeight = mappedRatio[0]
                    heightWeight = mappedRatio[1]
                    // For "4:3" this gives 3.0 / 4.0 = 0.75.
                    return heightWeight / widthWeight
                }
            } catch (e: Exception) {
                CrashLogger.getInstance().recordException(
                    Exception(
                        "HeightWidthRatio calculate failed, origin ratio text: ${cardEdgeScale.ratio}",
                        e,
                    ),
                )
            }
        }

        return 1.0
    }

    @JvmStatic
    fun isAspectRatioEqual(originalWidthRatio: String?, enlargeWidthRatio: String?): Boolean {
        if (originalWidthRatio == null || enlargeWidthRatio == null) return false
        return try {
            val originalWidthRatioDate = DateFormats.parseDate(originalWidthRatio)
            val enlargeWidthRatioDate = DateFormats.parseDate(enlargeWidthRatio)

            // A parse result of 0 on either side counts as not equal.
            if (originalWidthRatioDate == 0L || enlargeWidthRatioDate == 0L) {
                false
            } else {
                DateFormats.isSameDate(originalWidthRatioDate, enlargeWidthRatioDate)
            }
        } catch (e: Exception) {
            false
        }
    }
}
