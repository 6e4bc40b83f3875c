/*
 * Holds a quota record of four nullable values: timestamp, amount left, period and maximum.
 * isIncomplete is true while any one of them is still null.
 */
package net.syvolor;

public final class QuotaInfo {

    public Long quotaTimestamp = null;
    public Integer quotaLeft = null;
    public Integer quotaPeriod = null;
    public Integer quotaMax = null;

    public boolean isIncomplete() {
        return quotaTimestamp == null || quotaLeft == null || quotaPeriod == null || quotaMax == null;
    }

    @Override
    public String toString() {
        return "QuotaInfo{" +
                "quotaTimestamp=" + quotaTimestamp +
                ", quotaLeft=" + quotaLeft +
                ", quotaPeriod=" + quotaPeriod +
                ", quotaMax=" + quotaMax +
                '}';
    }
}
