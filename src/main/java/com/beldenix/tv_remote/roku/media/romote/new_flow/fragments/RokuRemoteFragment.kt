/*
 * Drives a Roku over HTTP from one fragment. Each request is a new RokuRequestTask on the shared
 * RokuService, and its reply comes back through a RokuRequestCallback. Key presses, typed text and
 * app launches all use failureToast, so an error toast is their only visible result. onViewCreated
 * picks one mode and wires only that mode. In channels mode, ChannelAdapter fills the list from
 * the app query and fetches each row's icon when the row is bound.
 */
package com.beldenix.tv_remote.roku.media.romote.new_flow.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppUtils
import com.beldenix.tv_remote.R
import requests.RokuRequestCallback
import requests.RokuRequestTask
import roku.RokuRequestType
import rokuapi.RokuEndpoint
import rokuclient.RokuService
import rokuhttp.RokuHttpClient
import java.net.URLEncoder

/**
 * The Roku remote of the screen started with "ipAd": each key button carries its ECP key name as its tag and sends POST /keypress/<key>;
 * the text field types letter by letter (Lit_<char>). With the "channels" argument it shows the
 * Roku's apps (GET /query/apps, icons from /query/icon/<id>) instead, and a tap launches one.
 */
class RokuRemoteFragment : Fragment(R.layout.fragment_roku_remote) {

    /**
     * Built on first use, because requireActivity only works once the fragment is attached. The
     * address is the "ipAd" extra on port 8060.
     */
    private val service by lazy {
        RokuService(RokuEndpoint("http://" + requireActivity().intent.getStringExtra("ipAd") + ":8060"), RokuHttpClient())
    }

    /** Tells the user when the Roku did not take a request. */
    private val failureToast = object : RokuRequestCallback() {
        // A request that succeeds needs no feedback.
        override fun onSuccess(rokuRequestType: RokuRequestType, result: RokuRequestTask.Result) {
        }

        override fun onError(result: RokuRequestTask.Result) {
            // The reply can arrive after the fragment has left its activity; context is then null
            // and no toast is shown.
            context?.let { AppUtils.showToast(it, it.getString(R.string.connection_network_error)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keys = view.findViewById<ViewGroup>(R.id.roku_keys_panel)
        val list = view.findViewById<RecyclerView>(R.id.roku_channel_list)
        // With no arguments, or with the flag false, the fragment runs as the key remote.
        if (arguments?.getBoolean("channels") == true) {
            keys.visibility = View.GONE
            list.visibility = View.VISIBLE
            list.layoutManager = LinearLayoutManager(requireContext())
            RokuRequestTask(service, object : RokuRequestCallback() {
                override fun onSuccess(rokuRequestType: RokuRequestType, result: RokuRequestTask.Result) {
                    // The adapter reads each pair as (app id, app name).
                    @Suppress("UNCHECKED_CAST")
                    list.adapter = ChannelAdapter(result.data as List<Pair<String, String>>)
                }

                // A failed app query shows the same toast as a failed key press.
                override fun onError(result: RokuRequestTask.Result) = failureToast.onError(result)
            }).execute(RokuRequestType.query_apps)
            // Returning here leaves the key buttons and the text field unwired in channels mode.
            return
        }
        wireKeys(keys)
        val text = view.findViewById<EditText>(R.id.roku_text)
        view.findViewById<View>(R.id.roku_send_text).setOnClickListener {
            // Each character is its own keypress. URLEncoder turns a space into "+", which is
            // rewritten as %20, while a real "+" is already %2B. So "a+ b" sends Lit_a, Lit_%2B,
            // Lit_%20 and Lit_b.
            for (c in text.text.toString()) send(RokuRequestType.keypress, "Lit_" + URLEncoder.encode(c.toString(), "UTF-8").replace("+", "%20"))
            // The field is cleared once the requests are queued, without waiting for the TV to
            // answer.
            text.setText("")
        }
    }

    /**
     * Walks the whole view tree, going into every nested group. A Button is wired only if it has a
     * tag; a Button without a tag is skipped.
     */
    private fun wireKeys(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is Button && child.tag != null) {
                child.setOnClickListener { send(RokuRequestType.keypress, child.tag.toString()) }
            } else if (child is ViewGroup) {
                wireKeys(child)
            }
        }
    }

    /**
     * Each call starts a separate task, so fast taps go out as separate requests.
     */
    private fun send(type: RokuRequestType, arg: String) = RokuRequestTask(service, failureToast).execute(type, arg)

    private inner class ChannelAdapter(val apps: List<Pair<String, String>>) : RecyclerView.Adapter<ChannelAdapter.Holder>() {
        /** Icons already fetched, so a row bound again asks the Roku once per app, not on every scroll. */
        private val icons = HashMap<String, Bitmap>()

        inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
            val icon: ImageView = v.findViewById(R.id.roku_app_icon)
            val name: TextView = v.findViewById(R.id.roku_app_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_roku_channel, parent, false))

        override fun getItemCount() = apps.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (id, name) = apps[position]
            holder.name.text = name
            // Clearing the image and setting the tag first stops a recycled row from showing the
            // previous app's icon.
            holder.icon.setImageDrawable(null)
            holder.icon.tag = id
            val cached = icons[id]
            // The cache is filled only when a fetch succeeds, so binding the same app again before
            // the first answer starts another request.
            if (cached != null) holder.icon.setImageBitmap(cached) else RokuRequestTask(service, object : RokuRequestCallback() {
                override fun onSuccess(rokuRequestType: RokuRequestType, result: RokuRequestTask.Result) {
                    val png = result.data as ByteArray
                    val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
                    icons[id] = bitmap
                    // The row may have been bound to another app by the time the icon arrives;
                    // then the icon is only cached, not shown.
                    if (holder.icon.tag == id) holder.icon.setImageBitmap(bitmap)
                }

                // A failed icon fetch leaves the row blank, with no toast.
                override fun onError(result: RokuRequestTask.Result) {
                }
            }).execute(RokuRequestType.query_icon, id)
            holder.itemView.setOnClickListener { send(RokuRequestType.launch, id) }
        }
    }
}
