package app.digest

/**
 * Base of the Merkle-Damgard digests (MD5, SHA-0, SHA-1, SM3, the four-word digest): buffers input
 * into blocks of [blockLength] bytes, hands each full block to [processBlock], and on [digest]
 * pads the message ([finish]: a 0x80 byte, zeros, then the message length in bits in
 * [lengthFieldSize] bytes, little-endian when [littleEndian] is set, else big-endian) before the
 * subclass writes its state out in [writeDigest].
 *
 * Lifecycle: [init] runs once at construction (it allocates the subclass state; by default it calls
 * [reset]); [reset] puts the state back to its starting value (by default [initState]). After every
 * [digest] the buffer is cleared and [reset] runs, so the instance can hash the next message.
 */
abstract class BlockDigest<T : BlockDigest<T>>(
    private val littleEndian: Boolean,
    private val lengthFieldSize: Int,
) {
    /** Bytes per block. */
    abstract val blockLength: Int

    /** Bytes of the result. */
    abstract val digestLength: Int

    private var buffer: ByteArray? = null
    private var bufferLength = 0
    private var messageLength = 0L

    init {
        init()
    }

    protected open fun init() {
        reset()
    }

    /** Puts the chaining state back to its starting value; buffered input is not touched. */
    open fun reset() {
        initState()
    }

    /** Writes the starting chaining values into the state. */
    protected open fun initState() {
    }

    /** Compresses one full block (data holds at least [blockLength] bytes from index 0). */
    protected abstract fun processBlock(data: ByteArray)

    /** Pads the message by [finish] and writes the [digestLength] result bytes into output. */
    protected abstract fun writeDigest(output: ByteArray)

    private fun blockBuffer(): ByteArray =
        buffer?.takeIf { it.size == blockLength } ?: ByteArray(blockLength).also { buffer = it }

    @Suppress("UNCHECKED_CAST")
    fun update(input: Byte): T {
        val block = blockBuffer()
        block[bufferLength++] = input
        messageLength++
        if (bufferLength == block.size) {
            processBlock(block)
            bufferLength = 0
        }
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun update(input: ByteArray, offset: Int = 0, length: Int = input.size - offset): T {
        for (i in offset until offset + length) update(input[i])
        return this as T
    }

    /** Pads and processes the last block(s), writes the result, then clears the input and resets. */
    fun digest(): ByteArray {
        val output = ByteArray(digestLength)
        writeDigest(output)
        bufferLength = 0
        messageLength = 0L
        reset()
        return output
    }

    fun digest(input: ByteArray): ByteArray {
        update(input)
        return digest()
    }

    /**
     * Appends the padding and the bit length of the message, processing every block this fills;
     * called by [writeDigest] before the state is read.
     */
    protected fun finish() {
        val block = blockBuffer()
        val bitLength = messageLength * 8
        var pos = bufferLength
        block[pos++] = 0x80.toByte()
        if (pos > block.size - lengthFieldSize) {
            block.fill(0, pos, block.size)
            processBlock(block)
            pos = 0
        }
        block.fill(0, pos, block.size - lengthFieldSize)
        for (i in 0 until lengthFieldSize) {
            val shift = if (littleEndian) 8 * i else 8 * (lengthFieldSize - 1 - i)
            block[block.size - lengthFieldSize + i] = if (shift < 64) (bitLength ushr shift).toByte() else 0
        }
        processBlock(block)
        bufferLength = 0
    }
}
