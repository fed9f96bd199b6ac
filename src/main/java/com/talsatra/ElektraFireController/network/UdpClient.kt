/*
 * Exchanges fire settings, clock and network commands, and firmware images with a heater
 * controller over UDP broadcast on a single port. A background loop receives datagrams and drops
 * those from this device's own IPv4 address. It hands the rest, on the main thread, to
 * ControllerPacketManager, whose callbacks route settings payloads to processNewSettingsPacket and
 * firmware acks to processNewFirmwareAck. Outgoing settings follow a version handshake: each send
 * records the version awaiting an ack, and newer settings are buffered until that ack arrives or
 * about five seconds pass. Firmware packets go out one at a time, and a CountDownTimer resends
 * each one until its ack lets FirmwareUpdateManager supply the next.
 */
package com.talsatra.ElektraFireController.network

import android.content.Context
import android.net.wifi.WifiManager
import android.os.CountDownTimer
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.configuration.Config
import com.talsatra.ElektraFireController.logger.Logger
import com.talsatra.ElektraFireController.network.adapter.BooleanAdapter
import com.talsatra.ElektraFireController.network.adapter.ClockModeAdapter
import com.talsatra.ElektraFireController.network.adapter.TemperatureScaleAdapter
import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.FireSettings
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.InputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

class UdpClient(val context: Context) {
    /**
     * Bound to RECEIVE_PORT with address reuse in init, and read only by the receive loop.
     */
    private val receiveSocket: DatagramSocket

    /**
     * Bound to an ephemeral local port and used for every send; broadcast is enabled so datagrams
     * can target the subnet broadcast address.
     */
    private val sendSocket: DatagramSocket

    private var gson: Gson

    private var controllerPacketManager: ControllerPacketManager

    /**
     * Emits, on the main thread, each settings payload that the version handshake lets through.
     */
    val stoveSettingsObservable = PublishSubject.create<NetworkPayload>()
    /**
     * Emits (progress, error) pairs; the error is set only when an update is dropped, either
     * because no packets were produced at start or because no reply came before the retry timer
     * ended.
     */
    val firmwareProgressObservable = PublishSubject.create<Pair<Float, Error?>>()

    /**
     * While true, incoming settings packets still trigger firmware checks but are neither
     * acknowledged nor published.
     */
    var isEditingTimeSettings: Boolean = false

    private var firmwareUpdateManager: FirmwareUpdateManager? = null
    private var firmwareRetryTimer: CountDownTimer? = null

    /**
     * Epoch milliseconds of the last settings send, compared in whole seconds against a
     * five-second window.
     */
    private var lastSentTimestamp: Long = 0L

    // Variables for packet management
    private var latestJsonVersion: Int = 0
    /**
     * Version of the last sent settings that is still awaiting an ack; null when nothing is
     * outstanding.
     */
    private var pendingAcknowledgmentVersion: Int? = null
    /**
     * Newest settings held back while an ack is outstanding; a later edit replaces an earlier one.
     */
    private var bufferedFireSettings: FireSettings? = null

    /**
     * The send job in flight; each new send disposes it before starting its own.
     */
    private var lastDisposable: Disposable? = null

    init {
        receiveSocket = DatagramSocket(null as SocketAddress?)
        // Buffers of 3,000,000 bytes let bursts of broadcasts queue while the main thread parses.
        receiveSocket.receiveBufferSize = 3 * 1000 * 1000
        receiveSocket.sendBufferSize = 3 * 1000 * 1000
        // reuseAddress only takes effect if set before bind, which is why the socket is created
        // unbound with a null address.
        receiveSocket.reuseAddress = true
        receiveSocket.bind(InetSocketAddress(RECEIVE_PORT))
        receiveSocket.broadcast = true

        sendSocket = DatagramSocket()
        sendSocket.broadcast = true

        gson =
            GsonBuilder()
                .registerTypeAdapter(TemperatureScale::class.java, TemperatureScaleAdapter())
                .registerTypeAdapter(ClockMode::class.java, ClockModeAdapter())
                .registerTypeAdapter(Boolean::class.java, BooleanAdapter())
                .create()

        controllerPacketManager = ControllerPacketManager(gson)
        // Receiving starts as soon as the client is constructed.
        receive()
    }

