/*
 * Holds three static int values referenced by name. They are not final, so any code can reassign
 * them.
 */
package app.startup3;

public final class ResourceIds {

    public static int bg_sidebar_card = 2131886081;
    public static int theme_json = 2131886085;
    public static int theme_json_old = 2131886086;

}
