/*
 * Wraps one mutable float offset so holders of a reference can update it.
 */
package app.overflow;

public final class OffsetHolder {
  
  public float offset;
  
  public OffsetHolder() {
    
  }
  
}
