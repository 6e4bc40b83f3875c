/*
 * Checked exception type adding no fields, messages or constructors beyond the default.
 */
package tech.velreto.tpdirect.exception;

public class TPDCustomException extends Exception {
}
