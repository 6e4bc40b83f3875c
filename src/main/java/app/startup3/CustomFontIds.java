/*
 * Holds the integer resource id used for the custom font.
 */
package app.startup3;

public final class CustomFontIds {
    public static int custom_font = 2131296256;
}
