/*
 * Shows a one-time snapshot of battery state on the main screen. After inflating and checking the
 * layout, it reads charge level and charging state from BatteryManager, and voltage, temperature
 * and health from the sticky ACTION_BATTERY_CHANGED broadcast, into a BatteryStatus. Design
 * capacity comes from reflection on the internal PowerProfile class and stays -1.0 if that fails.
 * The snapshot fills the text fields and goes to a ViewTask posted on the battery view. The info
 * area and settings button get navigation listeners.
 */
package com.soldara.clean.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import base.BaseActivity

import com.soldara.clean.R
import com.soldara.clean.ui.BatteryView

import model.BatteryStatus

import app.ui.SystemBarInsetsListener
import app.ui.nav.MainNavigationClickListener

import tasks.ViewTask

import util.BatteryUtil

import viewutil.ViewFinder

import widget.MainBinding

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any text is set, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The root is cast here, so a layout whose root is not a ConstraintLayout fails with
        // ClassCastException.
        val layout = view as ConstraintLayout

        // 找不到必需的子视图时抛出异常
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The same fail-fast pattern is used: an absent view throws with its resource name, and
        // label, icon and header lookups only check for presence.
        val capacity = ViewFinder.findChildViewById(R.id.capacity, view) as TextView? ?: missing(R.id.capacity)
        ViewFinder.findChildViewById(R.id.capacityLabel, view) as TextView? ?: missing(R.id.capacityLabel)
        val health = ViewFinder.findChildViewById(R.id.health, view) as TextView? ?: missing(R.id.health)
        ViewFinder.findChildViewById(R.id.healthLabel, view) as TextView? ?: missing(R.id.healthLabel)
        val temperature = ViewFinder.findChildViewById(R.id.temperature, view) as TextView? ?: missing(R.id.temperature)
        val batteryPercent = ViewFinder.findChildViewById(R.id.batteryPercent, view) as TextView? ?: missing(R.id.batteryPercent)
        ViewFinder.findChildViewById(R.id.batteryLayout, view) as ConstraintLayout? ?: missing(R.id.batteryLayout)
        val batteryView = ViewFinder.findChildViewById(R.id.batteryView, view) as BatteryView? ?: missing(R.id.batteryView)
        ViewFinder.findChildViewById(R.id.batteryIcon, view) as ImageView? ?: missing(R.id.batteryIcon)
        val infoLayout = ViewFinder.findChildViewById(R.id.infoLayout, view) as ConstraintLayout? ?: missing(R.id.infoLayout)
        ViewFinder.findChildViewById(R.id.infoIcon, view) as ImageView? ?: missing(R.id.infoIcon)
        ViewFinder.findChildViewById(R.id.infoLabel, view) as TextView? ?: missing(R.id.infoLabel)
        val settingsButton = ViewFinder.findChildViewById(R.id.settingsButton, view) as ImageView? ?: missing(R.id.settingsButton)
        ViewFinder.findChildViewById(R.id.batteryTitle, view) as TextView? ?: missing(R.id.batteryTitle)
        ViewFinder.findChildViewById(R.id.batteryHeader, view) as ConstraintLayout? ?: missing(R.id.batteryHeader)

        val mainBinding = MainBinding()
        mainBinding.capacity = capacity
        mainBinding.health = health
        mainBinding.temperature = temperature
        mainBinding.batteryPercent = batteryPercent
        mainBinding.batteryView = batteryView
        mainBinding.infoLayout = infoLayout
        mainBinding.settingsButton = settingsButton
        binding = mainBinding

        enableEdgeToEdge()
        setContentView(layout)
        // This must follow setContentView, because findViewById(R.id.main) needs the content to be
        // set.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), SystemBarInsetsListener(14))

        // The cast is nullable, but the next two lines use !!, so onCreate requires the battery
        // service and throws NullPointerException without it.
        val batteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val batteryStatus = BatteryStatus()
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, shown later with a
        // "%" suffix.
        batteryStatus.level = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)!!
        batteryStatus.charging = batteryManager!!.isCharging
        // A null receiver makes registerReceiver return the last sticky battery intent without
        // registering anything. Each field queries it again, and a missing voltage extra gives -1.
        batteryStatus.voltage = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1
        // The extra is in tenths of a degree Celsius, so 312 becomes 31.2. A missing intent or
        // extra gives 0.0.
        batteryStatus.temperature = (registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10.0f
        // Only four health constants are mapped. Any other value, including the -1 default for a
        // missing extra, becomes "UNKNOWN".
        batteryStatus.health = when (registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVERHEAT"
            BatteryManager.BATTERY_HEALTH_COLD -> "COLD"
            BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
            else -> "UNKNOWN"
        }
        batteryStatus.plugged = BatteryUtil.getPlugged(this)

        // Logs the whole snapshot under the BatteryLog tag.
        Log.d("BatteryLog", batteryStatus.toString())

        // Stays at -1.0 and is displayed as "-1.0" when the reflective lookup below fails.
        var batteryCapacity: Double = -1.0
        try {
            val cls = Class.forName("com.android.internal.os.PowerProfile")
            val constructor = cls.getConstructor(Context::class.java)
            val instance = constructor.newInstance(this)
            // Any failure in class lookup, construction, invocation or the Double cast lands in
            // the catch, leaving batteryCapacity unchanged. A success is shown as-is, for example
            // "4500.0".
            batteryCapacity = cls.getMethod("getBatteryCapacity").invoke(instance) as Double
        } catch (e: Exception) {
            // 反射失败时容量保持为 -1
        }

        // 电池容量
        (binding.capacity as TextView).text = "$batteryCapacity"
        // 健康状态
        (binding.health as TextView).text = batteryStatus.health
        //电池温度
        (binding.temperature as TextView).text = "${batteryStatus.temperature}"
        // 电池百分比
        (binding.batteryPercent as TextView).text = "${batteryStatus.level}%"
        // 动态绘制电池的电量
        (binding.batteryView as BatteryView).post(ViewTask(16, this, batteryStatus))
        (binding.infoLayout as ConstraintLayout).setOnClickListener(MainNavigationClickListener(this, 0))
        (binding.settingsButton as ImageView).setOnClickListener(MainNavigationClickListener(this, 1))
    }
}
