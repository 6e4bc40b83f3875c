package css;

/**
 * States of the CSS parser.
 */
public enum
ParserState
{
    INSIDE_SELECTOR,
    INSIDE_COMMENT,
    INSIDE_PROPERTY_NAME,
    INSIDE_VALUE,
    /**
     * A value inside round brackets has its own state.
     */
    INSIDE_VALUE_ROUND_BRACKET,
    ;
}
