/*
 * Lets the user add an IPTV source in one of three ways: pick an M3U file, enter a playlist URL,
 * or play a single stream link, each offered through its own dialog. A picked file goes from
 * filePickerLauncher to handleSelectedFile and parseM3UContent, and the result waits in
 * selectedFileData until the file dialog's save button stores it with saveTask and opens
 * ChannelListScreen. A URL import fetches and parses the text on the IO dispatcher, then saves and
 * opens the list on the main thread. Each dialog is kept in a field so repeated clicks don't stack
 * copies and a back press closes the dialog before the activity, while onResume reapplies the
 * saved language.
 */
package com.beldenix.tv_remote.iptv

import databinding.SelectIptvAddOptionBinding
import app.helpers.refresh
import app.iptv.ui.IptvClickListener
import app.helpers.ThemePrefs
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.RoomDb.DatabaseClient
import com.beldenix.tv_remote.RoomDb.IptvTask
import com.beldenix.tv_remote.RoomDb.IptvTaskDao
import com.beldenix.tv_remote.iptv.apiModels.IPTVChannelModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVMatchedChannelModel
import com.beldenix.tv_remote.iptv.apiModels.IPTVStreamModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class SelectIptvAddOptionScreen : AppCompatActivity() {

    /**
     * Static click handlers that take the screen as an argument and forward to its dialog methods;
     * onPickFileClick calls refresh() before opening the system picker.
     */
    companion object {
        @JvmStatic
        fun onSelectFileOptionClick(screen: SelectIptvAddOptionScreen, view: View?) = screen.ShowSelectFileDialog()

        @JvmStatic
        fun onUrlOptionClick(screen: SelectIptvAddOptionScreen, view: View?) = screen.ShowSelectedUrlDialog()

        @JvmStatic
        fun onPickFileClick(screen: SelectIptvAddOptionScreen, view: View?) {
            refresh()
            screen.openFilePicker()
        }

        @JvmStatic
        fun onSingleLinkOptionClick(screen: SelectIptvAddOptionScreen, view: View?) = screen.ShowSingleLinkDialog()

        @JvmStatic
        fun onSingleLinkPlayClick(sourceUrlInput: EditText, screen: SelectIptvAddOptionScreen, view: View?) {
            // Only emptiness is checked, so a lone space passes and is sent to PlayChannelScreen
            // as the "PATH" extra; the dismiss relies on singleLinkDialog having been created by
            // ShowSingleLinkDialog.
            if (sourceUrlInput.text.length > 0) {
                screen.startActivity(
                    Intent(screen, PlayChannelScreen::class.java)
                        .putExtra("PATH", sourceUrlInput.text.toString())
                )
                screen.singleLinkDialog!!.dismiss()
            } else {
                Toast.makeText(
                    screen,
                    screen.resources.getString(R.string.validation_err),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private var binding: SelectIptvAddOptionBinding? = null

    /**
     * Stays null until a file is parsed, and the save button treats null as "no file picked"; a
     * file with no matching entries gives an empty, non-null list, which still passes that check.
     */
    var selectedFileData: List<IPTVMatchedChannelModel>? = null
    /**
     * The three dialogs are rebuilt each time they are shown; the fields let the show methods
     * ignore repeat clicks and let onBackPressed dismiss whichever one is open.
     */
    private var selectUrlDialog: Dialog? = null
    private var selectFileDialog: Dialog? = null
    /**
     * Label inside the current file dialog that handleSelectedFile fills with the picked file
     * name; it is null until that dialog has been shown once.
     */
    private var uploadFileTxt: TextView? = null
    private var singleLinkDialog: Dialog? = null
    private lateinit var myPrefHelper: ThemePrefs
    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>


    /**
     * Reads DISPLAY_NAME from the first row of the provider's cursor and returns "" when the query
     * returns null, has no rows or lacks the column; use closes the cursor on every path.
     */
    private fun getFileName(uri: Uri): String {
        var result = ""
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1) {
                    result = it.getString(index)
                }
            }
        }
        return result
    }

    private fun initViewsClick() {
        binding?.backButton?.setOnClickListener { finish() }

        // show dialog to enter a playlist url
        binding?.urlOption?.setOnClickListener { ShowSelectedUrlDialog() }

        // show dialog to pick an m3u file
        binding?.fileOption?.setOnClickListener { ShowSelectFileDialog() }


        // show dialog to play a single link
        binding?.singleLinkOption?.setOnClickListener { ShowSingleLinkDialog() }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedBinding = SelectIptvAddOptionBinding.inflate(layoutInflater)
        binding = inflatedBinding
        setContentView(inflatedBinding.root)

        myPrefHelper = ThemePrefs.getPrefIns(this)
        initViewsClick()

        // The activity result API needs registration before the activity is started, which is why
        // it happens here and not inside openFilePicker.
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data?.data
                if (data != null) {
                    val fileName = getFileName(data)
                    Log.d("M3U", "Channel Name: $fileName")
                    handleSelectedFile(data, fileName)
                }
            }
        }
    }

    override fun onResume() {
        // The language is applied before super.onResume, so the texts set in
        // onConfigurationChanged are already updated when the screen becomes visible.
        setLocale(ThemePrefs.getSelectedLangCode())
        super.onResume()
    }

    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The wide type plus EXTRA_MIME_TYPES narrows the picker to playlist and plain-text
            // files where the document provider honours the extra list.
            type = "*/*"  // allow all files
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/x-mpegURL",
                    "application/x-mpegurl",
                    "audio/x-mpegurl",
                    "text/plain"
                )
            )
        }
        filePickerLauncher.launch(intent)
    }

    // Stores a channel list as the saved playlist, replacing the stored ones
    private fun saveTask(channelName: String, list: List<IPTVMatchedChannelModel>) {
        // This scope is not tied to the activity, so the write can finish after the callers have
        // already called finish().
        CoroutineScope(Dispatchers.IO).launch {
            val dao: IptvTaskDao =
                DatabaseClient.getInstance(this@SelectIptvAddOptionScreen).appDatabase.iptvTaskDao()
            // A record is written only when no record with this name exists; saving again under an
            // existing name leaves the database unchanged.
            if (dao.getSingleRecord(channelName) == null) {
                val task = IptvTask()
                task.name = channelName
                task.channel_list = list
                dao.delete()
                dao.insert(task)
            }
        }
    }

    // show dialog to pick an m3u file
    fun ShowSelectFileDialog() {
        // Returns early when this dialog is already open, so a second click does not create a
        // second copy.
        if (selectFileDialog?.isShowing == true) return
        selectFileDialog = Dialog(this, R.style.DialogAnimation)
        // A failure here, such as a null window, is swallowed and the dialog is still shown with
        // its default background.
        try {
            // Set transparent background
            selectFileDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        selectFileDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        selectFileDialog!!.setContentView(R.layout.single_link_m3u_file_dialog)

        val fileNameInput = selectFileDialog!!.findViewById<EditText>(R.id.nameInput)
        val pickFileOption = selectFileDialog!!.findViewById<LinearLayout>(R.id.pickFileOption)
        val saveButton = selectFileDialog!!.findViewById<Button>(R.id.daismiss_btn)
        uploadFileTxt = selectFileDialog!!.findViewById(R.id.upload_file_txt)


        pickFileOption.setOnClickListener { onPickFileClick(this, it) }


        // Both a parsed file and a non-empty name are needed; when both are missing, the
        // missing-file message takes priority over the name message.
        saveButton.setOnClickListener { _ ->
            if (selectedFileData != null && fileNameInput.text.length > 0) {
                // The database write runs in the background while the intent carries its own
                // ArrayList copy of the list, so ChannelListScreen does not wait for the write.
                saveTask(fileNameInput.text.toString(), selectedFileData!!)
                val intent = Intent(this, ChannelListScreen::class.java)
                intent.putExtra("CHANNELS_LIST", selectedFileData?.let { ArrayList(it) })
                intent.putExtra("from_online", false)
                intent.putExtra("name", fileNameInput.text.toString())
                startActivity(intent)
                selectFileDialog!!.dismiss()
                finish()
                return@setOnClickListener
            }
            if (selectedFileData == null) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.select_file_first),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.enter_name_err),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        selectFileDialog!!.setCancelable(true)
        selectFileDialog!!.show()
    }

    // show dialog to enter a url
    fun ShowSelectedUrlDialog() {
        if (selectUrlDialog?.isShowing == true) return
        selectUrlDialog = Dialog(this, R.style.DialogAnimation)
        try {
            // Set transparent background
            selectUrlDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }
        selectUrlDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        selectUrlDialog!!.setContentView(R.layout.single_link_m3u_dialog)


        val playlistNameInput = selectUrlDialog!!.findViewById<EditText>(R.id.nameInput)
        val sourceUrlInput = selectUrlDialog!!.findViewById<EditText>(R.id.playlistUrlTxt)
        val customUrlPlayBtn = selectUrlDialog!!.findViewById<Button>(R.id.daismiss_btn)

        // Both the playlist name and the URL must be non-empty before any network request is made.
        customUrlPlayBtn.setOnClickListener { _ ->
            if (!(playlistNameInput.text.length <= 0 || sourceUrlInput.text.length <= 0)
            ) {
                // The download and parse run on the IO dispatcher and the code resumes on Main,
                // where starting the activity and showing toasts are allowed.
                CoroutineScope(Dispatchers.Main).launch {
                    val matchedList = withContext(Dispatchers.IO) {
                        importPlaylistFromUrl(sourceUrlInput.text.toString())
                    }
                    // Null means the request failed or returned a non-200 status; a page that
                    // loads but has no entries gives an empty list, which is still saved and
                    // opened.
                    if (matchedList != null) {
                        saveTask(playlistNameInput.text.toString(), ArrayList(matchedList))
                        val intent = Intent(this@SelectIptvAddOptionScreen, ChannelListScreen::class.java)
                        intent.putExtra("CHANNELS_LIST", ArrayList(matchedList))
                        intent.putExtra("from_online", false)
                        intent.putExtra("name", playlistNameInput.text.toString())
                        startActivity(intent)
                        selectUrlDialog!!.dismiss()
                        this@SelectIptvAddOptionScreen.finish()
                    } else {
                        Toast.makeText(
                            this@SelectIptvAddOptionScreen,
                            this@SelectIptvAddOptionScreen.resources.getString(R.string.failed_to_load_data),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // This runs on both outcomes; after a success the dialog has already been
                    // dismissed just above, so this second call repeats it.
                    selectUrlDialog!!.dismiss()
                }
                return@setOnClickListener
            }
            Toast.makeText(
                this,
                resources.getString(R.string.validation_err),
                Toast.LENGTH_SHORT
            ).show()
        }

        selectUrlDialog!!.setCancelable(true)
        selectUrlDialog!!.show()
    }

    // show dialog to enter a url
    fun ShowSingleLinkDialog() {
        if (singleLinkDialog?.isShowing == true) return
        singleLinkDialog = Dialog(this, R.style.DialogAnimation)
        try {
            // Set transparent background
            singleLinkDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }
        singleLinkDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        singleLinkDialog!!.setContentView(R.layout.player_single_link_dialog)



        val sourceUrlInput = singleLinkDialog!!.findViewById<EditText>(R.id.playlistUrlTxt)
        val urlPlayBtn = singleLinkDialog!!.findViewById<Button>(R.id.daismiss_btn)

        urlPlayBtn.setOnClickListener(IptvClickListener(1, sourceUrlInput, this))
        singleLinkDialog!!.setCancelable(true)
        singleLinkDialog!!.show()
    }

    /**
     * Makes a GET request with 5000 ms connect and read timeouts and returns null on any non-200
     * status or exception. The lines are joined back with "\n", so "a\r\nb" comes back as
     * "a\nb\n".
     */
    fun fetchM3UContent(urlString: String): String? {
        return try {
            val url = URL(urlString)
            val connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 5000
                readTimeout = 5000
            }

            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null

                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val builder = StringBuilder()
                reader.use {
                    var line = it.readLine()
                    while (line != null) {
                        builder.append(line)
                        builder.append("\n")
                        line = it.readLine()
                    }
                }
                builder.toString()
            } finally {
                // Runs on the early non-200 return as well, so the connection is released on every
                // path that reaches the inner try.
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null only when the fetch fails; otherwise it returns the parsed list, which may be
     * empty.
     */
    fun getMatchedChannelsFromUrl(urlString: String): List<IPTVMatchedChannelModel>? {
        val content = fetchM3UContent(urlString)
        return content?.let { parseM3UContent(it) }
    }

    /**
     * Reads the whole file into memory as text before parsing. When the provider returns no
     * stream, a toast is shown and the method returns, keeping the earlier selection and file
     * label.
     */
    fun handleSelectedFile(uri: Uri, fileName: String) {
        try {
            val inputStream = contentResolver.openInputStream(uri) ?: run {
                Toast.makeText(this, getString(R.string.failed_to_open_file), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val textData = inputStream.bufferedReader().use { it.readText() }
            selectedFileData = parseM3UContent(textData)


            uploadFileTxt?.text = fileName

            selectedFileData?.forEach {
                Log.d("M3U", "Channel Name: ${it.channel.name}, URL: ${it.stream.url}")
            }
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getString(R.string.error_reading_file) + e.message,
                Toast.LENGTH_SHORT
            ).show()
            Log.d("M3U", "Channel Name: ${e.message}")
        }
    }


    /**
     * Does blocking network I/O, so Android forbids calling it on the main thread; the URL dialog
     * calls it inside the IO dispatcher.
     */
    fun importPlaylistFromUrl(urlString: String): List<IPTVMatchedChannelModel>? {
        return getMatchedChannelsFromUrl(urlString)
    }


    override fun onBackPressed() {
        // Dialogs are checked in the order URL, file, single link, and only the first one open is
        // closed; the activity closes only when none is showing.
        if (selectUrlDialog?.isShowing == true) {
            selectUrlDialog!!.dismiss()
            return
        } else if (selectFileDialog?.isShowing == true) {
            selectFileDialog!!.dismiss()
            return
        } else if (singleLinkDialog?.isShowing == true) {
            singleLinkDialog!!.dismiss()
            return
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Changes the shared Resources configuration in place and then calls onConfigurationChanged
     * directly, because updateConfiguration does not call it here and the header texts would stay
     * in the old language.
     */
    fun setLocale(lang: String?) {
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        onConfigurationChanged(conf)
    }

    /**
     * The bound texts were set when the layout was inflated, so they are read again from the
     * resources after the locale changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding?.titleText?.text = getString(R.string.iptv_player_title)
        binding?.headerText?.text = getString(R.string.iptv_player_title)
        binding?.subtitleText?.text = getString(R.string.choose_playback_mode_msg)
        binding?.descriptionText?.text = getString(R.string.iptv_player_text)
        binding?.hintText?.text = getString(R.string.open_url)
        binding?.footerText?.text = getString(R.string.play)

        super.onConfigurationChanged(newConfig)
    }

    /**
     * Reads the playlist one line at a time. An #EXTINF line creates a pending channel, and the
     * next line starting with "http" becomes its stream. URLs with no pending channel, a second
     * #EXTINF before a URL, and all other lines such as #EXTM3U are skipped or replace the pending
     * entry.
     */
    fun parseM3UContent(m3uContent: String): MutableList<IPTVMatchedChannelModel> {
        val matchedChannels = mutableListOf<IPTVMatchedChannelModel>()
        var currentChannel: IPTVChannelModel? = null

        val lines = m3uContent.lines()
        for (line in lines) {
            when {

                line.startsWith("#EXTINF:") -> {
                    // When the line lacks the exact "-1" duration, for example "#EXTINF:0 ...",
                    // the fallback returns the whole line, so the attribute lookups below still
                    // work.
                    val dataPart = line.substringAfter("#EXTINF:-1", line)
                    // The line is split on every comma, and only the text between the first and
                    // second comma becomes the name, so a title containing a comma is cut short. A
                    // line with no comma gets the name "Unknown".
                    val parts = dataPart.split(",")
                    val rawName = parts[0].trim()
                    val name = parts.getOrNull(1)?.trim() ?: "Unknown"

                    // Each attribute is the text after key=" up to the next quote; for example
                    // group-title="News;Sport" gives "News;Sport", which is later split on ";"
                    // into two categories. A missing or empty attribute becomes null.
                    val tvgId = rawName.substringAfter("tvg-id=\"", "")
                        .substringBefore("\"").takeIf { it.isNotEmpty() }?.let { it }
                    val tvgLogo =
                        rawName.substringAfter("tvg-logo=\"", "").substringBefore("\"")
                            .takeIf { it.isNotEmpty() }
                    val categoryStr =
                        rawName.substringAfter("group-title=\"", "").substringBefore("\"")
                            .takeIf { it.isNotEmpty() }

                    currentChannel = IPTVChannelModel.createWithAllFields(
                        id = tvgId ?: "Unknown",
                        name = name,
                        network = "",
                        country = "",
                        logo = tvgLogo,
                        categories = categoryStr?.split(";")
                    )
                }

                // a stream url line belongs to the preceding #EXTINF entry
                line.startsWith("http") && currentChannel != null -> {
                    val channelUrl = line.trim()
                    val stream = IPTVStreamModel(channel = currentChannel.id, url = channelUrl)
                    matchedChannels.add(IPTVMatchedChannelModel(currentChannel, stream))
                    // Clearing the pending channel pairs each #EXTINF with at most one URL;
                    // further http lines before the next #EXTINF are ignored.
                    currentChannel = null
                }
            }
        }
        return matchedChannels
    }


}
