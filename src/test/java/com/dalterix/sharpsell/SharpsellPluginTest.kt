/*
 * Covers the plugin's other channel methods. Each test builds its own Engine, then checks both the
 * reply and the platform effect through Robolectric shadows: downloads, MediaStore inserts, PDF
 * generation, notifications, window flags, reading another app's content provider, and calls back
 * to Dart. PDF output goes through the ShadowPdfDocument stub and is read back with PDFBox. Most
 * tests check their bad arguments after the success path, matching the exact error code and
 * message.
 */
package com.dalterix.sharpsell

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import com.facebook.FacebookSdk
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.PDFRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class SharpsellPluginTest {
  @Test
  fun getPlatformVersionRepliesTheReleaseAndOtherMethodsAreNotImplemented() {
    val engine = Engine()
    // The reply carries Build.VERSION.RELEASE of the Robolectric SDK in use, so it is compared
    // with that value rather than a fixed string.
    assertEquals("success: Android ${android.os.Build.VERSION.RELEASE}", engine.call("getPlatformVersion").toString())
    // A method the plugin does not know gets notImplemented, not an error.
    assertEquals("not implemented", engine.call("noSuchMethod").toString())
  }

  @Test
  fun attachSetsUpFacebookAndDetachClearsTheActivityAndTheChannel() {
    // Setting a different id first shows that attaching replaces it with the app's facebook_app_id
    // string.
    FacebookSdk.setApplicationId("before attach")
    val engine = Engine()
    assertEquals(engine.app.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId())
    assertTrue(FacebookSdk.isInitialized())
    // After detaching from the activity the plugin has none to hand to MoEngage, so the attach
    // call replies false.
    engine.plugin.onDetachedFromActivity()
    assertEquals("success: false", engine.call("moEngageAttachNativeActivity").toString())
    // After detaching from the engine, no handler answers on the channel, so BinaryMessenger
    // replies notImplemented even to a method that worked before.
    engine.plugin.onDetachedFromEngine(engine.binding)
    assertEquals("not implemented", engine.call("getPlatformVersion").toString())
  }

  @Test
  fun downloadFileEnqueuesTheUrlIntoDownloads() {
    val engine = Engine()
    // The reply's value is used as the download id to fetch the queued request from the shadow
    // DownloadManager.
    val reply = engine.call("downloadFile", mapOf("url" to "https://files.example/a.pdf", "fileName" to "a.pdf"))
    val manager = engine.app.getSystemService(DownloadManager::class.java)
    val request = shadowOf(shadowOf(manager).getRequest(reply.value as Long))
    assertEquals(Uri.parse("https://files.example/a.pdf"), request.uri)
    // The destination is the public Downloads folder joined with fileName.
    assertEquals(Uri.fromFile(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.pdf")), request.destination)
    // A missing url fails the same way as a missing fileName, and the message names both.
    assertEquals("error INVALID_ARGUMENTS: URL or File Name is null", engine.call("downloadFile", mapOf("fileName" to "a.pdf")).toString())
  }

  @Test
  fun downloadFileFromBytesWritesIntoTheCollectionOfItsType() {
    val engine = Engine()
    val resolver = engine.app.contentResolver
    for (name in listOf("a.png", "b.mp4", "c.pdf")) {
      assertEquals("success: 1", engine.call("downloadFileFromBytes", mapOf("fileName" to name, "bytes" to byteArrayOf(7, 8))).toString())
    }
    val inserts = shadowOf(resolver).insertStatements
    // The extension picks the collection, in call order: png goes to Images, mp4 to Video and pdf
    // to Downloads.
    assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
      MediaStore.Downloads.EXTERNAL_CONTENT_URI), inserts.map { it.uri })
    // RELATIVE_PATH follows the collection: Pictures, Movies and Download.
    assertEquals(listOf("Pictures", "Movies", "Download"), inserts.map { it.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) })
    // Reading row 1 of the Images collection returns the two bytes sent, so the bytes reach the
    // inserted row's stream.
    assertEquals(listOf<Byte>(7, 8), resolver.openInputStream(ContentUris.withAppendedId(inserts[0].uri, 1))!!.use { it.readBytes() }.toList())
    assertEquals("error INVALID_ARGUMENTS: Bytes or File Name is null", engine.call("downloadFileFromBytes", mapOf("fileName" to "a.png")).toString())
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun generatePdfMakesOnePagePerImageInOrderAtItsSize() {
    val engine = Engine()
    // The two images differ in size and colour, 40x30 red and then 20x50 blue, so both page order
    // and page size are checked.
    val images = listOf(Triple(40, 30, 0xFFFF0000.toInt()), Triple(20, 50, 0xFF0000FF.toInt())).mapIndexed { i, (w, h, rgb) ->
      File(engine.app.cacheDir, "$i.png").also { file ->
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { graphics.run { color = java.awt.Color(rgb); fillRect(0, 0, w, h) } }, "png", file)
      }
    }
    val output = File(engine.app.cacheDir, "out.pdf")
    val reply = engine.call("generatePdf", mapOf("imagePaths" to images.map { it.path }, "outputPath" to output.path))
    assertEquals("success: ${output.absolutePath}", reply.toString())
    Loader.loadPDF(output).use { pdf ->
      assertEquals(2, pdf.numberOfPages)
      val renderer = PDFRenderer(pdf)
      // The expected colours leave out the alpha byte, because getRGB is masked to 24 bits below.
      for ((index, expected) in listOf(Triple(40, 30, 0xFF0000), Triple(20, 50, 0x0000FF)).withIndex()) {
        val page = renderer.renderImage(index)
        // PDFRenderer's default scale renders one PDF point as one pixel, so a 40x30 page renders
        // as a 40x30 image.
        assertEquals(expected.first to expected.second, page.width to page.height)
        // The centre pixel is compared with alpha masked off.
        assertEquals(expected.third, page.getRGB(page.width / 2, page.height / 2) and 0xFFFFFF)
      }
    }
    // Without outputPath the call fails with INVALID_ARGUMENTS.
    assertEquals("error INVALID_ARGUMENTS: Invalid arguments received", engine.call("generatePdf", mapOf("imagePaths" to images.map { it.path })).toString())
    // Adding a path that does not exist makes the whole call fail with PDF_ERROR, even though the
    // first two images are valid.
    val missing = images.map { it.path } + File(engine.app.cacheDir, "missing.png").path
    assertEquals("error PDF_ERROR: Failed to generate PDF", engine.call("generatePdf", mapOf("imagePaths" to missing, "outputPath" to output.path)).toString())
  }

  @Test
  fun clearNotificationCancelsThatOneOnly() {
    val engine = Engine()
    val manager = engine.app.getSystemService(NotificationManager::class.java)!!
    // The same notification is posted under two ids, so only the id tells the cancel apart.
    val notification = Notification.Builder(engine.app, "offers").setSmallIcon(R.drawable.sharpsell_notification_icon).build()
    manager.notify(1, notification)
    manager.notify(2, notification)
    // The argument is the bare id, not a map.
    assertEquals("success: true", engine.call("clear_notification", 1).toString())
    assertNull(shadowOf(manager).getNotification(1))
    assertNotNull(shadowOf(manager).getNotification(2))
  }

  @Test
  fun disableScreenshotSetsThenClearsFlagSecure() {
    val engine = Engine()
    // Reads only the FLAG_SECURE bit of the activity window's flags.
    val flags = { engine.activity!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE }
    assertEquals("success: true", engine.call("disable_screenshot", true).toString())
    assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags())
    // Passing false clears the bit again.
    engine.call("disable_screenshot", false)
    assertEquals(0, flags())
  }

  @Test
  fun getDataFromScpReadsTheKeyFromTheOtherAppsCursorExtras() {
    val engine = Engine()
    // The request is a JSON string, not a map, holding the package to check, the provider URI to
    // query and the key to read.
    val request = """{"packageId": "com.partner", "scpUri": "content://com.partner.scp/data", "accessObjectKey": "token"}"""
    // The package is not installed yet, so the call fails with AppNotFound before any provider
    // exists.
    assertEquals("error AppNotFound: Specified app is not installed on this device", engine.call("get_data_from_scp", request).toString())
    // A bare PackageInfo is enough for the package to count as installed.
    shadowOf(engine.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.partner" })
    ShadowContentResolver.registerProviderInternal("com.partner.scp", object : ContentProvider() {
      override fun onCreate() = true
      override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id")).apply { extras = Bundle().apply { putString("token", "t-42") } }
      override fun getType(uri: Uri): String? = null
      override fun insert(uri: Uri, values: ContentValues?): Uri? = null
      override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
      override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    })
    assertEquals("success: t-42", engine.call("get_data_from_scp", request).toString())
    // Dropping accessObjectKey gives ImproperParameters.
    assertEquals("error ImproperParameters: The parameters provide are missing or not in proper format",
      engine.call("get_data_from_scp", """{"packageId": "com.partner", "scpUri": "content://com.partner.scp/data"}""").toString())
  }

  @Test
  fun notificationClickReachesTheDartSideAsJson() {
    val engine = Engine()
    val extras = Bundle().apply { putString("campaign", "c1") }
    // bundleToMap turns the extras into a map, and notifyNotificationHandler passes it on. The
    // main looper is then idled so that anything posted to it runs before toDart is read.
    engine.plugin.notifyNotificationHandler(engine.plugin.bundleToMap(extras))
    shadowOf(Looper.getMainLooper()).idle()
    // single() also checks that exactly one call went to Dart.
    val call = engine.toDart.single()
    assertEquals("pushNotificationClickHandler", call.method)
    // The arguments arrive as a JSON string of the map, not as the map itself.
    assertEquals("""{"campaign":"c1"}""", call.arguments)
  }
}
