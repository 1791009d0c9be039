package app.models

/** A rating below the threshold: Home answers with the bad-rating message. */
object RatingFeedback
