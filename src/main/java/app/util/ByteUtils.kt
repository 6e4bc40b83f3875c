/*
 * Converts between 32- and 64-bit integers and raw bytes in a caller-supplied array, and swaps
 * byte order within a value. Reads are big-endian only, while writes come in both orders. Each
 * method touches only the fixed window starting at offset and throws
 * ArrayIndexOutOfBoundsException if that window runs past the array end.
 */
package app.util

object ByteUtils {
    
    @JvmStatic
    fun readIntBigEndian(offset: Int, buf: ByteArray): Int {
        // Masking each byte with 255 drops the sign extension of negative bytes before shifting,
        // so bytes 0x12 0x34 0x56 0x78 give 0x12345678.
        return buf[offset].toInt() and 255 shl 24 or
                (buf[offset + 1].toInt() and 255 shl 16) or
                (buf[offset + 2].toInt() and 255 shl 8) or
                (buf[offset + 3].toInt() and 255)
    }
    
    @JvmStatic
    fun readLongBigEndian(offset: Int, buf: ByteArray): Long {
        return buf[offset].toLong() and 255 shl 56 or
                (buf[offset + 1].toLong() and 255 shl 48) or
                (buf[offset + 2].toLong() and 255 shl 40) or
                (buf[offset + 3].toLong() and 255 shl 32) or
                (buf[offset + 4].toLong() and 255 shl 24) or
                (buf[offset + 5].toLong() and 255 shl 16) or
                (buf[offset + 6].toLong() and 255 shl 8) or
                (buf[offset + 7].toLong() and 255)
    }
    
    @JvmStatic
    fun writeIntBigEndian(value:Int, offset: Int, buf: ByteArray) {
        // toByte keeps only the low 8 bits of each shifted value, so the most significant byte
        // lands at offset.
        buf[offset] = (value ushr 24).toByte()
        buf[offset + 1] = (value ushr 16).toByte()
        buf[offset + 2] = (value ushr 8).toByte()
        buf[offset + 3] = value.toByte()
    }
    
    @JvmStatic
    fun writeLongBigEndian(buf: ByteArray, offset: Int, l: Long) {
        buf[offset] = (l ushr 56).toByte()
        buf[offset + 1] = (l ushr 48).toByte()
        buf[offset + 2] = (l ushr 40).toByte()
        buf[offset + 3] = (l ushr 32).toByte()
        buf[offset + 4] = (l ushr 24).toByte()
        buf[offset + 5] = (l ushr 16).toByte()
        buf[offset + 6] = (l ushr 8).toByte()
        buf[offset + 7] = l.toByte()
    }
    
    @JvmStatic
    fun writeIntLittleEndian(value: Int, offset: Int, buf: ByteArray) {
        buf[offset] = value.toByte()
        buf[offset + 1] = (value ushr 8).toByte()
        buf[offset + 2] = (value ushr 16).toByte()
        buf[offset + 3] = (value ushr 24).toByte()
    }
    
    @JvmStatic
    fun writeLongLittleEndian(dst: ByteArray, offset: Int, l: Long) {
        // The low 32 bits go to offset and the high 32 bits to offset + 4, so 0x0102030405060708
        // becomes bytes 08 07 06 05 04 03 02 01.
        writeIntLittleEndian(l.toInt(), offset, dst)
        writeIntLittleEndian((l ushr 32).toInt(), offset + 4, dst)
    }
    
    @JvmStatic
    fun reverseLongBytes(l:Long): Long {
        // Each term moves one byte to its mirrored position, so 0x0102030405060708 returns
        // 0x0807060504030201.
        return (l ushr 56) and 255L or
                (l shl 56 and 72057594037927935L.inv()) or
                (l shl 40 and 71776119061217280L) or
                (l shl 24 and 280375465082880L) or
                (l shl 8 and 1095216660480L) or
                (l ushr 8 and 4278190080L) or
                (l ushr 24 and 16711680L) or
                (l ushr 40 and 65280L)
    }
    
    @JvmStatic
    fun reverseIntBytes(i: Int): Int {
        // The same swap for 32 bits: 0x11223344 returns 0x44332211.
        return (i ushr 24 and 255) or
                (i shl 24 and 16777215.inv()) or
                (i shl 8 and 16711680) or
                (i ushr 8 and 65280)
    }
}
