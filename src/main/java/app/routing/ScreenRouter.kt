/*
 * Declares a Router subtype with no members or overrides of its own.
 */
package app.routing

import app.navigation2.Router

class ScreenRouter : Router()
