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
            // Compares names ignoring case; the hash is case-sensitive, so hashed collections may
            // keep selectors that differ only in case as separate entries.
            return cs.name.equalsIgnoreCase(this.name);
        }
        return false;
    }

    @Override
    public final int
    hashCode()
    {return this.name.hashCode();}

    @Override
    public final String
    toString()
    {return this.name;}
}
