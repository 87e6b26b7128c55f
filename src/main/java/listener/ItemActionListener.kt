package listener

/** The action a list row runs when it is tapped. */
typealias ItemActionListener = () -> Unit
