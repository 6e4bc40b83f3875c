/*
 * Checks NumberFormatUtils under the US locale: formatDecimal groups thousands and keeps every
 * fraction digit while dropping trailing zeros, and formatInteger rounds ties to even with no
 * grouping.
 */
package app.image

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.math.BigDecimal
import java.util.Locale

/** Job 38: loyalty point balances are shown grouped and unrounded; redeemable points as whole numbers. */
class NumberFormatUtilsTest {
    private val locale = Locale.getDefault()

    /**
     * The expected strings need comma grouping and a dot separator, so the default locale is
     * pinned here and restored after each test.
     */
    @Before fun usLocale() = Locale.setDefault(Locale.US)
    @After fun restore() = Locale.setDefault(locale)

    @Test
    fun pointBalancesKeepEveryFractionDigit() {
        assertEquals("1,234.567", NumberFormatUtils.formatDecimal(BigDecimal("1234.567")))
        assertEquals("5", NumberFormatUtils.formatDecimal(BigDecimal("5.0")))
        assertEquals("0.000001", NumberFormatUtils.formatDecimal(BigDecimal("0.000001")))
    }

    @Test
    fun wholePointsRoundHalfEvenWithoutGrouping() {
        // Here 2.5 goes down to 2 and 3.5 goes up to 4, so ties go to the even neighbour.
        assertEquals("2", NumberFormatUtils.formatInteger(BigDecimal("2.5")))
        assertEquals("4", NumberFormatUtils.formatInteger(BigDecimal("3.5")))
        assertEquals("12345", NumberFormatUtils.formatInteger(BigDecimal("12345")))
    }
}
