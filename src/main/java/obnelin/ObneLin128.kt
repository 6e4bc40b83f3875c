/*
 * Computes a 128-bit digest from four 64-bit lanes. update() mixes four little-endian 64-bit words
 * of a 32-byte chunk into the lanes, and each lane also adds a neighbouring lane, so the lanes
 * chain together. doFinal() first folds the four lanes into each other if any update ran. It then
 * absorbs the buffered tail into lanes 0 and 1 in steps of 16, 8, 4, 2 and 1 bytes, and writes
 * those two lanes as the result. reset() restores the starting lanes and must run before reuse,
 * because doFinal() leaves the lanes changed.
 */
package obnelin

import digest.AbstractDigest
import lane.Lane
import mixing.MixUtils
import app.util.ByteUtils

@Suppress("NOTHING_TO_INLINE", "PrivatePropertyName")
class ObneLin128 : AbstractDigest<ObneLin128>() {

    override val blockSize get() = 16
    /**
     * Four lanes of 8 bytes each make up these 32 bytes.
     */
    override val stateSize get() = 32

    /**
     * Set by update(); tells doFinal() whether the lanes have taken in any chunk and need the
     * four-lane fold.
     */
    private var updated = false

    /**
     * Fixed at zero, so reset() always rebuilds the same four lanes.
     */
    private val seed = 0L

    // Lanes as reset() sets them for a zero seed
    private var state = arrayOf(
        Lane(-2668361910539941381L),
        Lane(4682012596639427449L),
        Lane(6981244883298574043L),
        Lane(-1789552477585900583L)
    )

    /**
     * Leaves the buffer untouched; doFinal() reads bufferLength bytes of it as the tail.
     */
    override fun clearBuffer() {}

    override fun doFinal(output: ByteArray) = buffer.run {
        // The fold runs in the order 2, 3, 0, 1, and each step reads lanes already changed by the
        // steps before it, so reordering these assignments changes the digest.
        if (updated) {
            state[2] = Lane(state[2].hash64 xor (MixUtils.mix((state[0].hash64 + state[3].hash64) * K0, state[1].hash64, 21, K1)))
            state[3] = Lane(state[3].hash64 xor (MixUtils.mix((state[1].hash64 + state[2].hash64) * K1, state[0].hash64, 21, K0)))
            state[0] = Lane(state[0].hash64 xor (MixUtils.mix((state[2].hash64 + state[0].hash64) * K0, state[3].hash64, 21, K1)))
            state[1] = Lane(state[1].hash64 xor (MixUtils.mix((state[3].hash64 + state[1].hash64) * K1, state[2].hash64, 21, K0)))
        }

        // index tracks how much of the tail has been consumed, and at most 31 bytes (16+8+4+2+1)
        // are read. For bufferLength 13, the 16-byte step is skipped, 8 bytes go in at 0 and 4 at
        // 8, the 2-byte step is skipped, and the last byte is read at 12.
        var index = 0
        if (bufferLength >= 16) {
            state[0] = Lane(state[0].hash64 + getLong(index) * K2)
            state[0] = Lane(java.lang.Long.rotateRight(state[0].hash64, 33) * K3)
            index += 8
            state[1] = Lane(state[1].hash64 + getLong(index) * K2)
            state[1] = Lane(java.lang.Long.rotateRight(state[1].hash64, 33) * K3)

            index += 8
            // The next cross-mix reads the state[0] just written here, so the two lanes are mixed
            // one after the other, not at the same time.
            state[0] = Lane(state[0].hash64 xor MixUtils.mix(state[0].hash64 * K2, state[1].hash64, 45, K1))
            state[1] = Lane(state[1].hash64 xor MixUtils.mix(state[1].hash64 * K3, state[0].hash64, 45, K0))
        }
        if (bufferLength - index >= 8) {
            state[0] = Lane(state[0].hash64 + getLong(index) * K2)
            state[0] = Lane(java.lang.Long.rotateRight(state[0].hash64, 33) * K3)
            
            index += 8
            state[0] = Lane(state[0].hash64 xor MixUtils.mix(state[0].hash64 * K2, state[1].hash64, 27, K1))
        }
        if (bufferLength - index >= 4) {
            // The 4-byte word is widened unsigned, like the 8-byte and single-byte reads.
            state[1] = Lane(state[1].hash64 + (getInt(index).toLong() and 0xffffffffL) * K2)
            state[1] = Lane(java.lang.Long.rotateRight(state[1].hash64, 33) * K3)
            index += 4
            state[1] = Lane(state[1].hash64 xor MixUtils.mix(state[1].hash64 * K3, state[0].hash64, 46, K0))
        }
        if (bufferLength - index >= 2) {
            // The 2-byte word is widened unsigned as well, like the final single byte below.
            state[0] = Lane(state[0].hash64 + (getShort(index).toLong() and 0xffffL) * K2)
            state[0] = Lane(java.lang.Long.rotateRight(state[0].hash64, 33) * K3)
            index += 2
            state[0] = Lane(state[0].hash64 xor MixUtils.mix(state[0].hash64 * K2, state[1].hash64, 22, K1))
        }
        if (bufferLength - index >= 1) {
            // No index step follows, since this is the last possible tail byte.
            state[1] = Lane(state[1].hash64 + getUnsignedByte(index) * K2)
            state[1] = Lane(java.lang.Long.rotateRight(state[1].hash64, 33) * K3)
            state[1] = Lane(state[1].hash64 xor MixUtils.mix((state[1].hash64 * K3), state[0].hash64, 58, K0))
        }

        // Four finishing rounds alternate between lanes 0 and 1, each adding a rotated mix of the
        // other lane; all products and sums wrap modulo 2^64, as Long arithmetic does.
        state[0] = Lane(state[0].hash64 + java.lang.Long.rotateRight((K0 * state[0].hash64) + state[1].hash64, 13))
        state[1] = Lane(state[1].hash64 + java.lang.Long.rotateRight((K1 * state[1].hash64) + state[0].hash64, 37))
        state[0] = Lane(state[0].hash64 + java.lang.Long.rotateRight((K2 * state[0].hash64) + state[1].hash64, 13))
        state[1] = Lane(state[1].hash64 + java.lang.Long.rotateRight((K3 * state[1].hash64) + state[0].hash64, 37))

        // output must hold at least 16 bytes: lane 1 fills offsets 0 to 7 and lane 0 fills offsets
        // 8 to 15.
        ByteUtils.writeLongBigEndian(output, 0, state[1].hash64)
        ByteUtils.writeLongBigEndian(output, 8, state[0].hash64)
    }

