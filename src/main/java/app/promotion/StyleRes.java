/*
 * Style resource ids kept as public static ints that are not final, each a literal; the three
 * PromoteActivityDetailTitle variants hold distinct values, 2132017602, 2132017603 and 2132017604.
 */
package app.promotion;

/**
 * Style resource ids.
 */
public final class StyleRes {
    public static int NonAllCapsText = 2132017577;

    public static int PromoteActivityDetailTitle = 2132017602;
    public static int PromoteActivityDetailTitle_Description = 2132017603;
    public static int PromoteActivityDetailTitle_Description_Red = 2132017604;
    public static int PromoteActivityTitleDetailTitle = 2132017605;

    public static int CornerImage = 2132017455;
}