    private fun receive() {
        val subscription =
            Observable.create<DatagramPacket> { emitter ->
                val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Runs forever on an io thread; receive blocks until a datagram arrives, and the
                // multicast and high-performance Wi-Fi locks are held only while one packet is
                // awaited and filtered.
                while (true) {
                    val multicastLock: WifiManager.MulticastLock = wm.createMulticastLock("lock")
                    val wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "locke")
                    multicastLock.setReferenceCounted(true)
                    multicastLock.acquire()
                    wifiLock.acquire()
                    // Datagrams longer than BUFFER_SIZE (1400 bytes) are truncated to that length.
                    val packet = DatagramPacket(ByteArray(BUFFER_SIZE), BUFFER_SIZE)

                    receiveSocket.receive(packet)

                    val ownIp = WifiUtils.getIpAddress()

                    // Skip packets sent by this device itself
                    if (ownIp != null) {
                        // Compares resolved addresses, so a broadcast this phone sent and then
                        // heard again is not parsed as controller data.
                        if (packet.address != InetAddress.getByName(ownIp)) {
                            emitter.onNext(packet)
                        }
                    } else {
                        emitter.onNext(packet)
                    }

                    multicastLock.release()
                    wifiLock.release()
                }
            }
        // If the loop throws, the error is logged and retry resubscribes, which restarts the loop
        // on the same socket; a parse failure on the main thread is only logged and does not end
        // the stream.
        subscription
            .doOnError {
                Logger.e("Error on packet receiving. Retrying...", it)
            }.retry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { networkPacket: DatagramPacket ->
                try {
                    controllerPacketManager.parsePacket(
                        networkPacket.data,
                        object : ControllerPacketManager.PacketListener {
                            override fun onNewPacket(
                                data: NetworkPayload,
                                receivedPackageId: Int,
                            ) {
                                // The controller address is learned from the sender of each valid
                                // settings packet.
                                Config.controllerIPAddress = networkPacket.address.hostAddress
                                processNewSettingsPacket(data, receivedPackageId)
                            }

                            override fun onNewFirmwareAck(acknowledgement: NetworkFirmwareMessage) {
                                processNewFirmwareAck(acknowledgement)
                            }
                        },
                    )
                } catch (e: Exception) {
                    Logger.e("Error on packet parsing:", e)
                }
            }
    }

    internal fun processNewSettingsPacket(
        data: NetworkPayload,
        receivedPackageId: Int,
    ) {
        // Payloads whose packetSource is 0 are dropped before any firmware or version handling.
        if (data.packetSource == 0) {
            Logger.e("packet - source = 1")
            return
        }

        val wirelessVersion: Int? = data.wirelessVersion
        val heaterVersion: Int? = data.heaterVersion

        // Wireless firmware takes priority, and the heater is checked only when the wireless
        // version is absent or matches the bundled resource value; startFirmwareUpdate ignores the
        // call while an update is running, so repeated packets do not restart it.
        if (wirelessVersion != null &&
            wirelessVersion != context.resources.getInteger(R.integer.firmware_wireless_version)
        ) {
            startFirmwareUpdate(
                ApiCallType.WIRELESS_CONTROLLER_FIRMWARE,
                context.assets.open("ota_oakstoves_touchgfx.bin"),
            )
        } else if (heaterVersion != null &&
            heaterVersion != context.resources.getInteger(R.integer.firmware_heater_version)
        ) {
            startFirmwareUpdate(
                ApiCallType.HEATER_FIRMWARE,
                context.assets.open("ota_oakstoves_heaterctrl_rtos.bin"),
            )
        }

        if (isEditingTimeSettings) {
            return
        }

        // Handle packet ack / replace packet
        val timeSinceSend = (Date().time - lastSentTimestamp) / 1000
        val isTimedOut = timeSinceSend > 5

        var didHandlePacketUpdate = false
        // With nothing pending, every payload is published. With an ack pending, a matching ack or
        // a timeout clears it: if settings are buffered they are sent as the new pending version
        // and the payload is not published, otherwise the payload is published. Non-matching
        // packets that arrive before the timeout are dropped.
        pendingAcknowledgmentVersion?.let {
            if ((data.isAcknowledgement == 1 && it == data.version) || isTimedOut) {
                pendingAcknowledgmentVersion = null
                val pendingSettings = bufferedFireSettings

                if (pendingSettings != null) {
                    send(pendingSettings)
                    bufferedFireSettings = null
                } else {
                    didHandlePacketUpdate = true
                }
            } else {
                didHandlePacketUpdate = false
            }
        } ?: run {
            didHandlePacketUpdate = true
        }

        if (didHandlePacketUpdate) {
            // Adopting the controller's version makes the next send use that version plus one.
            latestJsonVersion = data.version
            stoveSettingsObservable.onNext(data)
        }
    }

    internal fun processNewFirmwareAck(acknowledgement: NetworkFirmwareMessage) {
        // Any firmware ack stops resending of the current packet, even when no update is active.
        firmwareRetryTimer?.cancel()
        firmwareUpdateManager?.let { firmwareUpdateManager ->
            firmwareProgressObservable.onNext(Pair(firmwareUpdateManager.progress, null))

            // The manager picks the following packet from the ack; if it runs out or returns null,
            // the update ends without an error.
            if (firmwareUpdateManager.hasMorePackets) {
                firmwareUpdateManager.getNextPacketForAck(acknowledgement)?.let {
                    sendFirmwarePacket(it)
                } ?: run {
                    this.firmwareUpdateManager = null
                }
            } else {
                this.firmwareUpdateManager = null
            }
        }
    }

    private fun startFirmwareUpdate(
        type: ApiCallType,
        fileInputStream: InputStream,
    ) {
        // While an update is running, the new stream is closed unused.
        firmwareUpdateManager?.let {
            // An update is already running
            fileInputStream.close()
        } ?: run {
            firmwareProgressObservable.onNext(Pair(0f, null))
            val packets = PacketFactory.generateFirmwareUpdatePackets(fileInputStream, type)
            // Null packets from the factory are discarded, and getNextPacketForAck(null) yields
            // the first packet.
            val firmwareUpdateManager = FirmwareUpdateManager(type, packets.filterNotNull())
            this.firmwareUpdateManager = firmwareUpdateManager

            firmwareUpdateManager.getNextPacketForAck(null)?.let {
                sendFirmwarePacket(it)
            } ?: run {
                firmwareProgressObservable.onNext(
                    Pair(0f, Error("Just started firmware update but no packets could be found")),
                )
                this.firmwareUpdateManager = null
            }
        }
    }

    fun sendUpdate(settings: FireSettings) {
        val timeSinceSend = (Date().time - lastSentTimestamp) / 1000

        // Example: with latestJsonVersion 4, a send goes out as version 5 and becomes pending. An
        // edit within the window bumps latestJsonVersion to 5 and is buffered, so once version 5
        // is acked the buffered settings go out as version 6.
        if (pendingAcknowledgmentVersion != null && timeSinceSend <= 5) {
            // Handle packet replacement
            // If we are currently waiting for a response, queue up this new Object to send when we do get it
            latestJsonVersion++
            bufferedFireSettings = settings
        } else {
            send(settings)
        }
    }

    fun requestCurrentState() {
        // Resend buffered settings if any, otherwise ask with an empty packet
        bufferedFireSettings?.let {
            send(it)
        } ?: run {
            send(PacketFactory.generateEmptyPacket())
        }
    }

    // MARK: - Send
    private fun send(settings: FireSettings) {
        // Every settings send, the empty state request included, becomes the pending version.
        settings.version = latestJsonVersion + 1
        val seed = Date().time
        // The identifier comes from a generator seeded with the current milliseconds and is handed
        // to PacketFactory for this batch.
        val packetIdentifier = Random(seed).nextInt()
        val jsonPackets = PacketFactory.generateJsonPackets(gson, settings, packetIdentifier)
        send(jsonPackets)
        // Pending state is recorded once the send is only scheduled, because send(List) returns as
        // soon as the job is subscribed.
        pendingAcknowledgmentVersion = settings.version
        lastSentTimestamp = Date().time
    }

    private fun send(packet: ByteArray) {
        send(listOf(packet))
    }

    /**
     * Broadcasts each non-null packet to SEND_PORT on a new thread with a one-second pause after
     * each; a datagram that fails is logged and the rest still go.
     */
    private fun send(packets: List<ByteArray?>) {
        val broadcastIp = WifiUtils.getBroadcastIpAddress()

        val ip = InetAddress.getByName(broadcastIp)

        lastDisposable?.let {
            it.dispose()
        }

        lastDisposable =
            Completable.fromAction {
                for (json in packets.filterNotNull()) {
                    val sendPacket = DatagramPacket(json, json.size, ip, SEND_PORT)
                    try {
                        sendSocket.send(sendPacket)
                        Thread.sleep(1000L)
                    } catch (ex: Exception) {
                        Logger.e("Socket Exception: ", ex)
                    }
                }
                lastDisposable = null
            }.subscribeOn(Schedulers.newThread())
                .subscribe(
                    {
                        lastDisposable = null
                    },
                    {
                        lastDisposable = null
                        it?.let {
                            Logger.e("Socket Error", it)
                        } ?: Logger.e("Socket Error - no exception")
                    },
                )
    }

    fun sendNewTimeSettings() {
        val calendar = Calendar.getInstance()
        // Monday = 0 ... Sunday = 6
        val day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // Time and network packets bypass the version handshake and leave the pending state
        // untouched.
        send(PacketFactory.generateNewTimePackets(day, hour, minute))
    }

    fun sendNetworkChange(
        ssid: String,
        password: String?,
    ) {
        send(PacketFactory.generateNetworkChangePackets(ssid, password))
    }

    private fun sendFirmwarePacket(packet: NetworkFirmwareMessage) {
        firmwareRetryTimer?.cancel()
        // The first firmware packet waits 10 s between resends, and later ones wait 4 s.
        val retryInterval = if (packet.packetIndex == 0) 10_000L else 4_000L

        // CountDownTimer calls onTick as soon as it starts, so the packet is sent at once and
        // resent every interval until an ack cancels the timer; after 100 s with no ack, onFinish
        // drops the update and reports an error.
        object : CountDownTimer(100_000, retryInterval) {
            override fun onTick(millisUntilFinished: Long) {
                send(packet.toByteArray())
            }

            override fun onFinish() {
                firmwareUpdateManager = null
                firmwareProgressObservable.onNext(
                    Pair(0f, Error("Did not receive response from stove.")),
                )
            }
        }.also {
            firmwareRetryTimer = it
            it.start()
        }
    }

    fun stopReceive() {
    }

    companion object {
        private const val BUFFER_SIZE = 1400
        private const val SEND_TIMEOUT_SECS = 5
        /**
         * Sending and receiving share one port number.
         */
        private val RECEIVE_PORT = 13371
        private val SEND_PORT = 13371
    }
}
