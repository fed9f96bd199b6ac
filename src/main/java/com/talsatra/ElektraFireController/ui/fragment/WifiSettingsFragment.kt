/*
 * Manages the Wi-Fi setup screen: it scans for nearby networks, lists them, and moves both the
 * phone and the controller onto the network the user picks. A tapped network leads to
 * connectToNetwork, which sends the new credentials to the controller through the view model, then
 * joins the network (with a network request on Android Q and later, or a saved WifiConfiguration
 * on older versions). It then polls the controller with checkForStoveReply. The fire-settings
 * observer set up in onActivityCreated ends the wait when a reply arrives, and the countdown's
 * onFinish reports failure if none does. The wifiList, the adapter over it, countdownTimer and
 * connectingDialog are shared across these callbacks, so the adapter must exist
 * (onActivityCreated) before onResume clears the list and starts a scan.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.configuration.Config
import com.talsatra.ElektraFireController.databinding.FragmentWifiSetupBinding
import com.talsatra.ElektraFireController.databinding.WifiConnectDialogBinding
import com.talsatra.ElektraFireController.network.WifiUtils
import com.talsatra.ElektraFireController.ui.MenuItem
import com.talsatra.ElektraFireController.ui.adapter.WifiListAdapter

class WifiSettingsFragment : BaseFragment() {

    private var _binding: FragmentWifiSetupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val args: WifiSettingsFragmentArgs by navArgs()

    private lateinit var wifiListAdapter: WifiListAdapter
    private lateinit var wifiManager: WifiManager

    /**
     * Backing list the adapter shows; it is mutated in place and followed by notifyDataSetChanged
     * so the adapter sees the same instance.
     */
    private val wifiList: ArrayList<ScanResult> = ArrayList()
    private var wifiScanReceiver: BroadcastReceiver? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWifiSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        countdownTimer = null
        switchHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeControls()
        // A settings emission counts as the controller's reply only while countdownTimer is
        // non-null, which first happens once checkForStoveReply has run; then polling stops, the
        // progress dialog closes and the app goes to the main screen.
        fireControlViewModel.fireSettings.observe(viewLifecycleOwner, {
            countdownTimer?.apply {
                cancel()
                connectingDialog?.dismiss()
                Toast.makeText(requireContext(), getString(R.string.efire_connection_success), Toast.LENGTH_LONG).show()
                fireControlViewModel.currentMenuItem.value = MenuItem.MAIN
                findNavController().navigate(WifiSettingsFragmentDirections.actionWifiSettingFragmentToNavigationMainScreen())
            }
        })
    }

    private fun initializeControls() {
        /**
         * Initializing wifi manager.
         */
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        /**
         * Enabling WiFi Services.
         */
        if(!wifiManager.isWifiEnabled) {
            // From Android Q apps cannot toggle Wi-Fi directly, so the connectivity settings panel
            // is opened instead of setting isWifiEnabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                startActivityForResult(panelIntent, 0)
            } else {
                wifiManager.isWifiEnabled = true
            }
        }
        /**
         * Initialising ListAdapter.
         */
        wifiListAdapter = WifiListAdapter(requireActivity(), wifiList, wifiManager)
        /**
         * Setting up WiFi list listener.
         */
        setWifiListListener()
        /**
         * Pointing the controller at the broadcast address.
         */
        Config.controllerIPAddress = WifiUtils.getBroadcastIpAddress()
    }

    private fun initialiseReceivers() {
        // One receiver handles both scan completion and network-state changes; it is rebuilt on
        // every scanWifiNetworks call and registered for both actions there.
        wifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                /**
                 * Detects wifi scan complete intent coming from onResume method.
                 */
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action) {
                    /**
                     * Clears and populates wifi list from the scan results.
                     */
                    populateAvailableWifiList()
                }
                /**
                 * Detects any change in wifi state i.e. connection fail.
                 */
                if(WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
                    // -1 is the default when the extra is absent, so only an explicit
                    // authentication error or an INVALID supplicant state shows the failure toast.
                    val error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    if(error == WifiManager.ERROR_AUTHENTICATING || wifiManager.connectionInfo.supplicantState == SupplicantState.INVALID) {
                        Toast.makeText(requireContext(), getString(R.string.wifi_connection_fail), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun initialiseScanning() {
        /**
         * Clear the list initially before populating it.
         */
        wifiList.clear()
        wifiListAdapter.notifyDataSetChanged()
        /**
         * Checking for any available wifi networks
         */
        wifiManager.startScan()
        Toast.makeText(requireContext(), getString(R.string.scanning_for_wifi), Toast.LENGTH_LONG).show()
    }

    private fun populateAvailableWifiList() {
        /**
         * Clear the list first before populating it after every scan
         */
        wifiList.clear()
        wifiListAdapter.notifyDataSetChanged()
        // The listView's adapter is attached here on every scan rather than at setup, so the list
        // appears only after the first scan result arrives.
        val wifiScanList: List<ScanResult> = wifiManager.scanResults
        binding.availableWifiList.apply {
            adapter = wifiListAdapter
        }
        // Maps each SSID plus capabilities key to its index in wifiList, so access points that
        // broadcast the same network collapse into one row.
        val savedWifi = HashMap<String, Int>()
        try {
            wifiScanList.indices.forEach {
                val scanResult = wifiScanList[it]
                if (scanResult.SSID.isNotEmpty()) {
                    // Networks with the same name but different security flags stay separate, e.g.
                    // "Home [WPA2-PSK-CCMP][ESS]" and "Home [ESS]" are two entries.
                    val key = scanResult.SSID + " " + scanResult.capabilities
                    if (!savedWifi.containsKey(key)) {
                        // Remember where the entry sits in wifiList so a stronger duplicate can replace it
                        savedWifi[key] = wifiList.size
                        wifiList.add(scanResult)
                        wifiListAdapter.notifyDataSetChanged()
                    } else if (savedWifi.containsKey(key)) {
                        val num: Int? = savedWifi[key]
                        val oldScanResult = wifiList[num!!]
                        // Keeps the stronger duplicate: if "Home" was stored at index 0 with level
                        // -70 and another "Home" arrives at -50, compareSignalLevel(-50, -70) is
                        // positive, so index 0 is replaced.
                        if (WifiManager.compareSignalLevel(scanResult.level, oldScanResult.level) > 0) {
                            wifiList[num] = scanResult
                            wifiListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun setWifiListListener() {
        binding.availableWifiList.setOnItemClickListener { _, _, position, _ ->
            val ssid = wifiList[position].SSID
            // Controller networks, whose SSID starts with efire in any case, skip the password
            // dialog and connect with a fixed passphrase.
            if(ssid.startsWith("efire", ignoreCase = true)) {
                connectToNetwork("Heater123", ssid)
            } else {
                val wifiKeyCodes = listOf("WEP", "WPA", "WPA2")
                // A substring match on the capabilities string decides security:
                // "[WPA2-PSK-CCMP][ESS]" contains "WPA", so a password is asked for, while "[ESS]"
                // matches nothing and the network is joined with a null password.
                val isPasswordRequired = wifiKeyCodes.filter { wifiList[position].capabilities.contains(it) }.isNotEmpty()
                if (isPasswordRequired) {
                    showWifiConnectDialog(ssid)
                } else {
                    connectToNetwork(null, ssid)
                }
            }
        }
    }

    private fun showWifiConnectDialog(ssid: String) {
        // This local binding shadows the fragment's binding inside this method and belongs to the
        // dialog's own layout.
        val binding = WifiConnectDialogBinding.inflate(LayoutInflater.from(context))
        Dialog(requireContext()).apply {
            setContentView(binding.root)
            binding.connectDialogTitle.text = getString(R.string.enter_password_for_network, ssid)
            binding.okButton.setOnClickListener {
                connectToNetwork(binding.textPassword.text.toString(), ssid)
                dismiss()
            }
        }.show()
    }

    /**
     * A null password means an open network, both in the message to the controller and in
     * createNewNetwork.
     */
    private fun connectToNetwork(password: String?, ssid: String) {
        if(isConnectedTo(ssid)) {
            Toast.makeText(requireContext(), getString(R.string.already_connected) + ssid, Toast.LENGTH_LONG).show()
            return
        }
        showConnectingDialog()
        // The phone switches networks only after the controller has been told the new SSID and
        // password, since the controller is reached over the current network.
        sendNetworkSwitchMessageToStove(ssid, password) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createNewNetwork(ssid, password)
            } else {
                /**
                 * Get Saved Network WiFi Config
                 */
                var config = getWiFiConfig(ssid)
                /**
                 * If Network WiFi Config is not saved, save it.
                 */
                if (config == null) {
                    /**
                     * Create and Save a new WiFi Network Config.
                     */
                    createNewNetwork(ssid, password)
                    /**
                     * Get The Newly Saved WiFi Config.
                     */
                    config = getWiFiConfig(ssid)
                }
                wifiManager.disconnect()
                // enableNetwork with true disables the other saved networks, so the reconnect that
                // follows goes to this configuration.
                wifiManager.enableNetwork(config!!.networkId, true)
                wifiManager.reconnect()
            }
            wifiListAdapter.notifyDataSetChanged()
            // The controller address is set to the broadcast address again after the switch,
            // because the subnet may have changed.
            Config.controllerIPAddress = WifiUtils.getBroadcastIpAddress()
            // Polling starts right after the switch request; success is detected only through the
            // observer in onActivityCreated, not here.
            checkForStoveReply {
                connectingDialog?.dismiss()
                Toast.makeText(requireContext(), getString(R.string.efire_connection_fail), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The connection info gives the SSID in double quotes, as saved configurations do.
     */
    private fun isConnectedTo(ssid: String): Boolean {
        return String.format("\"%s\"", ssid) == wifiManager.connectionInfo.ssid
    }

    /**
     * Saved configurations store the SSID wrapped in double quotes, so the quotes are stripped
     * before comparing with the plain scan SSID.
     */
    private fun getWiFiConfig(ssid: String) : WifiConfiguration? {
        return wifiManager.configuredNetworks.find {
            val networkName = it.SSID.replace("\"","")
            networkName == ssid
        }
    }

    private fun createNewNetwork(ssid: String, password: String?) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Without a password the specifier describes an open network; otherwise it requires a
            // WPA2 passphrase.
            val wifiNetworkSpecifier: WifiNetworkSpecifier = if(password == null) {
                WifiNetworkSpecifier.Builder().setSsid(ssid).build()
            } else {
                WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase(password).build()
            }
            val networkRequest: NetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build()
            connectivityManager.requestNetwork(networkRequest, object: ConnectivityManager.NetworkCallback() {
                override fun onUnavailable() {
                    Log.d("TEST", "Network unavailable")
                }
                override fun onAvailable(network: Network) {
                    Log.d("TEST", "Network available")
                    // Binding the whole process makes the app's later traffic, including messages
                    // to the controller, go over this Wi-Fi network even if it has no internet.
                    connectivityManager.bindProcessToNetwork(network)
                }
            })
        } else {
            val newConfig = WifiConfiguration()
            // WifiConfiguration expects the SSID and passphrase as quoted strings, e.g. a network
            // named Home is stored as "Home" including the quotes.
            newConfig.SSID = String.format("\"%s\"", ssid)
            if(password != null) {
                newConfig.preSharedKey = String.format("\"%s\"", password)
            } else {
                // Open networks are marked with key management NONE; otherwise the configuration
                // would not match a network without security.
                newConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
            if(getWiFiConfig(ssid) != newConfig) {
                wifiManager.addNetwork(newConfig)
            }
        }
    }

    private val switchHandler = Handler(Looper.getMainLooper())
    /**
     * The update is sent right away and again 2000 ms later on the main thread, and only after the
     * second send does onComplete start the network switch.
     */
    private fun sendNetworkSwitchMessageToStove(ssid: String, password: String?, onComplete: () -> Unit) {
        fireControlViewModel.updateNetworkChange(ssid, password)
        switchHandler.postDelayed({
            fireControlViewModel.updateNetworkChange(ssid, password)
            onComplete()
        }, 2000)
    }

    private var countdownTimer: CountDownTimer? = null
    private fun checkForStoveReply(onCompleteUnsuccessful: (() -> Unit)? = null) {
        // Runs for 50 seconds and ticks every 3 seconds, so the controller is asked for its status
        // about 16 or 17 times before onFinish reports failure.
        countdownTimer = object: CountDownTimer(50000, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                fireControlViewModel.requestStatus()
            }
            override fun onFinish() {
                onCompleteUnsuccessful?.invoke()
            }
        }.start()
    }

    internal var connectingDialog: AlertDialog? = null
    private fun showConnectingDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            indeterminateTintList = ColorStateList.valueOf(Color.parseColor("#f9b233"))
        }
        // The dialog is not cancelable, so it closes only through the success observer or the
        // failure callback of the countdown.
        connectingDialog = builder.create().apply {
            setView(progressBar)
            setMessage(getString(R.string.connecting_to_efire))
            setCancelable(false)
            show()
            // The message TextView exists only after show(), which is why it is centred after that
            // call.
            findViewById<TextView>(android.R.id.message)!!.apply {
                gravity = Gravity.CENTER
            }
        }
    }

    override fun onResume() {
        /**
         * Clear the list first before populating it after every scan
         */
        wifiList.clear()
        wifiListAdapter.notifyDataSetChanged()
        // Scan results need fine location permission; without it the request is made and scanning
        // resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request location permission.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        } else {
            scanWifiNetworks()
        }
        super.onResume()
    }

    /**
     * Registering the receiver before startScan ensures the SCAN_RESULTS_AVAILABLE broadcast from
     * this scan is not missed.
     */
    private fun scanWifiNetworks() {
        /**
         * Initializing receivers needed and brining them in a state
         */
        initialiseReceivers()
        /**
         * Register Receiver.
         */
        requireActivity().registerReceiver(wifiScanReceiver, IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        })
        initialiseScanning()
    }

    override fun onPause() {
        /**
         * Unregister Receiver when
         * on Wifi Setup Fragment is paused.
         */
        if(wifiScanReceiver != null) {
            // Setting the field to null stops a second onPause, or one after a denied permission,
            // from unregistering a receiver that is not registered.
            requireActivity().unregisterReceiver(wifiScanReceiver)
            wifiScanReceiver = null
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // Request code 1 matches the location permission request made in onResume.
            1 -> {
                // An empty grantResults means the request was interrupted, which is handled like a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted by the user
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.permission_granted),
                            Toast.LENGTH_SHORT
                        ).show()
                        scanWifiNetworks()
                    }
                } else {
                    // Permission is denied by the user
                    Toast.makeText(requireContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }
                return
            }
        }
    }
}
