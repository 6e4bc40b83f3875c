/*
 * Holds int resource identifiers named for launch-flag options, single or combined new-task,
 * clear-top and clear-task, plus one for external routing.
 */
package app.router3;

public final class LaunchFlagIds {
  public static int routingExternal = 0x7f0a0a02;
  public static int clearTop = 0x7f0a0238;
  public static int clearTop_newTask = 0x7f0a0239;
  public static int newTask = 0x7f0a0754;
  public static int newTask_clearTask = 0x7f0a0755;
  public static int newTask_clearTop = 0x7f0a0756;
}
