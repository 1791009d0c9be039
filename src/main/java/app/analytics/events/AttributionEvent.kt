package app.analytics.events

/** An attribution event, always forwarded to the attribution tracker. */
interface AttributionEvent
