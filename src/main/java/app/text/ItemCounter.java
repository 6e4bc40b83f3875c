/*
 * Declares two counts an implementer reports: items and sections.
 */
package app.text;

public interface ItemCounter {

    public int getCount();

    public int getSectionCount();
}
