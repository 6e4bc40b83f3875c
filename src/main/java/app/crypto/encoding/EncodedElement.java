/*
 * Holds a curve and an OctetString built from the given bytes, and toPrimitive returns that
 * OctetString as is; nothing here sets publicKey.
 */
package app.crypto.encoding;

import asn1.EncodableObject;
import asn1.OctetString;
import asn1.Primitive;
import app.resource.ids.AbstractECPoint;
import app.resource.ids.Curve;

public final class EncodedElement extends EncodableObject {

    public final OctetString encoding;
    public final Curve curve;
    public AbstractECPoint publicKey;

    public EncodedElement(Curve curve, byte[] bytes) {
        this.curve = curve;

        // The copy keeps later writes to the caller's array out of the encoding, and null input
        // reaches OctetString as null.
        byte[] byteClone = null;
        if (bytes != null) {
            byteClone = new byte[bytes.length];
            System.arraycopy(bytes, 0, byteClone, 0, bytes.length);
        }

        this.encoding = new OctetString(byteClone);
    }

    @Override
    public final Primitive toPrimitive() {
        return this.encoding;
    }
}
