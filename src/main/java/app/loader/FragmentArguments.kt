package app.loader

import androidx.fragment.app.Fragment

/** The fragment's string argument of the key, or null (FragmentArgs.getString). */
fun Fragment.stringArgument(key: String): String? = FragmentArgs.getString(this, key)
