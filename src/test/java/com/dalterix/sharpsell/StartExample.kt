package com.dalterix.sharpsell

import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: does the Flutter engine's part (see Engine) and sends the Dart side's calls from a
 * file, one a line: the method name, then optionally its arguments as JSON. Prints each call with
 * its reply, the calls that the plugin made to the Dart side, and each activity that it started.
 * Run by `mvn test -Dtest=StartExample -Dcalls=<file>`; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
  @Test
  fun run() {
    val engine = Engine()
    for (line in File(System.getProperty("calls", "example/calls.txt")).readLines().filter { it.isNotBlank() }) {
      val method = line.substringBefore(' ').trim()
      val json = line.substringAfter(' ', "").trim()
      val reply = engine.call(method, if (json.isEmpty()) null else dart(JSONTokener(json).nextValue()))
      println("$line\n  -> $reply")
      engine.toDart.forEach { println("  to Dart: ${it.method} ${it.arguments}") }
      engine.toDart.clear()
      generateSequence { engine.startedActivity() }.forEach { println("  started: ${Engine.describe(it)}") }
    }
  }

  /** JSON as Dart's codec hands it over: an object a Map, an array of numbers a byte[] (Uint8List), other arrays a List. */
  private fun dart(value: Any?): Any? = when (value) {
    is JSONObject -> value.keys().asSequence().associateWith { dart(value.get(it)) }
    is JSONArray -> List(value.length()) { value.get(it) }.let { items ->
      if (items.isNotEmpty() && items.all { it is Number }) ByteArray(items.size) { (items[it] as Number).toByte() }
      else items.map { dart(it) }
    }
    JSONObject.NULL -> null
    else -> value
  }
}
