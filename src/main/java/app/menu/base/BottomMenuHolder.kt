package app.menu.base

import app.navigation2.Router

/**
 * The router of a Home tab: the tab's own events go through it, and [router] is the bottom menu's
 * (Home's) router, for the events that Home carries out.
 */
class BottomMenuHolder(val router: Router) : Router()
