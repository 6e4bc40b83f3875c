package countdown2;

public enum
TimeUnit2
{
    /**
     * Units run from largest to smallest, so ordinal order follows that.
     */
    Day,
    Hour,
    Minute,
    Second,
}
