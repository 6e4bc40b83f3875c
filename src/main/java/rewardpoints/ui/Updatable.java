/*
 * Declares one method, update, with no arguments and no return value.
 */
package rewardpoints.ui;

public interface
Updatable
{void update();}
