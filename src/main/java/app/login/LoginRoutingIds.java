/*
 * Holds one routing id as a fixed literal rather than an R reference.
 */
package app.login;

public final class LoginRoutingIds {
    public static int routing_login = 2132213768;
}
