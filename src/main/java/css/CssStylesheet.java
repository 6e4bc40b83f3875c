/*
 * Holds one CSS rule, its selectors plus its declarations, and prints it as a block.
 */
package css;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class
CssStylesheet
{
    public final List<CssSelector>          selectors       = new ArrayList<CssSelector>();
    public final ArrayList<CssDeclaration>  declarations    = new ArrayList<CssDeclaration>();

    @Override
    public final String
    toString()
    {
        StringBuilder $ = new StringBuilder();

        // Selectors
        {
            // Joins selector names with ", ", so selectors a and b give "a, b {". With no
            // selectors, the line is just " {".
            StringBuilder sb = new StringBuilder();
            for (Iterator<CssSelector> it = selectors.iterator(); it.hasNext();) {
                sb.append(it.next().name);
                if (it.hasNext()) 
                    sb.append(", ");
            }
            $.append(sb.toString() + " {\n");
        }

        // Declarations
        {
            // Each declaration goes on its own tab-indented line, in its toString form, followed
            // by a semicolon.
            for (Iterator<CssDeclaration> it = declarations.iterator(); it.hasNext();)
                $.append("\t" + it.next() + ";\n");
            $.append("}\n");
        }

        return $.toString();
    }
}
