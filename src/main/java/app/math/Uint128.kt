/*
 * Implements an unsigned 128-bit integer held as four 32-bit Int limbs, most significant first,
 * also readable as two Long halves hi and lo. Addition and multiplication work limb by limb in
 * Long sums and wrap modulo 2^128. divAndRemainder does bitwise long division with shifts, add,
 * inv and compareTo, and toString repeats it by ten.
 */
package app.math

class Uint128(val hiHi: Int, val hiLo: Int, val loHi: Int, val loLo: Int) : Comparable<Uint128> {
    companion object {
        val ZERO = Uint128(0, 0)
        val ONE = Uint128(0, 1)
        val NEG_ONE = Uint128(-1L, -1L)
    }
    
    constructor(hi: Long, lo: Long) : this(
        (hi ushr 32).toInt(), hi.toInt(),
        (lo ushr 32).toInt(), lo.toInt()
    )

    /**
     * Masking after toLong drops a negative limb's sign extension; and applies before shl since
     * infix calls group left to right.
     */
    val hi: Long get() = 
        (hiHi.toLong() and 0xFFFFFFFF shl 32) + (hiLo.toLong() and 0xFFFFFFFF)
    
    val lo: Long get() = 
        (loHi.toLong() and 0xFFFFFFFF shl 32) + (loLo.toLong() and 0xFFFFFFFF)

    /**
     * Unsigned comparison, so values with the top bit set sort above all others.
     */
    override fun compareTo(other: Uint128): Int {
        var result = java.lang.Long.compareUnsigned(hi, other.hi)
        if (result != 0) return result
        return java.lang.Long.compareUnsigned(lo, other.lo)
    }

    fun add(other: Uint128): Uint128 {
        var b00 = loLo.toLong() and 0xFFFFFFFF
        var b16 = loHi.toLong() and 0xFFFFFFFF
        var b32 = hiLo.toLong() and 0xFFFFFFFF
        var b48 = hiHi.toLong() and 0xFFFFFFFF
        
        b00 += other.loLo.toLong() and 0xFFFFFFFF
        b16 += other.loHi.toLong() and 0xFFFFFFFF
        b32 += other.hiLo.toLong() and 0xFFFFFFFF
        b48 += other.hiHi.toLong() and 0xFFFFFFFF
        
        // Each limb sum fits a Long. Example: 0xFFFFFFFF + 1 in the lowest limb gives 0x100000000,
        // so b16 gains 1 and b00 becomes 0.
        if (b00 > 0xFFFFFFFF) {
            b16 += b00 ushr 32
            b00 = 0xFFFFFFFF and b00
        }
        
        if (b16 > 0xFFFFFFFF) {
            b32 += b16 ushr 32
            b16 = 0xFFFFFFFF and b16
        }
        
        if (b32 > 0xFFFFFFFF) {
            b48 += b32 ushr 32
            b32 = 0xFFFFFFFF and b32
        }
        
        // wrap around
        b48 = 0xFFFFFFFF and b48
        return Uint128(b48.toInt(), b32.toInt(), b16.toInt(), b00.toInt())
    }

    fun shiftLeft(bits: Int): Uint128 {
        if (bits == 0) return this

        var bits = bits
        var hi = hi
        var lo = lo

        if (bits >= 128 || bits <= -128) return ZERO

        if (bits < 0)
            return shiftRight(- bits)

        // At 64 or more, lo moves wholly into hi; the remaining count below 64 then shifts both
        // halves. Example: ONE shifted by 65 yields 2^65.
        if (bits >= 64) {
            hi = lo
            lo = 0
        }
        
        bits = bits % 64
        if (bits > 0) {
            hi = hi shl bits
            hi += lo ushr (64 - bits)
            lo = lo shl bits
        }

        return Uint128(hi, lo)
    }

    fun shiftRight(bits: Int): Uint128 {
        if (bits == 0) return this

        var bits = bits
        var hi = hi
        var lo = lo

        if (bits >= 128 || bits <= -128) return ZERO

        if (bits < 0)
            return shiftLeft(- bits)

        if (bits >= 64) {
            lo = hi
            hi = 0
        }

        bits = bits % 64
        if (bits > 0) {
            // ushr zero-fills from the top; adding hi's low bits equals OR because they land only
            // in lo's vacated high bits.
            lo = lo ushr bits
            lo += hi shl (64 - bits)
            hi = hi ushr bits
        }

        return Uint128(hi, lo)
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true

        if (other is Uint128) {
            return hi == other.hi && lo == other.lo
        }
        return false
    }

    /** Bitwise AND of both values. */
    infix fun intersect(other: Uint128): Uint128 = Uint128(hi and other.hi, lo and other.lo)

    /** Bitwise complement. */
    fun inv(): Uint128 = Uint128(hi.inv(), lo.inv())

