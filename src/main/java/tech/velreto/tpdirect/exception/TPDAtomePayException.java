package tech.velreto.tpdirect.exception;

/**
 * Exception of Atome Pay payment.
 */
public class TPDAtomePayException extends Exception {
}
