/*
 * Holds a ResourceProvider inside a Router subclass, exposing it as item.
 */
package app.referral.data

import app.navigation2.Router
import app.session.ResourceProvider

class ReferralItemHolder(val item: ResourceProvider) : Router()
