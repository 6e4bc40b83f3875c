/*
 * Encodes a field value as an OctetString of exactly ceil(fieldSize / 8) bytes, trimming or
 * left-padding the big-endian bytes of the value.
 */
package app.crypto.encoding;

import asn1.EncodableObject;
import asn1.OctetString;
import asn1.Primitive;
import app.resource.ids.FieldValue;

public final class IntegerFieldEncoder extends EncodableObject {

    public final FieldValue value;

    public IntegerFieldEncoder(FieldValue value) {
        this.value = value;
    }

    @Override
    public final Primitive toPrimitive() {
        int bytes = (value.getFieldSize() + 7) / 8;    // 7 is to round the number of bytes
        byte[] encoding = value.toBigInteger().toByteArray();

        // toByteArray can add a leading sign byte, so a 256-bit value with its top bit set gives
        // 33 bytes and only the low 32 are kept.
        if (bytes < encoding.length) {
            byte[] tmp = new byte[bytes];
            System.arraycopy(encoding, encoding.length - tmp.length, tmp, 0, bytes);
            encoding = tmp;
        } else if (bytes > encoding.length) {
            byte[] tmp = new byte[bytes];
            System.arraycopy(encoding, 0, tmp, tmp.length - encoding.length, encoding.length);
            encoding = tmp;
        }

        return new OctetString(encoding);
    }
}
