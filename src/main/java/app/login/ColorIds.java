package app.login;

public final class ColorIds {
    /**
     * Facebook login button color
     */
    public static int bg_facebook_login_btn_color = R.color.bg_facebook_login_btn_color;

    /**
     * Facebook login btn normal color
     */
    public static int facebook_btn_normal = R.color.facebook_btn_normal;

    /**
     * Facebook login btn pressed color
     */
    public static int facebook_btn_pressed = R.color.facebook_btn_pressed;

    /**
     * Login button color - Disable status
     */
    public static int login_btn_disable = R.color.login_btn_disable;
}
