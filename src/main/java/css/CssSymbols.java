/*
 * Gathers the punctuation of CSS syntax as boxed Character constants.
 */
package css;

/**
 * 包含 CSS 相關的符號。
 */
public final class
CssSymbols
{
    public static final Character STAR          = '*';
    public static final Character SLASH         = '/';
    public static final Character COMMA         = ',';
    public static final Character LEFT_BRACE    = '{';
    public static final Character RIGHT_BRACE   = '}';
    /**
     * CssDeclaration.toString puts this between a property name and its value.
     */
    public static final Character COLON         = ':';
    public static final Character SEMICOLON     = ';';
    public static final Character LEFT_PAREN    = '(';
    public static final Character RIGHT_PAREN   = ')';
}