    /**
     * Each product of two masked limbs is below 2^64, so its bits stay exact when read as
     * unsigned, and ushr takes its high half. Products lying wholly at bit 128 or above are never
     * formed. Example: 2^32 times 2^32 gives p3232 = 1, so c64 = 1 and the result is 2^64.
     */
    fun multiply(other: Uint128): Uint128 {
        val a00 = loLo.toLong() and 0xFFFFFFFF
        val a32 = loHi.toLong() and 0xFFFFFFFF
        val a64 = hiLo.toLong() and 0xFFFFFFFF
        val a96 = hiHi.toLong() and 0xFFFFFFFF

        val b00 = other.loLo.toLong() and 0xFFFFFFFF
        val b32 = other.loHi.toLong() and 0xFFFFFFFF
        val b64 = other.hiLo.toLong() and 0xFFFFFFFF
        val b96 = other.hiHi.toLong() and 0xFFFFFFFF

        val p0000 = a00 * b00
        val p3200 = a32 * b00
        val p6400 = a64 * b00
        val p0032 = a00 * b32
        val p3232 = a32 * b32
        val p0064 = a00 * b64
        val p0096 = a00 * b96

        // sum the partial products column by column, carrying the high halves upward
        val c00 = p0000 and 0xFFFFFFFF
        val c32 = (p0032 and 0xFFFFFFFF) + (p0000 ushr 32) + (p3200 and 0xFFFFFFFF) + (c00 ushr 32)
        val c64 = (p3232 and 0xFFFFFFFF) + (p3200 ushr 32) +
                ((p0064 and 0xFFFFFFFF) + (p0032 ushr 32)) +
                (p6400 and 0xFFFFFFFF) + (c32 ushr 32)
        val c96 = (a64 * b32 and 0xFFFFFFFF) + (p6400 ushr 32) +
                ((a32 * b64 and 0xFFFFFFFF) + (p3232 ushr 32) + ((p0096 and 0xFFFFFFFF) + (p0064 ushr 32))) +
                (0xFFFFFFFF and a96 * b00) + (c64 ushr 32)

        // toInt keeps each column's low 32 bits; its excess has already been carried into the next
        // column.
        return Uint128(c96.toInt(), c64.toInt(), c32.toInt(), c00.toInt())
    }


    /**
     * Equal values have identical limbs, so this stays consistent with equals.
     */
    override fun hashCode(): Int {
        var h: Int = hiHi * 31
        h += hiLo * 23
        h += loHi * 13
        h += loLo
        return h
    }


    /**
     * Emits decimal digits lowest first, dividing by ten until the quotient is zero, then reverses
     * them; remainders below ten use only the first ten symbols.
     */
    override fun toString(): String {
        if(this == ZERO) return "0"

        val symbols = "0123456789abcdefghijklmnopqrstuvwxyz"
        val radix = Uint128(0, 10)
        
        var builder = StringBuilder()
        var res = Pair(this, ZERO)
        do {
            res = res.first.divAndRemainder(radix)
            builder.append(symbols[res.second.loLo])
        } while(res.first != ZERO)

        return builder.reverse().toString()
    }
}

/**
 * A zero divisor throws IllegalStateException; a dividend smaller than the divisor returns
 * quotient zero with the dividend as remainder.
 */
fun Uint128.divAndRemainder(other: Uint128): Pair<Uint128, Uint128> {
    if(other == Uint128.ZERO) throw IllegalStateException("Error: division or modulus by 0")
    if(other == Uint128.ONE) return Pair(this, Uint128.ZERO)
    if(this == other) return Pair(Uint128.ONE, Uint128.ZERO)
    if(this == Uint128.ZERO || this < other)
        return Pair(Uint128.ZERO, this)

    // dividend is greater than divisor

    // number of significant bits in the dividend
    val bits = 128 - (if (hi == 0L) lo.countLeadingZeroBits() + 64 else hi.countLeadingZeroBits())

    // Each dividend bit, highest set bit first, is shifted into rem; when rem reaches the divisor
    // it is subtracted and the quotient's new low bit set. Example: 13 / 3 gives quotient 4,
    // remainder 1.
    var quotient = Uint128.ZERO
    var rem = Uint128.ZERO
    var i = 1;
    while (i <= bits) {
        quotient = quotient.shiftLeft(1)

        rem = rem.shiftLeft(1)

        val dig = this .shiftRight(bits - i)
        if (Uint128.ONE intersect dig != Uint128.ZERO) {
            rem = rem.add(Uint128.ONE)
        }

        if(rem.compareTo(other) >= 0) {
            // Adding inv() plus one is two's-complement subtraction of other, modulo 2^128.
            rem = rem.add(other.inv()).add(Uint128.ONE)
            quotient = quotient.add(Uint128.ONE)
        }

        i++
    }

    return Pair(quotient, rem)
}
