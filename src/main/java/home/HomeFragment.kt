package home

import app.phone.MyNumbersFragment

/**
 * The home screen (start-up result 3, a saved session): the customer's numbers, with the settings
 * and the adding of a number in its menu.
 */
class HomeFragment : MyNumbersFragment()
