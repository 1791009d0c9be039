package app.payout

/**
 * Tags "0" to "8" are set per constant, independent of declaration order; keep them unique.
 */
enum class RequestState {
    @b9.c_2("0") OK,
    @b9.c_2("1") UPDATE_APP,
    @b9.c_2("2") NOT_ENOUGH_COINS,
    @b9.c_2("3") CARD_NOT_FOUND,
    @b9.c_2("4") ERROR,
    @b9.c_2("5") FACE_ID_REQUIRED,
    @b9.c_2("6") FACE_ID_NOT_AUTH,
    @b9.c_2("7") QUARANTINED,
    @b9.c_2("8") CANCELLED
}
