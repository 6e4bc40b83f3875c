package app.startup3;

// Mipmap resource ids.
public final class MipmapIds {

    /**
     * The launcher icon's resource id. It is static but not final, like the ids in the other
     * resource classes.
     */
    public static int ic_launcher = 2131755012;

}
