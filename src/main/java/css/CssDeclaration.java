/*
 * Holds one CSS property name and value, compared ignoring case and printed as "name: value".
 */
package css;

public final class
CssDeclaration
{
    public String name;
    public String value;

    @Override
    public final boolean
    equals(Object $)
    {
        if ($ instanceof CssDeclaration) {
            CssDeclaration d = (CssDeclaration)$;
            // The compared object's name and value must be non-null, or equalsIgnoreCase is called
            // on null and throws.
            return  d.name.equalsIgnoreCase(this.name)&&
                    d.value.equalsIgnoreCase(this.value);
        } else
            return false;
    }

    @Override
    public final int
    hashCode()
    {return this.toString().hashCode();}

    @Override
    public final String
    toString()
    {
        StringBuilder $ = new StringBuilder();
        $   .append(this.name)
            .append(CssSymbols.COLON)
            .append(' ')
            .append(this.value);

        return $.toString();
    }
}
