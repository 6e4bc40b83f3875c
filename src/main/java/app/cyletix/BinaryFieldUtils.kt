/*
 * Carry-less arithmetic on 409-bit binary field elements, stored as seven 64-bit words whose top
 * word keeps 25 bits, plus a URL id parser and a Compose pass-through. multiplyAndReduce chains
 * multiply, which builds a 14-word product, with reduceWide, which folds it back to seven words.
 * squareRepeated chains spread with reduceWide instead. Callers supply every output array, and
 * multiply XORs into its product, so that array must start zeroed.
 */
package app.cyletix

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import java.util.regex.Pattern
import v3.ScanRepository

object BinaryFieldUtils {
    fun invokeWithUpdater(
        i: Int,
        content: Function3<*, *, *, *>,
        updater: SkippableUpdater<*>,
        composer: Composer,
    ) {
        androidx.compose.runtime.a_2.a(i, content, updater, composer, 2058660585)
    }

    // Takes the first number in the URL path, falling back to the "id" query parameter.
    fun parseIdFromUrl(url: String): Int? {
        return runCatching {
            val uri = Uri.parse(url)
            // A slash and digits match even when other characters follow, so "/shop/12abc" gives
            // 12. A number too big for Int, such as "/99999999999", fails toIntOrNull and falls
            // back to the "id" query parameter. Any exception becomes null.
            val pattern = Pattern.compile("/(\\d+)/?")
            val matcher = pattern.matcher(uri.path ?: "")

            val idString = if (matcher.find()) matcher.group(1) else null
            idString?.toIntOrNull() ?: uri.getQueryParameter("id")?.toIntOrNull()
        }.getOrNull()
    }

    // Splits seven 64-bit words into 59-bit limbs.
    fun reduce(l: LongArray, output: LongArray) {
        val l0 = l[0]
        val l1 = l[1]
        val l2 = l[2]
        val l3 = l[3]
        val l4 = l[4]
        val l5 = l[5]
        val l6 = l[6]
        // Limb k starts at bit 59k, so the unmasked output[6] begins at bit 354.
        output[0] = l0 and 0x7FFFFFFFFFFFFFFL
        output[1] = (l0 ushr 59 xor (l1 shl 5)) and 0x7FFFFFFFFFFFFFFL
        output[2] = (l1 ushr 54 xor (l2 shl 10)) and 0x7FFFFFFFFFFFFFFL
        output[3] = (l2 ushr 49 xor (l3 shl 15)) and 0x7FFFFFFFFFFFFFFL
        output[4] = (l3 ushr 44 xor (l4 shl 20)) and 0x7FFFFFFFFFFFFFFL
        output[5] = (l4 ushr 39 xor (l5 shl 25)) and 0x7FFFFFFFFFFFFFFL
        output[6] = l5 ushr 34 xor (l6 shl 30)
    }

    // Carry-less multiplication into a 14-word product, using a 3-bit window table.
    fun multiply(
        l: LongArray,
        l2: LongArray,
        product: LongArray,
    ) {
        val reduced1 = LongArray(7)
        val reduced2 = LongArray(7)
        reduce(l, reduced1)
        reduce(l2, reduced2)

        for (i in 0 until 7) {
            val bw = reduced2[i]
            // tp[k] is bw carry-less times the 3-bit value k, for example tp[3] = bw xor (bw shl
            // 1), so two lookups consume 6 bits of aw.
            val tp = LongArray(8)

            tp[1] = bw
            tp[2] = bw shl 1
            tp[3] = tp[2] xor bw
            tp[4] = bw shl 2
            tp[5] = tp[4] xor bw
            tp[6] = tp[3] shl 1
            tp[7] = tp[6] xor bw

            for (j in 0 until 7) {
                val aw = reduced1[j]
                var c0 = tp[(aw and 7).toInt()] xor (tp[((aw ushr 3) and 7).toInt()] shl 3)
                var c1 = 0L

                // k runs 54, 48, …, 6, and with bits 0–5 taken above this covers a 59-bit limb.
                // ushr -k acts as ushr (64 - k) and saves into c1 the bits that shl k drops.
                var k = 54
                while (true) {
                    val u = (aw ushr k).toInt()
                    val uw = tp[u and 7] xor (tp[(u ushr 3) and 7] shl 3)
                    c0 = c0 xor (uw shl k)
                    c1 = c1 xor (uw ushr -k)
                    k -= 6

                    if (k > 0) continue

                    break
                }

                val idx = i + j
                product[idx] = product[idx] xor (c0 and 0x7FFFFFFFFFFFFFFL)
                product[idx + 1] = product[idx + 1] xor (c0 ushr 59 xor (c1 shl 5))
            }
        }

        // Repacks the limbs into 64-bit words. z7 at bit 413 lands in word 6 shifted by 29, and
        // z13 at bit 767 splits between bit 63 of word 11 and word 12.
        val z0 = product[0]
        val z1 = product[1]
        val z2 = product[2]
        val z3 = product[3]
        val z4 = product[4]
        val z5 = product[5]
        val z6 = product[6]
        val z7 = product[7]
        val z8 = product[8]
        val z9 = product[9]
        val z10 = product[10]
        val z11 = product[11]
        val z12 = product[12]
        val z13 = product[13]

        product[0] = z0 xor (z1 shl 59)
        product[1] = z1 ushr 5 xor (z2 shl 54)
        product[2] = z2 ushr 10 xor (z3 shl 49)
        product[3] = z3 ushr 15 xor (z4 shl 44)
        product[4] = z4 ushr 20 xor (z5 shl 39)
        product[5] = z5 ushr 25 xor (z6 shl 34)
        product[6] = z6 ushr 30 xor (z7 shl 29)
        product[7] = z7 ushr 35 xor (z8 shl 24)
        product[8] = z8 ushr 40 xor (z9 shl 19)
        product[9] = z9 ushr 45 xor (z10 shl 14)
        product[10] = z10 ushr 50 xor (z11 shl 9)
        product[11] = z11 ushr 55 xor (z12 shl 4) xor (z13 shl 63)
        product[12] = z12 ushr 60 xor (z13 ushr 1)
        product[13] = 0L
    }

