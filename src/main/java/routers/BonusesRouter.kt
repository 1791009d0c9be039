package routers

import app.navigation2.Router

/** The bonus-cards screen's router: its view model emits Back through it. */
class BonusesRouter : Router()
