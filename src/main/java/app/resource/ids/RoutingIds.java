/*
 * Holds a single public static int ID, reassignable since it is not final.
 */
package app.resource.ids;

public final class RoutingIds {
  public static int routing_base = 2132213766;
}
