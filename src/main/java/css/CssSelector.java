package css;

public final class
CssSelector
{
    public final String name;

    public
    CssSelector(String name) {this.name = name;}

    @Override
    public final boolean
    equals(Object $)
    {
        if ($ instanceof CssSelector) {
            CssSelector cs = (CssSelector)$;
            // Compares names ignoring case; the hash ignores case too, so hashed collections
            // treat selectors that differ only in case as the same entry.
            return cs.name.equalsIgnoreCase(this.name);
        }
        return false;
    }

    @Override
    public final int
    hashCode()
    {
        int h = 0;
        for (int i = 0; i < this.name.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.name.charAt(i)));
        }
        return h;
    }

    @Override
    public final String
    toString()
    {return this.name;}
}
