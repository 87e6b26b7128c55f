package app.loader

import androidx.fragment.app.Fragment

/** The fragment's string argument of the key, or null. */
fun Fragment.stringArgument(key: String): String? = arguments?.getString(key)
