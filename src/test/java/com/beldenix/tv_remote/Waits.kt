package com.beldenix.tv_remote

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.tv.StandinTv
import java.time.Duration

/** Idles the main looper [stepMs] at a time until [cond] holds (replies come from other threads); fails after [secs]. */
fun idleUntil(what: String, secs: Long, stepMs: Long, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + secs * 1000
    while (!cond()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (System.currentTimeMillis() > end) fail("timeout: $what\n" + StandinTv.log().joinToString("\n"))
        Thread.sleep(20)
    }
}

/** Idles the main looper 50 ms at a time for [ms] of real time (replies from other threads keep coming meanwhile). */
fun idleRealTime(ms: Long) {
    val end = System.currentTimeMillis() + ms
    do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } while (System.currentTimeMillis() < end)
}
