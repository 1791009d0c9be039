/*
 * A Router subclass that adds nothing and can only be constructed inside this module.
 */
package referral

import app.navigation2.Router

class ReferralContainer
internal constructor() : Router()
