package providers

import app.navigation2.Router

/** The payout cards screen's router: the routes to applying bonuses and to submitting. */
class PayoutCardsRouter : Router()
