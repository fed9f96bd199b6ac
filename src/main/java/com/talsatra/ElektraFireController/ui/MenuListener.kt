/*
 * Callback through which a menu reports which MenuItem was chosen.
 */
package com.talsatra.ElektraFireController.ui

interface MenuListener {
    fun onMenuItemClicked(menuItem: MenuItem)
}
