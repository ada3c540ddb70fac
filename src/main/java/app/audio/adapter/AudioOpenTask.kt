package app.audio.adapter

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import app.helpers.ThrottledClickListener
import java.io.File

class AudioOpenTask(private val adapter: AudioListAdapter, private val position: Int) :
    ThrottledClickListener() {

    override fun onThrottledClick() {
        val path = adapter.audios[position].path
        val context = adapter.context
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val file = File(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("checkaudio", "if")
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared with that authority whose paths cover the file, or getUriForFile throws
                // and the catch below logs it.
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    file
                )
                intent.setDataAndType(uri, "audio/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
            } else {
                Log.d("checkaudio", "else")
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    file
                )
                Log.d("checkaudio", uri.toString())
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "audio/*")
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("checkaudio", e.message!!)
        }
    }
}
