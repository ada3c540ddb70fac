package com.beldenix.tv_remote.lanvotec

// The object that handles the image switching logic
class SlideshowRunnable(val screen: CastPlayerScreen) : Runnable {

    /**
     * Each run reschedules itself only while isHandlerRunning is set. Clearing the flag lets the
     * pending run finish without posting another.
     */
    override fun run() {
        if (screen.isHandlerRunning) {
            screen.showNextImage()
            // Schedule the next execution
            screen.mainThreadHandler.postDelayed(this, screen.imageSwitchIntervalMillis)
        }
    }

}