    fun spread(input: LongArray, output: LongArray) {
        for (i in 0 until 6) {
            // Words 0–5 each fill output[2i] and output[2i+1]. Word 6 passes only its low 32 bits,
            // which is enough for a 25-bit top word.
            ScanRepository.expandBitsInto(output, (i shl 1), input[i])
        }

        output[12] = ScanRepository.expandBits(input[6].toInt())
    }

     fun multiplyAndReduce(l: LongArray, l1: LongArray, l2: LongArray) {
        val t = LongArray(14)
        multiply(l, l1, t)
        reduceWide(t, l2)
    }

    // Folds a wide product back into seven words.
    fun reduceWide(input: LongArray, output: LongArray) {
        val x0 = input[0]
        val x1 = input[1]
        val x2 = input[2]
        val x3 = input[3]
        val x4 = input[4]
        val x5 = input[5]
        val x6 = input[6]
        val x7 = input[7]
        val x8 = input[8]
        val x9 = input[9]
        val x10 = input[10]
        val x11 = input[11]
        val x12 = input[12]

        // Uses x^409 = x^87 + 1, so a word at bit p is XORed in at p - 409 and p - 322. x8 at bit
        // 512 goes to bit 103 (word 1, shl 39) and bit 190 (word 2, shl 62), and its ushr parts
        // spill one word higher. x12 is folded first because its images land in words 6 and 7.
        val cc7 = x7 xor (x12 ushr 2)
        val cc6 = x6 xor (x12 ushr 25) xor (x12 shl 62) xor (x11 ushr 2)
        var aa0 = x0 xor (cc7 shl 39)
        var aa1 = x1 xor (x8 shl 39) xor (cc7 ushr 25) xor (cc7 shl 62)
        val aa2 = x2 xor (x9 shl 39) xor (x8 ushr 25) xor (x8 shl 62) xor (cc7 ushr 2)
        val aa3 = x3 xor (x10 shl 39) xor (x9 ushr 25) xor (x9 shl 62) xor (x8 ushr 2)
        val aa4 = x4 xor (x11 shl 39) xor (x10 ushr 25) xor (x10 shl 62) xor (x9 ushr 2)
        val aa5 = x5 xor (x12 shl 39) xor (x11 ushr 25) xor (x11 shl 62) xor (x10 ushr 2)

        // Bits 409 and above fold to bit 0 and to bit 87 (word 1, shl 23).
        val aa6 = cc6 and 33554431L
        val cc = cc6 ushr 25

        aa0 = aa0 xor cc
        aa1 = aa1 xor (cc shl 23)

        output[0] = aa0
        output[1] = aa1
        output[2] = aa2
        output[3] = aa3
        output[4] = aa4
        output[5] = aa5
        output[6] = aa6
    }

    // Squares the input the given number of times.
    fun squareRepeated(l: LongArray, output: LongArray, times: Int) {
        val tt = LongArray(13)
        spread(l, tt)
        reduceWide(tt, output)

        // With times = 3 there is one pass plus loop passes at r = 2 and 1, while times ≤ 1 still
        // runs one pass.
        var r = times
        while (--r > 0) {
            spread(output, tt)
            reduceWide(tt, output)
        }
    }
}
