/*
 * Fills a device information screen once in onCreate. It inflates the layout, checks that every
 * expected child view exists, and keeps the views it writes in a binding. It then sets their text
 * from Build constants and the default display's metrics. The root check runs on a background
 * thread that launches su and posts Yes or No back to the UI thread, so that row is filled after
 * onCreate has returned. The back button gets a close listener.
 */
package com.soldara.clean.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import app.ui.SystemBarInsetsListener
import app.ui.nav.CloseScreenClickListener

import base.BaseActivity

import com.soldara.clean.R

import layout.BatteryInfoBinding

import viewutil.ViewFinder

import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The screen keeps no state besides binding, and everything shown is computed in onCreate.
 */
class BatteryInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any text is set, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BatteryInfoBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so it is attached only by setContentView
        // below. The missing() helper uses its resources to turn an id into a readable name.
        val view: View = layoutInflater.inflate(R.layout.activity_battery_info, null, false)

        // 找不到必需的子视图时抛出异常
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to a nullable type and falls through to missing(), so an absent view
        // fails fast with its resource name. Row and label views are looked up only for this
        // check, and their results are discarded.
        val apiLevel = ViewFinder.findChildViewById(R.id.apiLevel, view) as TextView? ?: missing(R.id.apiLevel)
        ViewFinder.findChildViewById(R.id.deviceHeader, view) as ConstraintLayout? ?: missing(R.id.deviceHeader)
        ViewFinder.findChildViewById(R.id.deviceTitle, view) as TextView? ?: missing(R.id.deviceTitle)
        val backButton = ViewFinder.findChildViewById(R.id.backButton, view) as ImageView? ?: missing(R.id.backButton)
        ViewFinder.findChildViewById(R.id.manufacturerLabel, view) as TextView? ?: missing(R.id.manufacturerLabel)
        val manufacturer = ViewFinder.findChildViewById(R.id.manufacturer, view) as TextView? ?: missing(R.id.manufacturer)
        ViewFinder.findChildViewById(R.id.manufacturerRow, view) as ConstraintLayout? ?: missing(R.id.manufacturerRow)
        ViewFinder.findChildViewById(R.id.modelLabel, view) as TextView? ?: missing(R.id.modelLabel)
        val model = ViewFinder.findChildViewById(R.id.model, view) as TextView? ?: missing(R.id.model)
        ViewFinder.findChildViewById(R.id.modelRow, view) as ConstraintLayout? ?: missing(R.id.modelRow)
        ViewFinder.findChildViewById(R.id.refreshRateLabel, view) as TextView? ?: missing(R.id.refreshRateLabel)
        val refreshRateView = ViewFinder.findChildViewById(R.id.refreshRate, view) as TextView? ?: missing(R.id.refreshRate)
        ViewFinder.findChildViewById(R.id.refreshRateRow, view) as ConstraintLayout? ?: missing(R.id.refreshRateRow)
        ViewFinder.findChildViewById(R.id.rootedLabel, view) as TextView? ?: missing(R.id.rootedLabel)
        val rooted = ViewFinder.findChildViewById(R.id.rooted, view) as TextView? ?: missing(R.id.rooted)
        ViewFinder.findChildViewById(R.id.rootedRow, view) as ConstraintLayout? ?: missing(R.id.rootedRow)
        ViewFinder.findChildViewById(R.id.resolutionLabel, view) as TextView? ?: missing(R.id.resolutionLabel)
        val resolution = ViewFinder.findChildViewById(R.id.resolution, view) as TextView? ?: missing(R.id.resolution)
        ViewFinder.findChildViewById(R.id.resolutionRow, view) as ConstraintLayout? ?: missing(R.id.resolutionRow)
        val screenSizeView = ViewFinder.findChildViewById(R.id.screenSize, view) as TextView? ?: missing(R.id.screenSize)
        ViewFinder.findChildViewById(R.id.screenSizeRow, view) as ConstraintLayout? ?: missing(R.id.screenSizeRow)
        ViewFinder.findChildViewById(R.id.screenSizeLabel, view) as TextView? ?: missing(R.id.screenSizeLabel)
        ViewFinder.findChildViewById(R.id.androidVersionLabel, view) as TextView? ?: missing(R.id.androidVersionLabel)
        ViewFinder.findChildViewById(R.id.androidVersionRow, view) as ConstraintLayout? ?: missing(R.id.androidVersionRow)
        val androidVersion = ViewFinder.findChildViewById(R.id.androidVersion, view) as TextView? ?: missing(R.id.androidVersion)
        ViewFinder.findChildViewById(R.id.apiLevelRow, view) as ConstraintLayout? ?: missing(R.id.apiLevelRow)
        ViewFinder.findChildViewById(R.id.apiLevelLabel, view) as TextView? ?: missing(R.id.apiLevelLabel)

        val layout = view as ConstraintLayout
        val infoBinding = BatteryInfoBinding(0)
        infoBinding.apiLevel = apiLevel
        infoBinding.backButton = backButton
        infoBinding.manufacturer = manufacturer
        infoBinding.model = model
        infoBinding.refreshRate = refreshRateView
        infoBinding.rooted = rooted
        infoBinding.resolution = resolution
        infoBinding.screenSize = screenSizeView
        infoBinding.androidVersion = androidVersion
        binding = infoBinding

        // setContentView must come before findViewById(R.id.main), or the insets listener would be
        // attached to null.
        enableEdgeToEdge()
        setContentView(layout)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), SystemBarInsetsListener(12))

        // 制造商名称
        (binding.manufacturer as TextView).text = Build.MANUFACTURER

        // 型号名称
        (binding.model as TextView).text = Build.MODEL

        // 操作系统版本
        (binding.androidVersion as TextView).text = "Android ${Build.VERSION.RELEASE}"

        // API 等级
        (binding.apiLevel as TextView).text = "Api ${Build.VERSION.SDK_INT}"

        // 获取设备的显示像素
        val metrics = DisplayMetrics()

        // The same DisplayMetrics instance feeds both the resolution text and the inch calculation
        // below.
        windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels

        // 屏幕分辨率
        (binding.resolution as TextView).text = "${heightPixels} x ${widthPixels} p"

        // 屏幕尺寸（英寸）：宽、高英寸数平方和的平方根
        val widthInches = metrics.widthPixels / metrics.xdpi
        // xdpi and ydpi are pixels per inch along each axis, so dividing gives inches. For
        // example, 1080 px at 400 dpi is 2.7 in and 2340 px at 400 dpi is 5.85 in, and sqrt(7.29 +
        // 34.2225) ≈ 6.44.
        val heightInches = metrics.heightPixels / metrics.ydpi
        val screenInches = sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))

        // The pattern drops a trailing zero, so 6.0 prints as "6" and 6.44 prints as "6.4". The
        // format follows the default locale, so the decimal separator can be a comma.
        val decimalFormat = DecimalFormat("#.#") // 只保留1位小数
        decimalFormat.roundingMode = RoundingMode.HALF_UP // 四舍五入
        val screenSize = decimalFormat.format(screenInches)
        // 屏幕尺寸
        (binding.screenSize as TextView).text = "$screenSize inch"

        // 获取刷新率
        // 获取默认显示屏
        val display = windowManager.defaultDisplay
        // 获取刷新率
        val refreshRate = display.refreshRate
        (binding.refreshRate as TextView).text = "${refreshRate.toInt()} Hz"

        // 是否获得root权限
        // su may wait for the user to answer a superuser prompt, so it runs off the main thread
        // and the answer is shown back on it.
        Thread {
            // Declared outside try so that finally can destroy the process even when reading
            // throws.
            var process: Process? = null
            var isRooted = false
            try {
                val command = arrayOf("su", "-c", "id")
                // When no su binary exists, exec throws, and the catch below records the device as
                // not rooted.
                process = Runtime.getRuntime().exec(command)
                val inputStream = process.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                // Only the first output line is read, and the call blocks until su writes or
                // closes. Lowercasing makes the "uid=0" match case-insensitive, and empty output
                // gives null, which counts as not rooted.
                val line = bufferedReader.readLine()?.lowercase(Locale.getDefault())
                // 检查输出中是否包含 "uid=0"，这通常表示获取到了 root 权限
                if (line != null && line.indexOf("uid=0") >= 0) {
                    isRooted = true
                }
            } catch (e: Exception) {
                // 执行命令失败，说明没有 root 权限
                isRooted = false
            } finally {
                // Runs on every path, including after an exception, so the child process never
                // outlives the check.
                process?.destroy() // 确保销毁进程，释放资源
            }

            // 根据是否 root 设置 UI
            runOnUiThread {
                // Views may only be touched on the main thread, so the result is handed over
                // through runOnUiThread. Until then the rooted row keeps its layout text.
                if (isRooted) {
                    (binding.rooted as TextView).text = "Yes"
                } else {
                    (binding.rooted as TextView).text = "No"
                }
            }
        }.start()

        (binding.backButton as ImageView).setOnClickListener(CloseScreenClickListener(this, 2))
    }
}
