package loyaltypoint2

/**
 * How a loyalty point transaction came about. The names are the occurType values the API sends;
 * TransactionNoDetail is an order transaction shown without its detail link, and
 * OthersTransaction takes any unknown type.
 */
enum class TransactionType {
    Transaction,
    TransactionNoDetail,
    CustomerService,
    SystemSchedule,
    CyteRoExchange,
    Promotion,
    OthersTransaction,
}