    /**
     * Lanes are rebuilt and updated is cleared.
     */
    override fun reset() {
        // With updated cleared, a doFinal() that follows no update() skips the fold and hashes
        // only the tail.
        updated = false
        state = arrayOf(
            Lane((seed - K0) * K3),
            Lane((seed + K1) * K2),
            Lane((K0 + seed) * K2),
            Lane((seed - K1) * K3)
        )
    }

    /**
     * Reads 32 bytes at offsets 0, 8, 16 and 24, so data shorter than 32 bytes throws
     * ArrayIndexOutOfBoundsException. Lanes 0 and 1 add lanes 2 and 3 before those change in this
     * call, while lanes 2 and 3 add the freshly updated lanes 0 and 1.
     */
    override fun update(data: ByteArray) {
        updated = true

        state[0] = Lane(state[0].hash64 + data.getLong(0) * K0)
        state[0] = Lane(java.lang.Long.rotateRight(state[0].hash64, 29) + state[2].hash64)
        state[1] = Lane(state[1].hash64 + data.getLong(8) * K1)
        state[1] = Lane(java.lang.Long.rotateRight(state[1].hash64, 29) + state[3].hash64)
        state[2] = Lane(state[2].hash64 + data.getLong(16) * K2)
        state[2] = Lane(java.lang.Long.rotateRight(state[2].hash64, 29) + state[0].hash64)
        state[3] = Lane(state[3].hash64 + data.getLong(24) * K3)
        state[3] = Lane(java.lang.Long.rotateRight(state[3].hash64, 29) + state[1].hash64)
    }

    // Little-endian reads; doFinal masks the int and short values so they widen unsigned
    private inline fun ByteArray.getLong(offset: Int): Long =
        (this[offset].toLong() and 0xffL) or
            ((this[offset + 1].toLong() and 0xffL) shl 8) or
            ((this[offset + 2].toLong() and 0xffL) shl 16) or
            ((this[offset + 3].toLong() and 0xffL) shl 24) or
            ((this[offset + 4].toLong() and 0xffL) shl 32) or
            ((this[offset + 5].toLong() and 0xffL) shl 40) or
            ((this[offset + 6].toLong() and 0xffL) shl 48) or
            ((this[offset + 7].toLong() and 0xffL) shl 56)

    private inline fun ByteArray.getInt(offset: Int): Int =
        ((this[offset + 3].toInt() and 0xff) shl 24) or
            ((this[offset + 2].toInt() and 0xff) shl 16) or
            ((this[offset + 1].toInt() and 0xff) shl 8) or
            (this[offset].toInt() and 0xff)

    /**
     * Returns a signed Short; for example, bytes 0xFF 0xFF give -1, which doFinal() masks to
     * 65535.
     */
    private inline fun ByteArray.getShort(offset: Int): Short =
        (((this[offset + 1].toInt() and 0xff) shl 8) or (this[offset].toInt() and 0xff)).toShort()

    private inline fun ByteArray.getUnsignedByte(offset: Int): Long =
        this[offset].toLong() and 0xffL

    override fun toString() = "MetroHash128"

    private companion object {
        /**
         * The constants are Long, so multiplying a lane by one is a full 64-bit wrapping multiply,
         * even though each value fits in 32 bits.
         */
        const val K0 = 3359281633L
        const val K1 = 2252921819L
        const val K2 = 2078195771L
        const val K3 = 794325157L
    }
}
