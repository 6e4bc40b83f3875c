/*
 * Builds the ASN.1 parameters of a characteristic-two field. The constructor packs m, a basis
 * identifier and the k values into one sequence, and toPrimitive pairs that sequence with the
 * inherited field-type constant in an outer sequence.
 */
package app.crypto.encoding;

import asn1.ElementVector;
import asn1.EncodableObject;
import asn1.IntegerElement;
import asn1.ObjectIdentifier;
import asn1.Primitive;
import asn1.Sequence;

/**
 * Field type of a curve together with its m and k values.
 */
public final class CurveParameters extends EncodableObject implements BrandListFragmentOptions {

    public ObjectIdentifier curveType;
    public Primitive parameters;

    public CurveParameters(int m, int k1, int k2, int k3) {
        curveType = CHARACTERISTIC_TWO_FIELD;
        ElementVector v = new ElementVector();

        v.add(new IntegerElement(m));
        // A k2 of 0 selects the trinomial form with k1 alone, so (233, 74, 0, 0) gives [233,
        // trinomial, 74]; a nonzero k3 here throws.
        if (k2 == 0) {
            if (k3 != 0) {
                throw new IllegalArgumentException("inconsistent k values");
            }

            v.add(TRINOMIAL_BASIS);
            v.add(new IntegerElement(k1));
        } else {
            // Pentanomial k values must rise strictly: (163, 3, 6, 7) yields [163, pentanomial,
            // [3, 6, 7]], while (163, 7, 6, 3) throws.
            if (k2 <= k1 || k3 <= k2) {
                throw new IllegalArgumentException("inconsistent k values");
            }

            v.add(PENTANOMIAL_BASIS);

            // sequence for other 3 terms
            ElementVector v2 = new ElementVector();

            v2.add(new IntegerElement(k1));
            v2.add(new IntegerElement(k2));
            v2.add(new IntegerElement(k3));

            v.add(new Sequence(v2));
        }

        this.parameters = new Sequence(v);
    }

    @Override
    public final Primitive toPrimitive() {
        ElementVector v = new ElementVector();

        v.add(this.curveType);
        v.add(this.parameters);

        return new Sequence(v);
    }

    /**
     * Leaves both fields null, so they must be assigned before toPrimitive is called.
     */
    public CurveParameters() {

    }
}
