/*
 * Exposes Boolean.TRUE as a static field and holds no other state.
 */
package app.resources2;

/**
 * @see java.lang.Boolean
 */
public final class BooleanConstants {
  
  public static final Boolean TRUE = Boolean.TRUE;
  
}
