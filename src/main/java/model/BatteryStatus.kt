package model

/**
 * Battery state read on the home screen; toString is the log line.
 */
data class BatteryStatus(
    var level: Int = 0,
    var charging: Boolean = false,
    var voltage: Int = -1,
    var temperature: Float = 0f,
    var health: String = "UNKNOWN",
    var plugged: Int = -1,
)
