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

class MainActivity : AppCompatActivity(), MenuListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }

    override fun onMenuItemClicked(menuItem: MenuItem) {
        findNavController(R.id.nav_host_fragment).navigate(menuItem.fragmentId)
    }
}
