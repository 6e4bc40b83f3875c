package tech.velreto.tpdirect.exception;

/**
 * All exception of TalsaRo Pay is belong to {@code TPDTalsaRoException}
 */
public class TPDTalsaRoException extends Exception {
}
