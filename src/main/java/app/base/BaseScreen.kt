package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the screens that the shared click listeners and runnables are handed.
 */
open class BaseScreen : AppCompatActivity()
