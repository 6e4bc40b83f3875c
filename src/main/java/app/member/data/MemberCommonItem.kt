package app.member.data

/**
 * A plain member-zone row (title, icon-font glyph, subtitle, tag) that opens something on click.
 */
interface MemberCommonItem
