/*
 * Consume categories, each carrying a lowercase name; the adapter matches row titles against
 * LOCATION's "location".
 */
package app.barcode;

public enum ConsumeType {
    TOTAL("total"), ONLINE("online"), STORE("store"), CUSTOM("custom"), LOCATION("location"), OTHER("other"), FOOTER("footer");

    private String mName;

    ConsumeType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

}
