/*
 * Holds one int resource identifier, routing_router, in a mutable static field.
 */
package app.router3;

public final class RouterIds {
  public static int routing_router = 0x7f170009;
}
