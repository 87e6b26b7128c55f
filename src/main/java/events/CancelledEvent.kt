package events

/** The user cancelled the payment. */
object CancelledEvent
