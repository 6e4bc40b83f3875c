/*
 * Holds one public, non-final static int ID, read at run time.
 */
package app.resource.ids;

public final class InfoRes {
  public static int info = 2131886084;
}
