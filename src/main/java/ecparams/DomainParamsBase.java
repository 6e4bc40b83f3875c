/*
 * Holds curve, generator and order as an AlgorithmParameterSpec.
 */
package ecparams;

import ecmath.Curve;
import ecmath.Point;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class DomainParamsBase implements AlgorithmParameterSpec {
// ------------------------------ FIELDS ------------------------------

    public Curve curve;
    public Point generator;
    public BigInteger order;


    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof DomainParamsBase))
            return false;

        DomainParamsBase src = (DomainParamsBase) object;

        // Order is not compared, so two specs with the same curve and generator are equal even
        // when their orders differ.
        return (curve.equalsCurve(src.curve) && generator.equalsPoint(src.generator));
    }

    @Override
    public final int hashCode() {
        // Uses only curve and generator, which keeps it consistent with equals.
        return curve.hashCode() ^ generator.hashCode();
    }
}
