package app.base;

/**
 * Resource ids (id) read from the generated R of this package.
 */
public final class BaseIds {

    public static int passwd_length_rule = R.id.passwd_length_rule;
    public static int passwd_rules_description = R.id.passwd_rules_description;

}
