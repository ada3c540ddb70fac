/*
 * Drives a TV remote screen. It builds its view binding by hand, wires the controls to one click
 * handler, and turns each click into a command on the connected ConnectableDevice. mTv must
 * already be set, for instance by an earlier setDevice call, before the view is created, because
 * onViewCreated re-runs setDevice(mTv) to cache the capability handles that the handlers
 * dereference. Most commands first pass a capability check, then go through an AdManager
 * interstitial step, and are sent only from that ad callback. A shared launchSession tracks the
 * last app launched from the guide, recordings, voice or settings buttons. setPanelMode switches
 * between three panels, and premium state gates the power button.
 */
package com.beldenix.tv_remote.LG_remote.new_flow.fragments

import com.beldenix.tv_remote.ads.AdManager
import capability.CapabilityChecker
import androidx.core.content.ContextCompat
import app.binding.LgRemoteBinding
import app.binding.RemoteDpadBinding
import app.billing.PremiumDialog
import app.helpers.AppUtils
import app.helpers.PurchaseState as BillingState
import app.helpers.PurchaseStateHolder
import app.helpers.ThemePrefs
import app.helpers.isPremiumEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.beldenix.tv_remote.ConnectSdk.core.ExternalInputInfo
import com.beldenix.tv_remote.ConnectSdk.device.ConnectableDevice
import com.beldenix.tv_remote.ConnectSdk.service.capability.ExternalInputControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.KeyControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.Launcher
import com.beldenix.tv_remote.ConnectSdk.service.capability.MediaControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.MouseControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.PowerControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.TVControl
import com.beldenix.tv_remote.ConnectSdk.service.capability.VolumeControl
import com.beldenix.tv_remote.ConnectSdk.service.command.ServiceCommandError
import com.beldenix.tv_remote.ConnectSdk.service.sessions.LaunchSession
import com.beldenix.tv_remote.R
import androidx.viewbinding.ViewBindings
import java.util.Timer
import java.util.regex.Pattern
import listeners.FragmentConnectableDeviceListener
import ui.listeners.InputSourcePicker
import listeners.PendingListener
import ui.listeners.TouchpadTouchListener

/**
 * Acts as the single View.OnClickListener for every button it wires, so onClick routes by view id
 * rather than by listener instance.
 */
class LGRemoteFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned by setDevice. Because it is lateinit, reading it in getTv or onViewCreated before
     * any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mTv: ConnectableDevice
    /**
     * Assigned in onCreateView. setPanelMode, onViewCreated and the click branches all read it, so
     * none of them may run before the view has been created.
     */
    lateinit var binding: LgRemoteBinding
    var isConnecting = false

    /**
     * Loaded in onViewCreated through ThemePrefs.getPrefIns with the fragment's context.
     */
    lateinit var prefHelper: ThemePrefs


    var selectedInput: String? = null
    /**
     * inputListListener dereferences this with !!, so it must be assigned before an input list
     * arrives, otherwise onSuccess throws NullPointerException.
     */
    var inputAdapter: ArrayAdapter<String>? = null

    /**
     * Created in onViewCreated. The power branch shows it to non-premium users, and the purchase
     * observer hides it once a purchase succeeds.
     */
    var dialogHelper: PremiumDialog? = null

    var isMuted = false
    var isTouching = false
    var lastTouchX = 0f
    var lastTouchY = 0f
    var scrollStepX = 0
    var scrollStepY = 0
    var lastTouchTime: Long = 0
    val timer = Timer()

    /**
     * Plain accessor used by the numpad, dash and enter branches for hasAnyCapability. Like any
     * read of mTv, it throws if no device has been set yet.
     */
    fun getTv(): ConnectableDevice
    {
        return mTv
    }

    /**
     * Registered with AppUtils.deviceLiveData in onViewCreated through observeForever, which is
     * not tied to any lifecycle, so onDestroy has to remove it again.
     */
    val connectableDeviceListener = FragmentConnectableDeviceListener(this)

    var pendingListener: PendingListener? = null


    /**
     * Holds the session from the last successful launchApp call by the guide, recordings, voice or
     * settings button. Each of those branches closes it before trying its own launch, so at most
     * the newest launched app is tracked here.
     */
    var launchSession: LaunchSession? = null

    /**
     * Capability handles filled in by setDevice. They are nullable, and every use in this class is
     * a !! dereference, so a device lacking a capability throws NullPointerException when the
     * matching control is used, or right away for connectMouse in onViewCreated.
     */
    var mouseControl: MouseControl? = null

    var keyControl: KeyControl? = null
    var volumeControl: VolumeControl? = null
    var mediaControl: MediaControl? = null
    var powerControl: PowerControl? = null
    var tvControl: TVControl? = null
    var externalInputControl: ExternalInputControl? = null
    var launcher: Launcher? = null


    var downX = Float.NaN
    var downY = Float.NaN


    /**
     * Replaces the adapter's contents with the id of each external input the TV reports. For
     * example, a reply listing three inputs leaves exactly those three ids, in list order, and an
     * empty reply leaves the adapter empty.
     */
    val inputListListener = object : ExternalInputControl.ExternalInputListListener {
        override fun onSuccess(externalInputList: List<ExternalInputInfo>) {
            inputAdapter!!.clear()
            for (i in externalInputList.indices) {
                inputAdapter!!.add(externalInputList[i].id)
            }

        }

        // Errors are ignored, so the adapter keeps whatever it held before.
        override fun onError(error: ServiceCommandError) {

        }
    }


    // 0 = numpad, 1 = D-pad, 2 = touchpad; any other value shows the numpad
    fun setPanelMode(mode: Int) {
        // Each branch shows one panel and hides the other two, gives the chosen tab the selected
        // background with a white tint, and clears the background of the other two tabs and tints
        // them black. For example, setPanelMode(5) falls to else and shows the numpad.
        when (mode) {
            1 -> {
                binding.dpadPanel.visibility = View.VISIBLE
                binding.numpadLayout.visibility = View.GONE
                binding.touchpadLayout.visibility = View.GONE

                binding.dpadTab.setBackgroundResource(R.mipmap.selected_button)
                binding.numpadTab.background = null
                binding.touchpadTab.background = null

                binding.numpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
                binding.dpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                binding.touchpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
            }

            2 -> {
                binding.touchpadLayout.visibility = View.VISIBLE
                binding.numpadLayout.visibility = View.GONE
                binding.dpadPanel.visibility = View.GONE

                binding.touchpadTab.setBackgroundResource(R.mipmap.selected_button)
                binding.dpadTab.background = null
                binding.numpadTab.background = null

                binding.numpadTab.setColorFilter(ContextCompat.getColor(requireContext(),  R.color.black))
                binding.dpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
                binding.touchpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
            }

            else -> {
                binding.numpadLayout.visibility = View.VISIBLE
                binding.dpadPanel.visibility = View.GONE
                binding.touchpadLayout.visibility = View.GONE

                binding.numpadTab.setBackgroundResource(R.mipmap.selected_button)
                binding.dpadTab.background = null
                binding.touchpadTab.background = null

                binding.numpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                binding.dpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
                binding.touchpadTab.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
    }

    /**
     * Stores the device and caches one handle per capability type it may offer. A handle the
     * device does not provide stays null here and only shows up when a click handler dereferences
     * it. Calling it again replaces every handle, so later clicks use the new device's handles.
     */
    fun setDevice(tv: ConnectableDevice)
    {
        mTv = tv

        this.launcher = tv.getCapability(Launcher::class.java)
        this.mouseControl = mTv.getCapability(MouseControl::class.java)
        this.keyControl = mTv.getCapability(KeyControl::class.java)
        this.volumeControl = mTv.getCapability(VolumeControl::class.java)
        this.mediaControl = mTv.getCapability(MediaControl::class.java)
        this.powerControl = mTv.getCapability(PowerControl::class.java)
        this.tvControl = mTv.getCapability(TVControl::class.java)
        this.externalInputControl = mTv.getCapability(ExternalInputControl::class.java)

    }

    /**
     * Builds the exception used when a required child view is absent, naming the view by its
     * resource name. getResourceName itself throws Resources.NotFoundException for an id the
     * resources do not know.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Inflates the layout, checks each expected child, then assembles LgRemoteBinding from the
     * views it found and returns the root. Any missing view aborts view creation with the
     * exception from missingView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework attaches the returned view itself.
        val v = inflater.inflate(R.layout.lg_remote, container, false)

        // Every required child is looked up in turn; the first missing one fails the inflation
        ViewBindings.findChildViewById(v, R.id.topRow) as LinearLayout? ?: throw missingView(v, R.id.topRow)
        // Lookups whose result is discarded, such as rows, labels and guidelines, only check that
        // the view exists; they are not kept in the binding.
        ViewBindings.findChildViewById(v, R.id.topRowEnd) as LinearLayout? ?: throw missingView(v, R.id.topRowEnd)
        val topButton = ViewBindings.findChildViewById(v, R.id.topButton) as ImageView? ?: throw missingView(v, R.id.topButton)
        val btnEight = ViewBindings.findChildViewById(v, R.id.btnEight) as ImageView? ?: throw missingView(v, R.id.btnEight)
        val btnFive = ViewBindings.findChildViewById(v, R.id.btnFive) as ImageView? ?: throw missingView(v, R.id.btnFive)
        val btnFour = ViewBindings.findChildViewById(v, R.id.btnFour) as ImageView? ?: throw missingView(v, R.id.btnFour)
        val btnNine = ViewBindings.findChildViewById(v, R.id.btnNine) as ImageView? ?: throw missingView(v, R.id.btnNine)
        val btnOne = ViewBindings.findChildViewById(v, R.id.btnOne) as ImageView? ?: throw missingView(v, R.id.btnOne)
        val btnSeven = ViewBindings.findChildViewById(v, R.id.btnSeven) as ImageView? ?: throw missingView(v, R.id.btnSeven)
        val btnSix = ViewBindings.findChildViewById(v, R.id.btnSix) as ImageView? ?: throw missingView(v, R.id.btnSix)
        val btnThree = ViewBindings.findChildViewById(v, R.id.btnThree) as ImageView? ?: throw missingView(v, R.id.btnThree)
        val btnTwo = ViewBindings.findChildViewById(v, R.id.btnTwo) as ImageView? ?: throw missingView(v, R.id.btnTwo)
        val btnZero = ViewBindings.findChildViewById(v, R.id.btnZero) as ImageView? ?: throw missingView(v, R.id.btnZero)
        ViewBindings.findChildViewById(v, R.id.channelLabel) as TextView? ?: throw missingView(v, R.id.channelLabel)
        val channelDown = ViewBindings.findChildViewById(v, R.id.channelDown) as ImageView? ?: throw missingView(v, R.id.channelDown)
        val channelUp = ViewBindings.findChildViewById(v, R.id.channelUp) as ImageView? ?: throw missingView(v, R.id.channelUp)
        val btnDash = ViewBindings.findChildViewById(v, R.id.btnDash) as ImageView? ?: throw missingView(v, R.id.btnDash)

        // The dpad is a nested layout, so its children are searched inside dpadView, and
        // missingView resolves their names against dpadView.
        val dpadView = ViewBindings.findChildViewById(v, R.id.dpad) as View? ?: throw missingView(v, R.id.dpad)
        ViewBindings.findChildViewById(dpadView, R.id.dpadBackground) as ImageView? ?: throw missingView(dpadView, R.id.dpadBackground)
        ViewBindings.findChildViewById(dpadView, R.id.dpadContainer) as ConstraintLayout? ?: throw missingView(dpadView, R.id.dpadContainer)
        val okButton = ViewBindings.findChildViewById(dpadView, R.id.okButton) as RelativeLayout? ?: throw missingView(dpadView, R.id.okButton)
        ViewBindings.findChildViewById(dpadView, R.id.okLabel) as TextView? ?: throw missingView(dpadView, R.id.okLabel)
        ViewBindings.findChildViewById(dpadView, R.id.dpadRing) as ImageView? ?: throw missingView(dpadView, R.id.dpadRing)
        val downButton = ViewBindings.findChildViewById(dpadView, R.id.downButton) as ImageView? ?: throw missingView(dpadView, R.id.downButton)
        val leftButton = ViewBindings.findChildViewById(dpadView, R.id.leftButton) as ImageView? ?: throw missingView(dpadView, R.id.leftButton)
        val rightButton = ViewBindings.findChildViewById(dpadView, R.id.rightButton) as ImageView? ?: throw missingView(dpadView, R.id.rightButton)
        val upButton = ViewBindings.findChildViewById(dpadView, R.id.upButton) as ImageView? ?: throw missingView(dpadView, R.id.upButton)
        // This cast throws ClassCastException if the dpad's root view is not a ConstraintLayout.
        val dpadRoot = dpadView as ConstraintLayout
        // Only the five pressable dpad views go into RemoteDpadBinding. The background, container,
        // ring and label were checked above but are not kept.
        val dpad = RemoteDpadBinding(okButton, downButton, leftButton, rightButton, upButton)

        val btnEnter = ViewBindings.findChildViewById(v, R.id.btnEnter) as ImageView? ?: throw missingView(v, R.id.btnEnter)
        val btnExit = ViewBindings.findChildViewById(v, R.id.btnExit) as ImageView? ?: throw missingView(v, R.id.btnExit)
        val fastForward = ViewBindings.findChildViewById(v, R.id.fastForward) as ImageView? ?: throw missingView(v, R.id.fastForward)
        ViewBindings.findChildViewById(v, R.id.mediaRow) as LinearLayout? ?: throw missingView(v, R.id.mediaRow)
        val shortcutButton = ViewBindings.findChildViewById(v, R.id.shortcutButton) as ImageView? ?: throw missingView(v, R.id.shortcutButton)
        val guideButton = ViewBindings.findChildViewById(v, R.id.guideButton) as ImageView? ?: throw missingView(v, R.id.guideButton)
        ViewBindings.findChildViewById(v, R.id.guidelineStart) as Guideline? ?: throw missingView(v, R.id.guidelineStart)
        ViewBindings.findChildViewById(v, R.id.guidelineEnd) as Guideline? ?: throw missingView(v, R.id.guidelineEnd)
        val homeButton = ViewBindings.findChildViewById(v, R.id.homeButton) as ImageView? ?: throw missingView(v, R.id.homeButton)
        ViewBindings.findChildViewById(v, R.id.mainContent) as ConstraintLayout? ?: throw missingView(v, R.id.mainContent)
        ViewBindings.findChildViewById(v, R.id.mainControls) as ConstraintLayout? ?: throw missingView(v, R.id.mainControls)
        val muteButton = ViewBindings.findChildViewById(v, R.id.muteButton) as ToggleButton? ?: throw missingView(v, R.id.muteButton)
        val numpadTab = ViewBindings.findChildViewById(v, R.id.numpadTab) as ImageView? ?: throw missingView(v, R.id.numpadTab)
        ViewBindings.findChildViewById(v, R.id.numpadContainer) as ConstraintLayout? ?: throw missingView(v, R.id.numpadContainer)
        val numpadLayout = ViewBindings.findChildViewById(v, R.id.numpadLayout) as ConstraintLayout? ?: throw missingView(v, R.id.numpadLayout)
        ViewBindings.findChildViewById(v, R.id.panelTabs) as LinearLayout? ?: throw missingView(v, R.id.panelTabs)
        val dpadTab = ViewBindings.findChildViewById(v, R.id.dpadTab) as ImageView? ?: throw missingView(v, R.id.dpadTab)
        val dpadPanel = ViewBindings.findChildViewById(v, R.id.dpadPanel) as ConstraintLayout? ?: throw missingView(v, R.id.dpadPanel)
        val pauseButton = ViewBindings.findChildViewById(v, R.id.pauseButton) as ImageView? ?: throw missingView(v, R.id.pauseButton)
        val playButton = ViewBindings.findChildViewById(v, R.id.playButton) as ImageView? ?: throw missingView(v, R.id.playButton)
        val powerButton = ViewBindings.findChildViewById(v, R.id.powerButton) as ImageView? ?: throw missingView(v, R.id.powerButton)
        val extraButton = ViewBindings.findChildViewById(v, R.id.extraButton) as ImageView? ?: throw missingView(v, R.id.extraButton)
        val recordingsButton = ViewBindings.findChildViewById(v, R.id.recordingsButton) as ImageView? ?: throw missingView(v, R.id.recordingsButton)
        val backButton = ViewBindings.findChildViewById(v, R.id.backButton) as ImageView? ?: throw missingView(v, R.id.backButton)
        val rewindButton = ViewBindings.findChildViewById(v, R.id.rewindButton) as ImageView? ?: throw missingView(v, R.id.rewindButton)
        val voiceButton = ViewBindings.findChildViewById(v, R.id.voiceButton) as ImageView? ?: throw missingView(v, R.id.voiceButton)
        val settingsButton = ViewBindings.findChildViewById(v, R.id.settingsButton) as ImageView? ?: throw missingView(v, R.id.settingsButton)
        ViewBindings.findChildViewById(v, R.id.settingsRow) as LinearLayout? ?: throw missingView(v, R.id.settingsRow)
        val inputButton = ViewBindings.findChildViewById(v, R.id.inputButton) as ImageView? ?: throw missingView(v, R.id.inputButton)
        val stopButton = ViewBindings.findChildViewById(v, R.id.stopButton) as ImageView? ?: throw missingView(v, R.id.stopButton)
        ViewBindings.findChildViewById(v, R.id.touchpadContainer) as RelativeLayout? ?: throw missingView(v, R.id.touchpadContainer)
        val touchpadTab = ViewBindings.findChildViewById(v, R.id.touchpadTab) as ImageView? ?: throw missingView(v, R.id.touchpadTab)
        val touchpadLayout = ViewBindings.findChildViewById(v, R.id.touchpadLayout) as RelativeLayout? ?: throw missingView(v, R.id.touchpadLayout)
        val volumeDown = ViewBindings.findChildViewById(v, R.id.volumeDown) as ImageView? ?: throw missingView(v, R.id.volumeDown)
        ViewBindings.findChildViewById(v, R.id.volumeLabel) as TextView? ?: throw missingView(v, R.id.volumeLabel)
        val volumeUp = ViewBindings.findChildViewById(v, R.id.volumeUp) as ImageView? ?: throw missingView(v, R.id.volumeUp)
        val cornerButton = ViewBindings.findChildViewById(v, R.id.cornerButton) as ImageView? ?: throw missingView(v, R.id.cornerButton)

        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = v as ConstraintLayout
        // Arguments are positional and many share the ImageView type, so a swap still compiles but
        // wires the wrong view to a field. Keep this order in step with the LgRemoteBinding
        // constructor.
        binding = LgRemoteBinding(
            root, topButton, btnEight, btnFive, btnFour,
            btnNine, btnOne, btnSeven, btnSix, btnThree,
            btnTwo, btnZero, channelDown, channelUp, btnDash,
            dpad, btnEnter, btnExit, fastForward, shortcutButton,
            guideButton, homeButton, muteButton, numpadTab, numpadLayout,
            dpadTab, dpadPanel, pauseButton, playButton, powerButton,
            extraButton, recordingsButton, backButton, rewindButton, voiceButton,
            settingsButton, inputButton, stopButton, touchpadTab, touchpadLayout,
            volumeDown, volumeUp, cornerButton
        )
        // The returned root is the same view that binding holds as its root.
        return root
    }

    /**
     * Removes the forever observer added in onViewCreated; without this call the LiveData would
     * keep calling the listener after the fragment is destroyed.
     */
    override fun onDestroy()
    {

        AppUtils.deviceLiveData.removeObserver(connectableDeviceListener)
        super.onDestroy()
    }

    /**
     * Setup order matters here. The device observer and helpers come first, then setDevice(mTv)
     * refreshes the capability handles, then clicks are wired, and only then is the mouse
     * connected and the purchase observer attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            AppUtils.deviceLiveData.observeForever(connectableDeviceListener)

            // Needs an attached context, which requireContext guarantees at this point or throws
            // IllegalStateException.
            prefHelper = ThemePrefs.getPrefIns(requireContext())
            // The host has to be an AppCompatActivity
            requireContext() as AppCompatActivity
            dialogHelper =  PremiumDialog()

            // Re-reads the capabilities of the already assigned mTv. If mTv was never set, this
            // throws UninitializedPropertyAccessException.
            setDevice(mTv)

            // Set up the on-click listeners
            binding.dpad.upButton.setOnClickListener(this)
            binding.dpad.leftButton.setOnClickListener(this)
            binding.dpad.rightButton.setOnClickListener(this)
            binding.dpad.downButton.setOnClickListener(this)
            binding.dpad.okButton.setOnClickListener(this)
            binding.homeButton.setOnClickListener(this)
            binding.backButton.setOnClickListener(this)
            binding.volumeUp.setOnClickListener(this)
            binding.muteButton.setOnClickListener(this)
            binding.volumeDown.setOnClickListener(this)
            binding.playButton.setOnClickListener(this)
            binding.pauseButton.setOnClickListener(this)
            binding.stopButton.setOnClickListener(this)
            binding.powerButton.setOnClickListener(this)
            binding.channelDown.setOnClickListener(this)
            binding.channelUp.setOnClickListener(this)
            binding.guideButton.setOnClickListener(this)
            binding.rewindButton.setOnClickListener(this)
            binding.fastForward.setOnClickListener(this)
            binding.numpadTab.setOnClickListener(this)
            binding.touchpadTab.setOnClickListener(this)
            binding.dpadTab.setOnClickListener(this)
            binding.btnOne.setOnClickListener(this)
            binding.btnTwo.setOnClickListener(this)
            binding.btnThree.setOnClickListener(this)
            binding.btnFour.setOnClickListener(this)
            binding.btnFive.setOnClickListener(this)
            binding.btnSix.setOnClickListener(this)
            binding.btnSeven.setOnClickListener(this)
            binding.btnEight.setOnClickListener(this)
            binding.btnNine.setOnClickListener(this)
            binding.btnZero.setOnClickListener(this)
            binding.btnDash.setOnClickListener(this)
            binding.btnEnter.setOnClickListener(this)
            binding.inputButton.setOnClickListener(this)
            binding.settingsButton.setOnClickListener(this)
            binding.voiceButton.setOnClickListener(this)
            binding.recordingsButton.setOnClickListener(this)
            binding.btnExit.setOnClickListener(this)
            // The touchpad area is wired for clicks as well; its branch in onClick is what
            // attaches the touch listener.
            binding.touchpadLayout.setOnClickListener(this)
            binding.extraButton.setOnClickListener(this)
            binding.shortcutButton.setOnClickListener(this)
            binding.topButton.setOnClickListener(this)
            binding.cornerButton.setOnClickListener(this)



            // Opens the mouse connection as soon as the view is ready. The !! throws
            // NullPointerException if the device offered no MouseControl.
            mouseControl!!.connectMouse()

            // The activity is the lifecycle owner, so this observer lives as long as the activity,
            // not as long as this fragment's view. The expected message is compiled as a regular
            // expression, and matches() needs the whole of billingState.message to fit it, so any
            // extra text around that message counts as no match.
            PurchaseStateHolder.purchaseState.observe(requireActivity(),
                Observer { billingState ->
                    if (Pattern.compile(BillingState.PURCHASED_SUCCESSFULLY.message)
                            .matcher(billingState.message)
                            .matches()
                    ) {

                        // A matched purchase closes the premium dialog. dialogHelper is assigned
                        // earlier in onViewCreated, so the !! holds for observers added here.
                        dialogHelper!!.hidePremiumDialog(true)

                    }

                })

    }

    /**
     * Dispatches on the clicked view's id. Command branches check the capability, ask AdManager
     * for a rate-limited interstitial, and send the command only from onActionAfterAd, so nothing
     * is sent if that callback does not run. Tab and touchpad branches act at once, and power
     * skips the ad step. Ids without a branch are ignored.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnEight -> {
                // Numpad 8
                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    // The digit keys test hasAnyCapability on the device itself rather than going
                    // through CapabilityChecker. keyControl is read inside the callback, so the
                    // handle in place when the ad step finishes is the one used.
                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_8, null)

                            }


                        })

                }
            }

            // Same pattern as the other digits, sending NUM_5.
            R.id.btnFive -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_5, null)

                            }


                        })

                }
            }

            R.id.btnFour -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_4, null)

                            }


                        })

                }
            }

            R.id.btnNine -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_9, null)

                            }


                        })

                }
            }

            // Same pattern, sending NUM_1.
            R.id.btnOne -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_1, null)

                            }


                        })

                }
            }

            R.id.btnSeven -> {
                // Numpad 7
                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_7, null)

                            }


                        })

                }
            }

            R.id.btnSix -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_6, null)

                            }


                        })

                }
            }

            R.id.btnThree -> {
                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_3, null)

                            }


                        })

                }
            }

            R.id.btnTwo -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_2, null)

                            }


                        })

                }
            }

            // Same pattern, sending NUM_0.
            R.id.btnZero -> {

                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.NUM_0, null)

                            }


                        })

                }
            }

            // Channel keys go through CapabilityChecker, passing this fragment and a capability
            // name, instead of querying getTv() directly.
            R.id.channelDown -> {
                if (CapabilityChecker.supports(this@LGRemoteFragment, "TVControl.Channel.Down"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                // null is passed as the listener argument, so the outcome of the
                                // channel change is not handled here.
                                tvControl!!.channelDown(null)
                            }


                        })

                }
            }

            R.id.channelUp -> {

                if (CapabilityChecker.supports(this@LGRemoteFragment, "TVControl.Channel.Up"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                tvControl!!.channelUp(null)
                            }


                        })

                }

            }

            // Dash and Enter are sent as key codes under the same KeyCode check as the digits.
            R.id.btnDash -> {
                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.DASH, null)

                            }


                        })

                }
            }

            R.id.btnEnter -> {
                if (getTv().hasAnyCapability("KeyControl.KeyCode")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.sendKeyCode(KeyControl.KeyCode.ENTER, null)

                            }


                        })

                }
            }

            // Exit and Back share one branch, and both send the back key.
            R.id.btnExit, R.id.backButton -> {

                if (CapabilityChecker.supports(this@LGRemoteFragment, "KeyControl.Back"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                keyControl!!.back(null)
                            }


                        })

                }
            }

            // Media keys each check their own MediaControl capability name before the ad step.
            R.id.fastForward -> {
                if (CapabilityChecker.supports(this, "MediaControl.FastForward")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                mediaControl!!.fastForward(null)

                            }


                        })

                }
            }

            // The earlier launched session is closed before the capability check and before the
            // ad. The close therefore happens even when this launch is skipped or later fails.
            R.id.guideButton -> {

                if (launchSession != null) launchSession!!.close(null)
                if (CapabilityChecker.supports(this, "Launcher.App.List")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                // On success the new session replaces launchSession so that the
                                // next launch button can close it. onError leaves the field
                                // unchanged.
                                launcher!!.launchApp(
                                    "com.webos.app.tvguide",
                                    object : Launcher.AppLaunchListener {
                                        override fun onSuccess(`object`: LaunchSession) {
                                            launchSession = `object`
                                        }

                                        override fun onError(error: ServiceCommandError) {

                                        }
                                    })

                            }


                        })
                }
            }

            R.id.homeButton -> {

                if (CapabilityChecker.supports(this@LGRemoteFragment, "KeyControl.Home"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                keyControl!!.home(null)
                            }


                        })

                }
            }

            // A ToggleButton flips its checked state before the click listener runs, and isChecked
            // is read again inside the ad callback. setMute therefore gets the toggle's state at
            // that moment. For example, clicking an unchecked toggle asks the TV for mute = true.
            R.id.muteButton -> {

                if (CapabilityChecker.supports(this, "VolumeControl.Any")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                volumeControl!!.setMute(binding.muteButton.isChecked,null)
                                if (binding.muteButton.isChecked
                                )
                                {
                                }
                                else {

                                    binding.muteButton.isChecked

                                }

                            }


                        })

                }
            }

            // Tab buttons only switch the visible panel and send nothing to the TV.
            R.id.numpadTab -> {
                setPanelMode(0)
            }

            // The OK button sits inside the dpad layout; its id still reaches this handler because
            // it was given the same listener in onViewCreated.
            R.id.okButton -> {
                if (CapabilityChecker.supports(this@LGRemoteFragment, "KeyControl.OK"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                keyControl!!.ok(null)
                            }


                        })

                }
            }

            R.id.dpadTab -> {
                // D-Pad panel toggle
                setPanelMode(1)

            }

            // The four direction keys each check their own KeyControl capability name before
            // sending.
            R.id.downButton -> {
                if (CapabilityChecker.supports(this@LGRemoteFragment, "KeyControl.Down"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.down(null)


                            }


                        })

                }
            }

            R.id.leftButton -> {

                if (CapabilityChecker.supports(this@LGRemoteFragment, "KeyControl.Left"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                keyControl!!.left(null)
                            }


                        })

                }
            }

            R.id.rightButton -> {
                if (CapabilityChecker.supports(this, "KeyControl.Right")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                keyControl!!.right(null)

                            }


                        })

                }
            }

            R.id.upButton -> {

                if (CapabilityChecker.supports(this@LGRemoteFragment, "KeyControl.Up"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {


                                keyControl!!.up(null)
                            }


                        })

                }
            }

            R.id.pauseButton -> {
                if (CapabilityChecker.supports(this, "MediaControl.Pause")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                mediaControl!!.pause(null)

                            }


                        })

                }
            }

            R.id.playButton -> {

                if (CapabilityChecker.supports(this@LGRemoteFragment, "MediaControl.Play"))
                {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                mediaControl!!.play(null)

                            }


                        })

                }

            }

            // A non-premium user gets the premium dialog, if dialogHelper exists, and the branch
            // returns, so power-off is never sent for them. A premium user falls through to the
            // capability check below.
            R.id.powerButton -> {
                val isPremium = isPremiumEnabled()

                if (!isPremium) {
                    // Show the premium dialog

                    val isPremiumEnabled = isPremiumEnabled()
                    if (!isPremiumEnabled) {


                        if (dialogHelper != null) {
                            dialogHelper!!.showPremiumDialog(requireContext() as AppCompatActivity)

                        }

                        return


                    }
                }

                // Unlike the other commands, powerOff is sent at once, without going through the
                // ad callback.
                if (CapabilityChecker.supports(this, "PowerControl.Off")) {

                    powerControl!!.powerOff(null)

                }

            }

            // Same launch-session pattern as the guide button, for the recordings app id.
            R.id.recordingsButton -> {

                if (launchSession != null) launchSession!!.close(null)
                if (CapabilityChecker.supports(this, "Launcher.App.List")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                launcher!!.launchApp(
                                    "com.webos.app.recordings",
                                    object : Launcher.AppLaunchListener {
                                        override fun onSuccess(`object`: LaunchSession) {
                                            launchSession = `object`
                                        }

                                        override fun onError(error: ServiceCommandError) {

                                        }
                                    })

                            }


                        })
                }
            }

            R.id.rewindButton -> {
                if (CapabilityChecker.supports(this, "MediaControl.Rewind")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                mediaControl!!.rewind(null)

                            }


                        })

                }
            }

            // Same launch-session pattern, for the voice app id.
            R.id.voiceButton -> {

                if (launchSession != null) launchSession!!.close(null)
                if (CapabilityChecker.supports(this, "Launcher.App.List")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                launcher!!.launchApp(
                                    "com.webos.app.voice",
                                    object : Launcher.AppLaunchListener {
                                        override fun onSuccess(`object`: LaunchSession) {
                                            launchSession = `object`
                                        }

                                        override fun onError(error: ServiceCommandError) {

                                        }
                                    })

                            }


                        })
                }
            }

            // Same launch-session pattern, for the settings app id.
            R.id.settingsButton -> {

                if (launchSession != null) launchSession!!.close(null)
                if (CapabilityChecker.supports(this, "Launcher.App.List")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                launcher!!.launchApp("com.palm.app.settings", object : Launcher.AppLaunchListener {
                                    override fun onSuccess(`object`: LaunchSession) {
                                        launchSession = `object`
                                    }

                                    override fun onError(error: ServiceCommandError) {

                                    }
                                })

                            }


                        })

                }
            }

            // No capability check here: the picker is built from this fragment right away and
            // shown only after the ad step.
            R.id.inputButton -> {
                val inputPicker = InputSourcePicker(this)

                AdManager.getInstance().showInterstitialWithLimit(
                    requireActivity() as AppCompatActivity,
                    object : AdManager.AdCallback {
                        override fun onActionAfterAd() {
                            inputPicker.show()
                        }
                    })
            }

            // Stop checks MediaControl.Stop and sends through the ad callback like play and pause.
            R.id.stopButton -> {
                if (CapabilityChecker.supports(this, "MediaControl.Stop")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                mediaControl!!.stop(null)

                            }


                        })

                }
            }

            R.id.touchpadTab -> {
                // Touchpad panel toggle
                setPanelMode(2)
            }

            // A click on the touchpad area attaches a new TouchpadTouchListener to it. Each
            // further click installs a fresh instance, because setOnTouchListener replaces the
            // previous one.
            R.id.touchpadLayout -> {
                binding.touchpadLayout.setOnTouchListener(TouchpadTouchListener(this))
            }

            // The volume step buttons both check VolumeControl.UpDown, while mute checks
            // VolumeControl.Any. Each click that passes leads to at most one volumeDown call.
            R.id.volumeDown -> {
                if (CapabilityChecker.supports(this, "VolumeControl.UpDown")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                volumeControl!!.volumeDown(null)

                            }


                        })

                }
            }

            // Mirror of volumeDown: each click that passes the check and the ad step sends one
            // volumeUp.
            R.id.volumeUp -> {

                if (CapabilityChecker.supports(this, "VolumeControl.UpDown")) {


                    AdManager.getInstance().showInterstitialWithLimit(requireActivity() as AppCompatActivity,
                        object : AdManager.AdCallback {
                            override fun onActionAfterAd() {

                                volumeControl!!.volumeUp(null)

                            }


                        })

                }
            }

            else -> {

            }
        }
    }

}
