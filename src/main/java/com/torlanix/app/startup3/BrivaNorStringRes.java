package com.torlanix.app.startup3;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class BrivaNorStringRes {

    public static int member_setting_cellphone = R.string.member_setting_cellphone;
    public static int member_zone_account_binding_already_verified = R.string.member_zone_account_binding_already_verified;
    public static int member_zone_account_binding_set_password = R.string.member_zone_account_binding_set_password;
    public static int member_zone_account_binding_verify = R.string.member_zone_account_binding_verify;

}
