package app.coroutine

import kotlinx.coroutines.CoroutineScope

// Coroutine block that applies [block] to [value] and returns its result.
fun ValueBlockRunner(block: suspend (Any?) -> Any?, value: Any?): suspend CoroutineScope.() -> Any? = { block(value) }
