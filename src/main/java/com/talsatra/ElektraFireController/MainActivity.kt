/*
 * The launcher activity: the navigation host over the bottom menu, whose taps it turns into
 * navigation.
 */
package com.talsatra.ElektraFireController

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.talsatra.ElektraFireController.databinding.ActivityMainBinding
import com.talsatra.ElektraFireController.ui.MenuItem
import com.talsatra.ElektraFireController.ui.MenuListener
import com.talsatra.ElektraFireController.ui.fragment.WifiSettingsFragment

class MainActivity : AppCompatActivity(), MenuListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // WifiSettingsFragment asks through the activity, so its result is handed on from here.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<WifiSettingsFragment>()
            ?.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onMenuItemClicked(menuItem: MenuItem) {
        findNavController(R.id.nav_host_fragment).navigate(menuItem.fragmentId)
    }
}
