package screens

import agreement.loader.LoginFragment

/**
 * The overview the log-out returns to (CallbackDispatcher 18): the screen of a customer without a
 * session, where one logs in again.
 */
class OverviewFragment : LoginFragment()
