/*
 * Finds the empty-state views and the recycler, gives the recycler a vertical linear layout, and
 * wires the back button, the empty icon and the add button to their listeners. Each resume
 * launches getTasks with this screen, and the adapter calls removeTitle when its list runs out.
 */
package com.beldenix.tv_remote

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActivityClickListener
import app.callbacks.ScreenClickListener
import app.callbacks.ScreenNavClickListener
import app.callbacks.getTasks
import com.beldenix.tv_remote.RoomDb.RecentIRListAdapter
import kotlinx.coroutines.launch

/**
 * "My remotes": the saved remotes (IR and Wi-Fi), reopened or deleted from their rows. The list is
 * read again on every resume.
 */
class MyRemoteScreen : AppCompatActivity(), RecentIRListAdapter.RemoveTitle {
    var emptyLayout: View? = null
    var emptyIcon: View? = null
    var taskRecycler: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_remote)
        emptyLayout = findViewById(R.id.empty_layout)
        emptyIcon = findViewById(R.id.add_remote_icon)
        taskRecycler = findViewById(R.id.task_recycler)
        // A LinearLayoutManager lays rows out vertically by default.
        taskRecycler?.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.my_remote_back).setOnClickListener(ScreenClickListener(this, 0))
        emptyIcon?.setOnClickListener(ScreenNavClickListener(this, 0))
        findViewById<View>(R.id.add_remote_button).setOnClickListener(ActivityClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope cancels this coroutine when the screen is destroyed.
        lifecycleScope.launch { getTasks(this@MyRemoteScreen) }
    }

    // The last row was deleted: show the empty state.
    override fun removeTitle() {
        emptyLayout?.visibility = View.VISIBLE
        emptyIcon?.visibility = View.GONE
    }
}
