/*
 * Names four time units, from days down to seconds.
 */
package countdown2;

public enum
TimerUnit
{
    Day,
    Hour,
    Minute,
    Second,
}
