package galois;

/**
 * A field which is described by a polynomial.
 */
public interface PolynomialField extends Element {
	
	/**
	 * Returns the polynomial that defines the field.
	 */
	public Polynomial getPolynomial();
	
}
