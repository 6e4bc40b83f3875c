/*
 * Carry-less arithmetic on binary polynomials held in long arrays, plus an icon font loader.
 * multiply forms three chunk products Karatsuba-style and packs them into four words, and reduce
 * folds four words back to two, with the second kept to 49 bits. multiplyReduce and squareTimes
 * chain these steps through a temporary array, so out may alias an input.
 */
package app.text

import android.content.Context
import android.graphics.Typeface
import app.shoppingcart.ShoppingCartHelper

object Gf2Math {

    /**
     * Addition and subtraction are the same in a finite field of characteristic 2.
     */
    fun xor(a: LongArray, b: LongArray, out: LongArray) {
        out[0] = a[0] xor b[0]
        out[1] = a[1] xor b[1]
        out[2] = a[2] xor b[2]
        out[3] = a[3] xor b[3]
    }

    fun multiply(a: LongArray, b: LongArray, out: LongArray) {
        /*
         * Karatsuba multiplication
         */
        var a0 = (a[0] ushr 57) xor (a[1] shl 7) and 0x01FFFFFFFFFFFFFFL
        var a1 = a[0] and 0x01FFFFFFFFFFFFFFL
        var b0 = (b[0] ushr 57) xor (b[1] shl 7) and 0x01FFFFFFFFFFFFFFL
        var b1 = b[0] and 0x01FFFFFFFFFFFFFFL

        val c0 = LongArray(6)
        multiplyChunk(a1, b1, c0, 0)
        multiplyChunk(a0, b0, c0, 2)
        multiplyChunk(a0 xor a1, b0 xor b1, c0, 4)
        var m1 = c0[1] xor c0[2]
        var m0 = c0[4] xor c0[0] xor m1
        var m2 = m1 xor (c0[5] xor c0[3])

        // Repacks 57-bit limbs at bits 0, 57, 114 and 171 into 64-bit words, hence the shifts 57,
        // 7 and 50, 14 and 43, and 21.
        out[0] = c0[0] xor (m0 shl 57)
        out[1] = m0 ushr 7 xor (m2 shl 50)
        out[2] = m2 ushr 14 xor (c0[3] shl 43)
        out[3] = c0[3] ushr 21
    }

    fun multiplyChunk(x: Long, y: Long, out: LongArray, offset: Int) {
        var multTable = LongArray(8)
        // Entry k is the carry-less product of the 3-bit value k and y, and entry 0 stays 0.
        multTable[1] = y
        multTable[2] = multTable[1] shl 1
        multTable[3] = multTable[2] xor y
        multTable[4] = multTable[2] shl 1
        multTable[5] = multTable[4] xor y
        multTable[6] = multTable[3] shl 1
        multTable[7] = multTable[6] xor y

        val selector = 0x0100804020100800L

        var low = multTable[(x and 7).toInt()]
        var high: Long = 0
        var shift = 48
        // Consumes x nine bits at a time at shifts 48 down to 3, each as three 3-bit lookups; the
        // first lookup already covered bits 0 to 2.
        do {
            val index = (x ushr shift).toInt()
            val mult = multTable[index and 7] xor
                    (multTable[(index ushr 3) and 7] shl 3) xor
                    (multTable[(index ushr 6) and 7] shl 6)
            low = low xor (mult shl shift)
            // JVM shift counts use only the low six bits, so ushr -shift equals ushr (64 - shift)
            // and catches bits pushed past the low word.
            high = high xor (mult ushr -shift)
            shift -= 9
        } while (shift > 0)

        out[offset] = low and 0x01FFFFFFFFFFFFFFL
        // bits of x lost from the shifted table entries when bit 56 of y is set
        out[offset + 1] = ((((x and selector and ((y shl 7) shr 63)) ushr 8) xor high) shl 7) xor (low ushr 57)
    }

    fun square(a: LongArray, out: LongArray) {
        ShoppingCartHelper.spreadBits(out, 0, a[0])
        ShoppingCartHelper.spreadBits(out, 2, a[1])
    }

    /**
     * Combined multiply and reduce.
     * @param a First Multiplicand
     * @param b Second Multiplicand (alias of a is allowed)
     * @param out Result
     */
    fun multiplyReduce(a: LongArray, b: LongArray, out: LongArray) {
        val t = LongArray(4)
        multiply(a, b, t)
        reduce(t, out)
    }

    fun reduce(a: LongArray, out: LongArray) {
        var z0 = a[0]
        var z1 = a[1]
        var z2 = a[2]
        var z3 = a[3]

        z2 = z2 xor (z3 ushr 40) xor (z3 ushr 49)
        z1 = z1 xor ((z3 shl 15) xor (z3 shl 24)) xor (z2 ushr 40) xor (z2 ushr 49)
        z0 = z0 xor ((z2 shl 15) xor (z2 shl 24)) xor (z1 ushr 49) xor ((z1 ushr 49) shl 9)
        out[0] = z0
        out[1] = z1 and 0x0001FFFFFFFFFFFFL
    }

    fun squareTimes(a: LongArray, out: LongArray, times: Int) {
        var times = times
        val t = LongArray(4)
        square(a, t)
        reduce(t, out)
        // Because of the predecrement, times 3 squares three times, while 0 or less still squares
        // once.
        while (0 < --times) {
            square(out, t)
            reduce(t, out)
        }
    }

    fun loadIconTypeface(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/icon_font.ttf")
    }
}
