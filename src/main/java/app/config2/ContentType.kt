/*
 * Lists a fixed set of content kinds as enum constants.
 */
package app.config2

enum class ContentType {
    Album,
    Article,
    CyteRo,
    FacebookPage,
    LocationMember,
    FennoZa,
    MemberCard,
    MemberModule,
    OfficialShopUrl,
    Referee,
    Video,
}
