package ui

/**
 * The wallet check of the payout screen: [a] tells whether a wallet matches the config's
 * wallet_pattern as a whole.
 */
class f_2(pattern: String) {
    private val regex = Regex(pattern)

    fun a(wallet: String): Boolean = regex.matches(wallet)
}
