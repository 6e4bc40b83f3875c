/*
 * Collects bytes in an in-memory ByteArrayOutputStream: encoded keys, raw arrays and big-endian
 * ints, read back with getBytes. Only type 1 creates the stream, and create() always passes 1. The
 * stream field is typed Object and cast on each use.
 */
package facebooksdk;

import java.io.ByteArrayOutputStream;

import keys.Key;

public final class ByteWriter {

// ------------------------------ FIELDS ------------------------------

    public static ByteWriter cachedInstance;
    public Object stream;

    /**
     * Any type other than 1 leaves stream null.
     */
    public ByteWriter(int type) {
        switch (type) {
            case 1: {
                this.stream = new ByteArrayOutputStream();
            }
        }
    }

    public static ByteWriter create() {
        return new ByteWriter(1);
    }

    public final byte[] getBytes() {
        return ((ByteArrayOutputStream)this.stream).toByteArray();
    }

    public final void writeKey(Key key) {
        try {
            ((ByteArrayOutputStream)this.stream).write(key.getEncoded());
        } catch (Exception e) {
            // Wraps the checked IOException declared by OutputStream.write(byte[]) so callers need
            // no throws clause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final void writeBytes(byte[] srcBytes) {
        try {
            ((ByteArrayOutputStream)this.stream).write(srcBytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Most significant byte first: 0x01020304 is written as 01, 02, 03, 04.
     */
    public final void writeInt(int v) {
        ((ByteArrayOutputStream)this.stream).write((byte)(0xFF & (v >>> 24)));
        ((ByteArrayOutputStream)this.stream).write((byte)(0xFF & (v >>> 16)));
        ((ByteArrayOutputStream)this.stream).write((byte)(0xFF & (v >>> 8)));
        ((ByteArrayOutputStream)this.stream).write((byte)(0xFF & v));
    }
}
