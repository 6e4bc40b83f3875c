/*
 * Holds integer identifiers named for address labels, form prompts and validation messages. Other
 * code reads them as public static fields. The fields are static but not final, so their values
 * are not compile-time constants. Readers see whatever is stored at run time, and any assignment
 * changes the value for every caller.
 */
package payments.resources;

public final class AddressStringIds {
    /**
     * Values rise in declaration order through the whole class. Each label field holds its own
     * distinct identifier.
     */
    public static int stripe_address_label_address = 2131955523;

    public static int stripe_address_label_address_line2 = 2131955526;

    public static int stripe_address_label_ae_emirate = 2131955529;

    public static int stripe_address_label_au_suburb_or_city = 2131955531;

    public static int stripe_address_label_bb_jm_parish = 2131955532;

    public static int stripe_address_label_cedex = 2131955533;

    public static int stripe_address_label_department = 2131955540;

    public static int stripe_address_label_district = 2131955541;

    public static int stripe_address_label_hk_area = 2131955543;

    public static int stripe_address_label_ie_eircode = 2131955544;

    public static int stripe_address_label_ie_townland = 2131955545;

    public static int stripe_address_label_in_pin = 2131955546;

    public static int stripe_address_label_island = 2131955547;

    public static int stripe_address_label_jp_prefecture = 2131955548;

    public static int stripe_address_label_kr_do_si = 2131955549;

    public static int stripe_address_label_neighborhood = 2131955551;

    public static int stripe_address_label_oblast = 2131955552;

    public static int stripe_address_label_post_town = 2131955555;

    public static int stripe_address_label_suburb = 2131955566;

    public static int stripe_address_label_village_township = 2131955567;

    /**
     * Fields from here on are named for search, validation and field prompts rather than address
     * parts.
     */
    public static int stripe_address_search_content_description = 2131955579;

    /**
     * The two zip fields hold different identifiers, so choosing one rather than the other selects
     * a different resource.
     */
    public static int stripe_address_zip_invalid = 2131955581;

    public static int stripe_address_zip_postal_invalid = 2131955582;

    public static int stripe_billing_same_as_shipping = 2131955611;

    /**
     * stripe_blank_and_required and stripe_field_required are separate values, so each can map to
     * its own resource.
     */
    public static int stripe_blank_and_required = 2131955612;

    public static int stripe_change = 2131955623;

    public static int stripe_email = 2131955637;

    public static int stripe_email_is_invalid = 2131955638;

    public static int stripe_expiration_date_hint = 2131955641;

    public static int stripe_field_required = 2131955648;

    public static int stripe_form_label_optional = 2131955649;

    public static int stripe_incomplete_expiry_date = 2131955662;

    public static int stripe_incomplete_phone_number = 2131955663;

    /**
     * The expiry month and expiry year fields have separate identifiers, so code can refer to
     * either one independently.
     */
    public static int stripe_invalid_expiry_month = 2131955671;

    public static int stripe_invalid_expiry_year = 2131955672;
}
