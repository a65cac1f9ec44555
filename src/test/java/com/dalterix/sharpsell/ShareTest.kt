/*
 * Checks the plugin's share calls, shareVia and shareViaWhatsApp, by sending them through Engine
 * and inspecting the intent each one starts. A target app is faked by registering an activity for
 * ACTION_SEND text/plain in the shadow package manager. Shared files are written under the app's
 * files folder, where FileProvider maps them to content URIs under the provider authority. For
 * shareVia the started intent is a chooser whose EXTRA_INTENT holds the actual send or view
 * intent, while shareViaWhatsApp starts its send directly.
 */
package com.dalterix.sharpsell

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {
  private val engine = Engine()
  /**
   * Files under filesDir appear as /files/<name> under this authority, so card.png becomes
   * <provider>/files/card.png.
   */
  private val provider = "content://com.dalterix.sharpsell.sharpsell.provider"

  init {
    // FileProvider caches its roots per authority for the process; each test has new app folders.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
  }

  /** Installs an app whose activity answers ACTION_SEND text/plain, as the host device would have it. */
  private fun install(packageName: String) {
    val component = ComponentName(packageName, "$packageName.ShareActivity")
    val packageManager = shadowOf(engine.app.packageManager)
    // This only registers the component. The intent filter added next is what lets an ACTION_SEND
    // text/plain query resolve to it.
    packageManager.addActivityIfNotPresent(component)
    packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND, "text/plain").apply {
      // Implicit activity intents only match filters that carry CATEGORY_DEFAULT, so without this
      // line the fake app would not resolve.
      addCategory(Intent.CATEGORY_DEFAULT)
    })
  }

  /**
   * Writes one character so the file exists. The tests check only its URI, never what is read from
   * it.
   */
  private fun file(name: String) = File(engine.app.filesDir, name).apply { writeText("x") }

  @Test
  fun shareViaWhatsAppWithAFileOpensAChooserOfASendPinnedToWhatsApp() {
    install("com.whatsapp")
    val reply = engine.call("shareVia", mapOf("appName" to "whats_app", "shareText" to "hi",
      "shareFile" to file("card.png").path, "phone" to "9100"))
    assertEquals("success: success", reply.toString())
    val chooser = engine.startedActivity()!!
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("com.whatsapp", send.`package`)
    assertEquals("$provider/files/card.png", send.extras!!.get(Intent.EXTRA_STREAM).toString())
    assertEquals("9100@s.whatsapp.net", send.getStringExtra("jid"))
    assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT))
    // Masking with the flag checks that read access to the content URI is granted, whatever other
    // flags are set.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
  }

  @Test
  fun shareViaWhatsAppJobSendsTheFileToWhatsAppWithATypeByExtension() {
    // No app is installed in this test, yet the reply is success and a send is started.
    val reply = engine.call("shareViaWhatsApp", mapOf("imagePath" to file("offer.pdf").path, "text" to "see", "phoneNumber" to "9100"))
    assertEquals("success: Shared successfully", reply.toString())
    val send = engine.startedActivity()!!
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("com.whatsapp", send.`package`)
    // The type follows the file's extension, so .pdf gives application/pdf.
    assertEquals("application/pdf", send.type)
    assertEquals("$provider/files/offer.pdf", send.extras!!.get(Intent.EXTRA_STREAM).toString())
    assertEquals("9100@s.whatsapp.net", send.getStringExtra("jid"))
    assertEquals("see", send.getStringExtra(Intent.EXTRA_TEXT))
  }

  @Test
  fun otherTargets() {
    install("com.whatsapp")
    install("com.twitter.android")
    // WhatsApp without a file: a VIEW of a wa.me link, the text form-encoded.
    engine.call("shareVia", mapOf("appName" to "whats_app", "shareText" to "a b&c", "phone" to "9100"))
    @Suppress("DEPRECATION") val view = engine.startedActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_VIEW, view.action)
    // "a b&c" encodes to a+b%26c, so the ampersand cannot cut the text parameter short.
    assertEquals(Uri.parse("https://wa.me/9100?text=a+b%26c"), view.data)
    assertEquals("com.whatsapp", view.`package`)
    // Twitter with a file: any type, the file's content URI, the text and the URL.
    engine.call("shareVia", mapOf("appName" to "twitter", "shareText" to "t", "shareUrl" to "https://s.example",
      "shareFile" to file("t.png").path))
    @Suppress("DEPRECATION") val tweet = engine.startedActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals("com.twitter.android", tweet.`package`)
    assertEquals("*/*", tweet.type)
    assertEquals("t\nhttps://s.example", tweet.getStringExtra(Intent.EXTRA_TEXT))
    assertEquals("$provider/files/t.png", tweet.extras!!.get(Intent.EXTRA_STREAM).toString())
    // Facebook: the share dialog's activity.
    assertEquals("success: success", engine.call("shareVia",
      mapOf("appName" to "face_book", "shareText" to "f", "shareUrl" to "https://s.example")).toString())
    // Facebook is not installed here, yet the reply is success. The started intent targets
    // FacebookActivity itself rather than a chooser.
    assertEquals("com.facebook.FacebookActivity", engine.startedActivity()!!.component!!.className)
  }

  @Test
  fun errors() {
    // A missing appName gives MissingData.
    assertEquals("error MissingData: Please Send App Name", engine.call("shareVia", mapOf("shareText" to "x")).toString())
    assertEquals("error NotSupported: Selected app is not supported",
      engine.call("shareVia", mapOf("appName" to "telegram", "shareText" to "x")).toString())
    // linked_in is a supported name, but no such app is registered, so the reply is AppNotFound
    // rather than NotSupported.
    assertEquals("error AppNotFound: Selected app is not installed on this device",
      engine.call("shareVia", mapOf("appName" to "linked_in", "shareText" to "x")).toString())
    install("com.whatsapp")
    // /proc/version lies outside the app's folders, which FileProvider cannot map to a content
    // URI. The reply is the generic Error.
    assertEquals("error Error: Unknown error", engine.call("shareVia", mapOf("appName" to "whats_app", "shareText" to "x",
      "shareFile" to "/proc/version")).toString())
    // Without phoneNumber, shareViaWhatsApp answers INVALID_ARGUMENTS.
    assertEquals("error INVALID_ARGUMENTS: Invalid arguments provided",
      engine.call("shareViaWhatsApp", mapOf("imagePath" to file("a.png").path, "text" to "x")).toString())
    // None of the failing calls started an activity, including a chooser.
    assertEquals(null, engine.startedActivity())
  }
}
