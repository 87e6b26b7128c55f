package app.refill

/** The view model the order jobs run for and post their events to. */
typealias RefillContext = OrderViewModel
