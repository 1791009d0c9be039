package events

import app.analytics.AnalyticsEvent
import app.analytics.events.PriorityEvent

/** The user's Adjoe balance went from nothing to something. */
object AdjoeBalanceChanged : AnalyticsEvent("adjoe_balance_changed")

/** The user's Pollfish balance went from nothing to something. */
object PollfishBalanceChanged : AnalyticsEvent("pollfish_balance_changed")

/** The user earned [value] (in money) with the earn service [service]. */
class ServiceEarning(service: String, value: Double) :
    AnalyticsEvent("service_earning", mapOf("service" to service), value)

/** The user's earned coins reached [amount], a threshold the config lists. */
class EarnedCoinsReached(amount: Long) : AnalyticsEvent("earned_coins_$amount")

/** The first user the backend sent after the first reward flag was set. */
class FirstRewardEvent : AnalyticsEvent("first_reward"), PriorityEvent
