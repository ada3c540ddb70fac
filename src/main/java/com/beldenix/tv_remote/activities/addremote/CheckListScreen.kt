package com.beldenix.tv_remote.activities.addremote

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.R

/**
 * The checklist shown once when a Wi-Fi search finds no TV: what to check before searching again.
 */
class CheckListScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_list)
        findViewById<View>(R.id.check_list_done).setOnClickListener { finish() }
    }
}
