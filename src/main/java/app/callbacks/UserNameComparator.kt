/*
 * Orders TV devices only by the first character of their name, upper-cased in the default locale,
 * so "apple" and "Alpha" compare as equal.
 */
package app.callbacks

import app.ui.listeners.TvDevice

class UserNameComparator : Comparator<TvDevice> {
    override fun compare(user1: TvDevice, user2: TvDevice): Int {
        // A null or empty name throws here.
        val str1 = user1.name!![0].toString();
        val str2 = user2.name!![0].toString();

        return str1.uppercase(java.util.Locale.getDefault()).compareTo(str2.uppercase(java.util.Locale.getDefault()));

    }
}
