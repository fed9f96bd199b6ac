/*
 * Drives the app against Fire to check two things: choosing a temperature scale is sent to the
 * fire, and the fire's acknowledging reply changes the main screen's temperature display. The
 * click on option1View happens inside Fire.receive. Its result is asserted to carry tf set to 1
 * and also serves as the failure message.
 */
package com.talsatra.ElektraFireController.ui

import android.view.View
import android.widget.TextView
import com.talsatra.ElektraFireController.Fire
import com.talsatra.ElektraFireController.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FireSettingTest {
    @Test
    fun temperatureScaleIsSentAndTheReplyShowsOnTheMainScreen() {
        val activity = Fire.launch()
        activity.findViewById<View>(R.id.menuFireSettingsButton)!!.performClick()
        Fire.waitFor { activity.findViewById<View>(R.id.temperatureScaleSelector) != null }

        val sent = Fire.receive {
            activity.findViewById<View>(R.id.temperatureScaleSelector)!!.findViewById<View>(R.id.option1View)!!.performClick()
        }
        assertTrue(sent, sent.contains("\"tf\":1"))

        // The fire's answer to settings version 2, with a new room temperature to tell it apart.
        Fire.send(Fire.STATE.replace("\"ack\":0,\"src\":1,\"v\":1", "\"ack\":1,\"src\":1,\"v\":2")
            .replace("\"tf\":0", "\"tf\":1").replace("\"rt\":1950", "\"rt\":2000"))
        // The main screen is opened only after the reply is sent. The wait accepts only the text
        // shown once the reply's changed tf and rt values are both applied.
        activity.findViewById<View>(R.id.menuMainScreenButton)!!.performClick()
        Fire.waitFor {
            activity.findViewById<View>(R.id.actualTemperatureView)
                ?.findViewById<TextView>(R.id.temperatureView)?.text.toString() == "68 °F"
        }
    }
}
