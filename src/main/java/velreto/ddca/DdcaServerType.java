/*
 * Two service targets; saveCredentials stores Production as true, and getServerType reads a
 * missing flag as Sandbox.
 */
package velreto.ddca;

public enum DdcaServerType {
  Sandbox,
  Production
}
