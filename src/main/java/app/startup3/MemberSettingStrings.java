package app.startup3;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class MemberSettingStrings {

    public static int member_setting_verify_phone_before_get_location_member_info_message = R.string.member_setting_verify_phone_before_get_location_member_info_message;
    public static int member_setting_verify_phone_before_get_location_member_info_title = R.string.member_setting_verify_phone_before_get_location_member_info_title;

}
