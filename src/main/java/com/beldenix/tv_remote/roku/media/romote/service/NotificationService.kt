package com.beldenix.tv_remote.roku.media.romote.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The Roku screen binds this service while it is open; the binder hands out the service.
 */
class NotificationService : Service() {
    inner class LocalBinder : Binder() {
        val service: NotificationService get() = this@NotificationService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = binder
}
