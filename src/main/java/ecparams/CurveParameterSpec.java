/*
 * Converts the program's own curve, point and order objects into a java.security ECParameterSpec
 * with cofactor 1. createCurve builds a prime field from the field's characteristic when its
 * dimension is 1. Otherwise it builds a binary field from the reduction polynomial's exponents.
 * Coefficients a and b become BigIntegers, with no seed. createGenerator normalizes the generator
 * point and reads its affine x and y. Both helpers run inside the super call, so they must be
 * static and cannot use instance state.
 */
package ecparams;

import galois.Element;
import galois.Polynomial;
import galois.PolynomialField;
import ecmath.Curve;
import ecmath.Point;
import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class CurveParameterSpec extends ECParameterSpec {
// -------------------------- CONSTRUCTORS SECTION ---------------------------------------------------------------------------------------------------------------

    public CurveParameterSpec(Curve params, Point generator, BigInteger order) {
        // The cofactor is fixed at 1 whatever the curve.
        super(CurveParameterSpec.createCurve(params), CurveParameterSpec.createGenerator(generator), order, 1);
    }


// -------------------------- STATIC METHODS SECTION -------------------------------------------------------------------------------------------------------------

    private static EllipticCurve createCurve(Curve curveParams) {
        final ECField field;

        Element curveField = curveParams.field;

        // A dimension of 1 selects a prime field; any other value is cast to PolynomialField,
        // which fails for other Element types.
        if (curveField.getDimension() == 1) {
            field = new ECFieldFp(curveField.getCharacteristic());
        } else {
            Polynomial polynomial = ((PolynomialField) curveField).getPolynomial();
            int[] source = polynomial.exponents;
            int[] exponents;
            if (source == null) {
                exponents = null;
            } else {
                exponents = new int[source.length];
                System.arraycopy(source, 0, exponents, 0, source.length);
            }

            // Drop the first and last exponent and pass the middle ones in reverse order
            int length = exponents.length;
            int last = length - 1;
            int count = length - 2;
            // Fewer than two exponents leave no middle terms, so an exception is thrown.
            if (count < 0) {
                throw new IllegalArgumentException(new StringBuffer(1).append(" > ").append(last).toString());
            }
            int[] middle = new int[count];
            if (exponents.length - 1 < count) {
                System.arraycopy(exponents, 1, middle, 0, exponents.length - 1);
            } else {
                System.arraycopy(exponents, 1, middle, 0, count);
            }
            int[] reversed = new int[count];
            int index = 0;
            // Example: exponents {0,2,5,7,9} give middle {2,5,7} and reversed {7,5,2}. When
            // exponents are stored ascending, this yields the descending middle terms that
            // ECFieldF2m expects.
            while (--count >= 0) {
                reversed[count] = middle[index];
                index++;
            }
            int[] original = polynomial.exponents;
            // The field degree m is the last, highest exponent; 9 in the example above.
            field = new ECFieldF2m(original[original.length - 1], reversed);
        }

        // The null seed means the EllipticCurve carries no seed bytes.
        EllipticCurve curve = new EllipticCurve(field, curveParams.coefficientA.toBigInteger(), curveParams.coefficientB.toBigInteger(), null);

        return curve;
    }

    private static ECPoint createGenerator(Point generator) {
        // The affine coordinates are only valid after normalizing, so this is checked before x and
        // y are read.
        Point normalized = generator.normalize();

        if (!normalized.isNormalized()) {
            throw new IllegalStateException("point not in normal form");
        }

        BigInteger x = normalized.x.toBigInteger();
        if (!normalized.isNormalized()) {
            throw new IllegalStateException("point not in normal form");
        }

        BigInteger y = normalized.getY().toBigInteger();
        return new ECPoint(x, y);
    }
}
