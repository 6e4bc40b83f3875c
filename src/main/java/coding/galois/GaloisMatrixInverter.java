/*
 * Builds, for a polynomial of degree t over a GaloisField, the t-by-t matrix whose row i is x^(2i)
 * reduced modulo that polynomial, keeps it as Sl, and keeps its inverse as Su. Each matrix row is
 * a GaloisPolynomial whose coefficient j is the entry in column j. The constructor reduces the
 * rows by polynomial long division, copies them deeply, and runs Gauss-Jordan elimination on the
 * copies alongside an identity matrix, so Sl keeps its reduced rows. A polynomial with a zero top
 * coefficient, or a matrix with no pivot in some column, makes the constructor throw.
 */
package coding.galois;

import app.util.BrivaNorPhotoDelegate;

public final class GaloisMatrixInverter {
  
  public final GaloisField field;
  /** The polynomial every row is reduced by. */
  public final GaloisPolynomial poly;
  
  /** The inverse of the squaring matrix, built by Gauss-Jordan elimination. */
  public final GaloisPolynomial[] Su;
  /** The squaring matrix: row i holds x^(2i) reduced modulo {@link #poly}. */
  public final GaloisPolynomial[] Sl;
  
  public GaloisMatrixInverter(GaloisField f, GaloisPolynomial poly) {
    field = f;
    this.poly = poly;
    int[] polyCoefficients = poly.coefficients;
    // A zero top coefficient sets size to -1, so the array allocation below throws
    // NegativeArraySizeException; otherwise size is the degree t.
    int size = polyCoefficients.length - 1;
    if (polyCoefficients[size] == 0) {
      size = -1;
    }
    Sl = new GaloisPolynomial[size];
    // rows whose square stays below the degree of poly
    int row = 0;
    // For t = 4, rows 0 and 1 are 1 and x^2, already below degree 4, while rows 2 and 3 start as
    // x^4 and x^6; for odd t the first row of the next loop is still below degree t and the
    // division loop leaves it unchanged.
    for (; row < (Sl.length >> 1); ++row) {
      int[] coeffiencts = new int[(row << 1) + 1];
      coeffiencts[row << 1] = 1;
      Sl[row] = new GaloisPolynomial(f, coeffiencts);
    }
    // the remaining rows have to be reduced modulo poly
    for (; row < Sl.length; ++row) {
      int[] coeffiencts = new int[(row << 1) + 1];
      coeffiencts[row << 1] = 1;
      GaloisPolynomial Sl_i = new GaloisPolynomial(f, coeffiencts);
      int[] dividend = Sl_i.coefficients;
      int[] divisor = poly.coefficients;
      int divisorDegree = GaloisPolynomial.computeDegree(divisor);
      if (divisorDegree == -1) {
        throw new ArithmeticException("Division by zero");
      }
      int[] remainder = new int[dividend.length];
      int leadIndex = GaloisPolynomial.computeDegree(divisor);
      // The divisor's leading coefficient is inverted once per row and reused in every division
      // step.
      int leadInverse = f.inverse(leadIndex == -1 ? 0 : divisor[leadIndex]);
      System.arraycopy(dividend, 0, remainder, 0, dividend.length);
      // long division: cancel the leading term until the degree drops below the divisor's
      while (divisorDegree <= GaloisPolynomial.computeDegree(remainder)) {
        int remainderDegree = GaloisPolynomial.computeDegree(remainder);
        // factor is the remainder's leading coefficient times that inverse, multiplied modulo the
        // field polynomial.
        int factor = BrivaNorPhotoDelegate.modMultiply(
            remainderDegree == -1 ? 0 : remainder[remainderDegree], leadInverse, f.polynomial);
        // Remainder degree 6 and divisor degree 4 give shift 2, so the divisor's coefficients move
        // up two places to line up with the leading term.
        int shift = GaloisPolynomial.computeDegree(remainder) - divisorDegree;
        int shiftedDegree = GaloisPolynomial.computeDegree(divisor);
        int[] shifted;
        if (shiftedDegree == -1) {
          shifted = new int[1];
        } else {
          shifted = new int[shiftedDegree + shift + 1];
          System.arraycopy(divisor, 0, shifted, shift, shiftedDegree + 1);
        }
        // Each pass removes the remainder's leading term, so its degree falls until it is below
        // the divisor's and the loop ends.
        remainder = Sl_i.addCoefficients(Sl_i.scaleCoefficients(factor, shifted), remainder);
      }
      Sl[row] = new GaloisPolynomial(f, remainder);
    }
    
    // copy
    int[] sourceCoefficients = this.poly.coefficients;
    int rows = sourceCoefficients.length - 1;
    if (sourceCoefficients[rows] == 0) {
      rows = -1;
    }
    GaloisPolynomial[] Sl_tmp = new GaloisPolynomial[rows];
    // Elimination runs on these deep copies, so swaps and scaling never change the rows kept in
    // Sl.
    for (int i = rows - 1; i >= 0; --i) {
      GaloisPolynomial srcPoly = Sl[i];
      GaloisPolynomial polyCopy = new GaloisPolynomial();
      {
        polyCopy.field = srcPoly.field;
        polyCopy.degree = srcPoly.degree;
        int[] srcCoeff = srcPoly.coefficients,
            coeffCpy = new int[srcCoeff.length];
        System.arraycopy(srcCoeff, 0, coeffCpy, 0, srcCoeff.length);
        polyCopy.coefficients = coeffCpy;
      }
      Sl_tmp[i] = polyCopy;
    }
    
    // start from the identity matrix
    Su = new GaloisPolynomial[rows];
    // Row i of Su starts as x^i; every swap, scale and row addition applied to Sl_tmp is repeated
    // on Su, which turns Su into the inverse.
    for (int i = rows - 1; i >= 0; --i) {
      GaloisPolynomial Su_i = new GaloisPolynomial();
      {
        Su_i.field = f;
        Su_i.degree = i;
        Su_i.coefficients = new int[i + 1];
        Su_i.coefficients[i] = 1;
      }
      Su[i] = Su_i;
    }
    for (int i = 0; i < rows; ++i) {
      // pivoting
      if (Sl_tmp[i].coefficientAt(i) == 0) {
        // Only rows below are searched for a nonzero entry in column i, because rows above already
        // hold their pivots; the swap is made in both matrices.
        boolean found = false;
        for (int p = i + 1; p < rows; ++p) {
          if (Sl_tmp[p].coefficientAt(i) != 0) {
            GaloisPolynomial tmp;
            tmp = Sl_tmp[i];
            Sl_tmp[i] = Sl_tmp[p];
            Sl_tmp[p] = tmp;
            tmp = Su[i];
            Su[i] = Su[p];
            Su[p] = tmp;
            found = true;
            break;
          }
        }
        // No row below has a nonzero entry in this column, so no pivot can be found.
        if (!found) {
          throw new ArithmeticException(
              "Squaring matrix is not invertible.");
        }
      }
      // Scaling by theta turns the pivot row's diagonal entry into 1.
      int theta = f.inverse(Sl_tmp[i].coefficientAt(i));
      
      // normalize the pivot row
      GaloisPolynomial pivotRow = Sl_tmp[i];
      // Each scale factor is checked with isElement before it multiplies a row.
      if (!pivotRow.field.isElement(theta)) {
        throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
      }
      pivotRow.coefficients = pivotRow.scaleCoefficients(theta, pivotRow.coefficients);
      pivotRow.updateDegree();
      GaloisPolynomial inverseRow = Su[i];
      if (!inverseRow.field.isElement(theta)) {
        throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
      }
      inverseRow.coefficients = inverseRow.scaleCoefficients(theta, inverseRow.coefficients);
      inverseRow.updateDegree();
      
      // Every other row, above or below, gets theta_p times the normalized pivot row added, in
      // both matrices, to clear its entry in column i.
      for (int p = 0; p < rows; ++p) {
        if (p == i) {
          continue;
        }
        
        int theta_p = Sl_tmp[p].coefficientAt(i);
        if (theta_p == 0) {
          // nothing to do here
          continue;
        }
        // add theta_p times the pivot row to row p
        GaloisPolynomial source = Sl_tmp[i];
        GaloisField sourceField = source.field;
        if (!sourceField.isElement(theta_p)) {
          throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
        }
        GaloisPolynomial scaledRow = new GaloisPolynomial(sourceField,
            source.scaleCoefficients(theta_p, source.coefficients));
        GaloisPolynomial inverseSource = Su[i];
        GaloisField inverseField = inverseSource.field;
        if (!inverseField.isElement(theta_p)) {
          throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
        }
        GaloisPolynomial scaledInverse = new GaloisPolynomial(inverseField,
            inverseSource.scaleCoefficients(theta_p, inverseSource.coefficients));
        GaloisPolynomial target = Sl_tmp[p];
        // Only rows p of Sl_tmp and Su change here; the pivot rows stay as they were scaled above.
        target.coefficients = target.addCoefficients(target.coefficients, scaledRow.coefficients);
        target.updateDegree();
        GaloisPolynomial inverseTarget = Su[p];
        inverseTarget.coefficients = inverseTarget.addCoefficients(inverseTarget.coefficients, scaledInverse.coefficients);
        inverseTarget.updateDegree();
      }
    }
  }
  
}
