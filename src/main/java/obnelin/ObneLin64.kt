/*
 * Computes a 64-bit digest. update() mixes 32-byte chunks into four 64-bit lanes, using the same
 * word reads and rotations as ObneLin128. doFinal() folds the lanes into the single hash value if
 * any update ran, adds the buffered tail in steps of 16, 8, 4, 2 and 1 bytes, applies two
 * xor-rotate rounds and writes hash to output. reset() sets hash and all four lanes to one value
 * derived from the seed, and must precede reuse because doFinal() overwrites both hash and the
 * lanes.
 */
package obnelin

import digest.AbstractDigest
import lane.Lane
import mixing.MixUtils
import app.util.ByteUtils

@Suppress("NOTHING_TO_INLINE")
class ObneLin64 : AbstractDigest<ObneLin64>() {

    override val blockSize get() = 8
    override val stateSize get() = 32

    /**
     * Set by update(); without it doFinal() skips the lane fold and hashes only the tail.
     */
    private var updated = false

    private val seed = 0L

    // Value that reset() computes for a zero seed
    private var hash = 5961697176435608501L
    /**
     * Relies on hash being initialized first: Kotlin runs property initializers in declaration
     * order, so moving this above hash would fill the lanes with 0.
     */
    private val state = Array(4) { Lane(hash) }

    /**
     * Leaves the buffer untouched; doFinal() reads bufferLength bytes of it.
     */
    override fun clearBuffer() {}

    override fun doFinal(output: ByteArray) = buffer.run {
        // Lanes 2 and 3 are mixed first and then feed into lanes 0 and 1; only lanes 0 and 1 reach
        // hash directly, through their xor.
        if (updated) {
            state[2] = Lane(state[2].hash64 xor MixUtils.mix((state[0].hash64 + state[3].hash64) * K0, state[1].hash64, 37, K1))
            state[3] = Lane(state[3].hash64 xor MixUtils.mix((state[1].hash64 + state[2].hash64) * K1, state[0].hash64, 37, K0))
            state[0] = Lane((java.lang.Long.rotateRight((state[2].hash64 + state[0].hash64) * K0 + state[3].hash64, 37) * K1) xor state[0].hash64)
            state[1] = Lane(state[1].hash64 xor MixUtils.mix((state[3].hash64 + state[1].hash64) * K1, state[2].hash64, 37, K0))
            hash += (state[0].hash64 xor state[1].hash64)
        }

        var index = 0
        // Both words start from the same hash value; v3 depends on v2 and so on both words, and
        // only v3 is added to hash.
        if (bufferLength >= 16) {
            val v0 = java.lang.Long.rotateRight(hash + getLong(0) * K2, 29) * K3
            val v1 = java.lang.Long.rotateRight(hash + getLong(8) * K2, 29) * K3
            val v2 = v0 xor (java.lang.Long.rotateRight(v0 * K0, 21) + v1)
            val v3 = v1 xor (java.lang.Long.rotateRight(v1 * K3, 21) + v2)
            hash += v3
            index += 16
        }

        // As in the 128-bit tail, at most 31 bytes are read. For bufferLength 8, only this step
        // runs, and the narrower steps find no bytes left.
        if (bufferLength - index >= 8) {
            hash += getLong(index) * K3
            index += 8
            hash = (java.lang.Long.rotateRight(hash, 55) * K1) xor hash
        }

        if (bufferLength - index >= 4) {
            // The 4-byte word is widened unsigned before the multiply by K3.
            hash += (getInt(index).toLong() and 0xffffffffL) * K3
            index += 4
            hash = (java.lang.Long.rotateRight(hash, 26) * K1) xor hash
        }

        if (bufferLength - index >= 2) {
            // The Short from getShort is signed, so bytes 0xFF 0xFF would add -1 times K3 without
            // the mask; masked, they add 65535 times K3.
            hash += (getShort(index).toLong() and 0xffffL) * K3
            index += 2
            hash = (java.lang.Long.rotateRight(hash, 48) * K1) xor hash
        }

        if (bufferLength - index >= 1) {
            hash += getUnsignedByte(index) * K3
            hash = (java.lang.Long.rotateRight(hash, 37) * K1) xor hash
        }

        // Two final xor-rotate steps spread high and low bits before the result is written, with
        // the multiply wrapping modulo 2^64.
        hash = (hash xor java.lang.Long.rotateRight(hash, 28)) * K0
        hash = hash xor java.lang.Long.rotateRight(hash, 29)

        // output must have room for 8 bytes from offset 0.
        ByteUtils.writeLongBigEndian(output, 0, hash)
    }

    /**
     * Resets the lanes, hash and updated.
     */
    override fun reset() {
        updated = false
        // With the fixed zero seed this is K2 * K0, and all four lanes below copy the same value.
        hash = ((seed + K2) * K0)
        state[0] = Lane(hash)
        state[1] = Lane(hash)
        state[2] = Lane(hash)
        state[3] = Lane(hash)
    }

    /**
     * Needs at least 32 bytes of data; lanes 0 and 1 add lanes 2 and 3 before those are updated,
     * and lanes 2 and 3 add the new lanes 0 and 1.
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

    private inline fun ByteArray.getShort(offset: Int): Short =
        (((this[offset + 1].toInt() and 0xff) shl 8) or (this[offset].toInt() and 0xff)).toShort()

    private inline fun ByteArray.getUnsignedByte(offset: Int): Long =
        this[offset].toLong() and 0xffL

    override fun toString() = "ObneLin64"

    private companion object {
        /**
         * Kept as Long so products with lanes wrap over all 64 bits.
         */
        const val K0 = 3603962101L
        const val K1 = 2729050939L
        const val K2 = 1654206401L
        const val K3 = 817650473L
    }
}
