/*
 * Prefills a name field with the brand name from the intent. On save it builds a Task row and
 * inserts it off the main thread before closing. Cancel closes without saving.
 */
package com.beldenix.tv_remote.activities.addremote

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves the remote just connected ("brand_name", "tv_type" IR or WIFI) to the recent remotes under
 * the name the user gives it; the saved name is the brand_name the remote reopens with.
 */
class AddToRecentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_to_recent)
        val brandName = intent.getStringExtra("brand_name")
        val tvType = intent.getStringExtra("tv_type")
        val nameInput = findViewById<EditText>(R.id.recent_name)
        nameInput.setText(brandName)
        findViewById<View>(R.id.recent_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.recent_save).setOnClickListener {
            val displayName = nameInput.text.toString().trim()
            // The name is trimmed first, so a name of only spaces is refused too.
            if (displayName.isEmpty()) {
                Toast.makeText(this, R.string.please_enter_remote_name, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val task = Task()
            // name keeps the brand even when the user renames the remote; only display_name takes
            // the typed text.
            task.name = brandName
            task.display_name = displayName
            task.remote_type = tvType
            // Any tv_type other than exactly "IR", null included, gets the Wi-Fi icon; icon_color
            // is left null.
            task.remote_icon = if (tvType == "IR") R.drawable.ic_tvremo else R.drawable.wific
            lifecycleScope.launch {
                // The insert runs on the IO dispatcher, and finish() waits for it on the main
                // thread. lifecycleScope drops the job if the activity is destroyed first.
                withContext(Dispatchers.IO) {
                    DatabaseClient.getInstance(applicationContext).appDatabase.taskDao().insert(task)
                }
                finish()
            }
        }
    }
}
