package member;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class MemberStringRes {

    public static int brivanor_hello_welcom = R.string.brivanor_hello_welcom;
    public static int member_card_yearly_accumulative_consumption = R.string.member_card_yearly_accumulative_consumption;

}
