/*
 * The application: keeps its context where code without one (PacketFactory) reads resources.
 */
package com.talsatra.ElektraFireController

import android.app.Application
import android.content.Context

class EFireApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}
