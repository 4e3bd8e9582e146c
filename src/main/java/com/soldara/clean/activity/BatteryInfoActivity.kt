package com.soldara.clean.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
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
 * Screen shows device facts read once in onCreate: maker, model, OS and API level, display size
 * and refresh rate, and a root check.
 */
class BatteryInfoActivity : BaseActivity() {

    lateinit var binding: BatteryInfoBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; setContentView attaches it later.
        val view: View = layoutInflater.inflate(2131427356, null, false)

        // 找不到必需的子视图时抛出异常
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every child is looked up, even ones never stored, so a layout without any of these IDs
        // fails here with an exception naming the missing resource.
        val apiLevel = ViewFinder.findChildViewById(2131230854, view) as TextView? ?: missing(2131230854)
        ViewFinder.findChildViewById(2131230855, view) as ConstraintLayout? ?: missing(2131230855)
        ViewFinder.findChildViewById(2131230856, view) as TextView? ?: missing(2131230856)
        val backButton = ViewFinder.findChildViewById(2131230857, view) as ImageView? ?: missing(2131230857)
        ViewFinder.findChildViewById(2131230858, view) as TextView? ?: missing(2131230858)
        val manufacturer = ViewFinder.findChildViewById(2131230859, view) as TextView? ?: missing(2131230859)
        ViewFinder.findChildViewById(2131230860, view) as ConstraintLayout? ?: missing(2131230860)
        ViewFinder.findChildViewById(2131230861, view) as TextView? ?: missing(2131230861)
        val model = ViewFinder.findChildViewById(2131230862, view) as TextView? ?: missing(2131230862)
        ViewFinder.findChildViewById(2131230863, view) as ConstraintLayout? ?: missing(2131230863)
        ViewFinder.findChildViewById(2131230864, view) as TextView? ?: missing(2131230864)
        val refreshRateView = ViewFinder.findChildViewById(2131230865, view) as TextView? ?: missing(2131230865)
        ViewFinder.findChildViewById(2131230866, view) as ConstraintLayout? ?: missing(2131230866)
        ViewFinder.findChildViewById(2131230867, view) as TextView? ?: missing(2131230867)
        val rooted = ViewFinder.findChildViewById(2131230868, view) as TextView? ?: missing(2131230868)
        ViewFinder.findChildViewById(2131230869, view) as ConstraintLayout? ?: missing(2131230869)
        ViewFinder.findChildViewById(2131230870, view) as TextView? ?: missing(2131230870)
        val resolution = ViewFinder.findChildViewById(2131230871, view) as TextView? ?: missing(2131230871)
        ViewFinder.findChildViewById(2131230872, view) as ConstraintLayout? ?: missing(2131230872)
        val screenSizeView = ViewFinder.findChildViewById(2131230873, view) as TextView? ?: missing(2131230873)
        ViewFinder.findChildViewById(2131230874, view) as ConstraintLayout? ?: missing(2131230874)
        ViewFinder.findChildViewById(2131230875, view) as TextView? ?: missing(2131230875)
        ViewFinder.findChildViewById(2131230876, view) as TextView? ?: missing(2131230876)
        ViewFinder.findChildViewById(2131230877, view) as ConstraintLayout? ?: missing(2131230877)
        val androidVersion = ViewFinder.findChildViewById(2131230878, view) as TextView? ?: missing(2131230878)
        ViewFinder.findChildViewById(2131230879, view) as ConstraintLayout? ?: missing(2131230879)
        ViewFinder.findChildViewById(2131230880, view) as TextView? ?: missing(2131230880)

        // The root of this layout must be a ConstraintLayout, or this cast throws
        // ClassCastException.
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

        // Edge-to-edge is enabled before the content is set; R.id.main can only be found after
        // setContentView.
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

        // Pixel sizes come from the default display, so they may not include system bars.
        windowManager.defaultDisplay.getMetrics(metrics)
        // The resolution text puts the height first, e.g. 2400 x 1080 p.
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels

        // 屏幕分辨率
        (binding.resolution as TextView).text = "${heightPixels} x ${widthPixels} p"

        // 屏幕尺寸（英寸）：宽、高英寸数平方和的平方根
        val widthDpi = metrics.widthPixels / metrics.xdpi
        // Pixels divided by dpi give inches per side. For example, 1080 px / 400 dpi = 2.7 and
        // 2400 px / 400 dpi = 6.0, so the diagonal is sqrt(7.29 + 36) ≈ 6.58.
        val heightDpi = metrics.heightPixels / metrics.ydpi
        val screenInches = sqrt(widthDpi.toDouble().pow(2.0) + heightDpi.toDouble().pow(2.0))

        // With "#.#", 6.58 shows as "6.6", and a whole 6.0 shows as "6" with no trailing zero.
        val decimalFormat = DecimalFormat("#.#") // 只保留1位小数
        decimalFormat.roundingMode = RoundingMode.HALF_UP // 四舍五入
        val screenSize = decimalFormat.format(screenInches)
        // 屏幕尺寸
        (binding.screenSize as TextView).text = "$screenSize inch"

        // 获取刷新率
        val windowManager1 = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // 获取默认显示屏
        val display = windowManager1.defaultDisplay
        // 获取刷新率
        val refreshRate = display.refreshRate
        // The rate is a float, and toInt drops the fraction, so 59.94 shows as 59 Hz.
        val firstModeRefreshRate = refreshRate
        (binding.refreshRate as TextView).text = "${firstModeRefreshRate.toInt()} Hz"

        // 是否获得root权限
        // su may wait for the user to answer a superuser prompt, so it runs off the main thread
        // and the answer is shown back on it.
        Thread {
            var process: Process? = null
            // Stays false unless su prints a line with "uid=0". A missing su binary makes exec throw,
            // which is caught below.
            var isRooted = false
            try {
                val command = arrayOf("su", "-c", "id")
                process = Runtime.getRuntime().exec(command)
                val inputStream = process.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                // readLine blocks until su prints a line or closes its output. Null, meaning no
                // output, counts as not rooted.
                val line = bufferedReader.readLine()?.lowercase(Locale.getDefault())
                // 检查输出中是否包含 "uid=0"，这通常表示获取到了 root 权限
                if (line != null && line.indexOf("uid=0") >= 0) {
                    isRooted = true
                }
            } catch (e: Exception) {
                // 执行命令失败，说明没有 root 权限
                isRooted = false
            } finally {
                // Runs on success and on failure. The process is still null when exec itself threw.
                process?.destroy() // 确保销毁进程，释放资源
            }

            // 根据是否 root 设置 UI
            runOnUiThread {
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
