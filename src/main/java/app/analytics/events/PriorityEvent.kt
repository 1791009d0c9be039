package app.analytics.events

/** An event forwarded to the attribution tracker whatever the config lists. */
interface PriorityEvent
