package com.beldenix.tv_remote

import android.app.Activity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screen [from] started, checked to be a [T] and built from the intent it was given. */
inline fun <reified T : Activity> open(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
