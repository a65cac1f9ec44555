/*
 * Bridges a Flutter method channel named "sharpsell" to native Android features: marketing SDK
 * setup and in-app click routing, notification cancelling, screen-capture blocking, sharing to
 * other apps, reading a value from another app's content provider, downloads, and building a PDF
 * from images. onAttachedToEngine must run first, because it creates the channel and stores the
 * application context that most branches use. The activity field is set and cleared by the
 * ActivityAware callbacks, so any branch that uses it with !! needs an attached activity.
 * onMethodCall dispatches on the method name and replies through the Result, with the helper
 * methods below producing files, MIME types and download ids for it, while
 * notifyNotificationHandler calls into Dart on the same channel.
 */
package com.dalterix.sharpsell

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.WindowManager.LayoutParams
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.SdkState
import com.moengage.flutter.MoEInitializer
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.internal.InAppHandlerImpl
import com.moengage.inapp.listeners.OnClickActionListener
import com.moengage.inapp.model.ClickData
import com.moengage.inapp.model.actions.NavigationAction
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.Objects
import org.json.JSONObject

/** SharpsellPlugin */
class SharpsellPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /**
   * Created in onAttachedToEngine and used both for incoming calls and by
   * notifyNotificationHandler for outgoing ones, so neither works before the engine attaches.
   */
  private lateinit var channel : MethodChannel
  /**
   * Application context from the engine binding; initializeMoengage casts it to Application, and
   * other branches use it for system services and content resolvers.
   */
  private var context: Context? = null
  /**
   * Host activity, null before the first attach and after either detach callback; every branch
   * that starts activities or builds FileProvider URIs reads it.
   */
  private var activity: Activity? = null
  private val tag = "SharpsellPlugin"
  /**
   * Log tag for the in-app click listener.
   */
  val LOG_TAG = "SHARPSELL_MOENGAGE";

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side, or no call reaches this handler.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "sharpsell")
    context = flutterPluginBinding.applicationContext
    channel.setMethodCallHandler(this)
  }

  /**
   * Dispatches only on call.method, and any name not listed falls through to notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else if (call.method == "initializeMoengage") {
      // Without an app id no SDK setup happens, but the call still replies with the success
      // string.
      val appId = call.argument<String>("moEngageAppId")
        if(appId != null) {
            val appContext = context as Application
            val resources: Resources = appContext.getResources()
            // getIdentifier returns 0 when the host app has no drawable named
            // sharpsell_client_icon, so a host can supply its own notification icon through that
            // resource and otherwise gets the plugin's icon.
            var notificationIcon = resources.getIdentifier("sharpsell_client_icon", "drawable", appContext.getPackageName())
            if (notificationIcon == 0) {
                notificationIcon = R.drawable.sharpsell_notification_icon
            }
            val builder = MoEngage.Builder(appContext, appId)
                .configureLogs(LogConfig(5, false))
                .configureFcm(FcmConfig(true))
                .configureNotificationMetaData(NotificationConfig(notificationIcon, 0))
            MoEInitializer.initialiseDefaultInstance(appContext, builder, SdkState.ENABLED);
        }
      result.success("successfully initialised")
    } else if(call.method == "moEngageAttachNativeActivity") {
        if(this.activity != null) {
            // A new handler is created and started on each call; false is returned rather than an
            // error when no activity is attached.
            val inAppHandler = InAppHandlerImpl()
            inAppHandler.onStart(this.activity!!)
            result.success(true)
        } else {
            result.success(false)
        }
    } else if(call.method == "inapp_click") {
        // Installs a new listener on each inapp_click call.
        MoEInAppHelper.getInstance().setClickActionListener(object :
            OnClickActionListener {
            override fun onClick(clickData: ClickData): Boolean {
                Log.d(LOG_TAG, "INAPP ONCLICK WORKED")
                // Only navigation actions open anything; other action types are ignored, yet
                // onClick returns true for every click.
                when (clickData.action) {
                    is NavigationAction -> {
                        // open the navigation url
                        val uri = (clickData.action as NavigationAction).navigationUrl
                        Log.d(LOG_TAG, uri)
                        var i = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // If no activity is attached when the click arrives, the link is not
                        // opened.
                        this@SharpsellPlugin.activity?.startActivity(i)
                    }
                }
                return true
            }
        })
        result.success("in app click successfully initialised")
    } else if (call.method == "clear_notification") {
        if(context != null) {
            // The argument is the bare notification id, not a map, so a non-Int argument throws a
            // ClassCastException.
            val notificationId = call.arguments as Int
            val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
        result.success(true)
    } else if (call.method == "disable_screenshot") {
        // FLAG_SECURE stops screenshots of the window; with no attached activity the flag change
        // is skipped but true is still returned.
        val isDisable = call.arguments as Boolean
        if(isDisable) {
            this.activity?.window?.addFlags(LayoutParams.FLAG_SECURE)
        } else {
            this.activity?.window?.clearFlags(LayoutParams.FLAG_SECURE)
        }
        result.success(true)
    } else if(call.method == "shareVia") {
        // appName picks the target: face_book, whats_app, twitter or linked_in, and any other
        // value ends in NotSupported.
        if(call.hasArgument("appName")) {
          var appToShare = call.argument<String>("appName")
          val text = call.argument<String>("shareText")
          val hasShareFile = call.hasArgument("shareFile")
          var hasShareUrl = call.hasArgument("shareUrl")
          // For the intent paths the share URL is appended after a newline, e.g. text "Hi" and URL
          // "u" give "Hi\nu"; the face_book path passes URL and text separately instead.
          var textToShare = text
          if(hasShareUrl) {
              textToShare += "\n" + call.argument<Any>("shareUrl").toString()
          }
        try {
        if(appToShare.equals("face_book", ignoreCase = true)) {
          // This path needs the attached activity and the SDK setup done in onAttachedToActivity.
          val shareDialog = ShareDialog(this.activity)
          val builder: ShareLinkContent.Builder = ShareLinkContent.Builder()
          if (hasShareUrl) {
            builder.setContentUrl(Uri.parse(Objects.requireNonNull(call.argument<Any>("shareUrl")).toString()))
          }
          builder.setQuote(call.argument<String>("shareText"))
          val content: ShareLinkContent = builder.build()
          // canShow decides whether a link share dialog can be shown here; if not, the caller gets
          // NotSupported.
          if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(content)
            result.success("success")
          } else {
            result.error("NotSupported","Share dialog cannot be shown","Share dialog cannot be shown");
          }
        } else {
          var sendIntent = Intent()
          // The activities able to take a plain-text send are listed once, before the target is
          // known, and searched by class name further down.
          var pm: PackageManager = this.activity!!.getPackageManager()
          sendIntent.action = Intent.ACTION_SEND
          sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare)
          sendIntent.type = "text/plain"
          val resInfoList: List<ResolveInfo> = pm.queryIntentActivities(sendIntent,PackageManager.MATCH_DEFAULT_ONLY)
          // whereToShare holds a package prefix compared with activity class names below, and
          // isNotSupported marks unknown app names.
          var whereToShare = ""
          var isNotSupported = false
          when (appToShare) {
            "whats_app" -> {
              whereToShare = "com.whatsapp"
              // With a file, the intent becomes a stream share: the file is exposed through the
              // plugin's FileProvider authority, the package name plus .sharpsell.provider, with a
              // read grant, and the type is asked of that content URI.
              if (hasShareFile) {
                val filePath = call.argument<String>("shareFile")!!
                val shareFile = File(filePath)
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val contentUri = FileProvider.getUriForFile(
                  this.activity!!,
                  this.activity!!.packageName + ".sharpsell.provider",
                  shareFile
                )
                sendIntent.type = getMimeType(contentUri)
                val phone = call.argument<String>("phone")
                // A non-empty phone adds a jid extra made from the phone digits and the fixed
                // suffix, aimed at one chat.
                if(phone != null && phone.isNotEmpty()) {
                    sendIntent.putExtra("jid", "$phone@s.whatsapp.net");
                }
                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
              } else {
                try {
                    var phone = call.argument<String>("phone")
                    var text = call.argument<String>("shareText")
                  // Without a file, sendIntent is replaced by a VIEW intent on a wa.me link
                  // carrying the URL-encoded shareText, e.g. "a b" becomes "a+b"; this link uses
                  // shareText only, and the package picked in the loop below is set on this new
                  // intent.
                  val uri =
                    "https://wa.me/$phone" + "?text=" + java.net.URLEncoder.encode(text ?: "", "utf-8")
                  sendIntent = Intent(Intent.ACTION_VIEW)
                  sendIntent.setPackage("com.whatsapp")
                  sendIntent.data = Uri.parse(uri)
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              }
            }
            "twitter" -> {
              whereToShare = "com.twitter"
              if(hasShareFile) {
                 val filePath = call.argument<String>("shareFile")!!
                 val shareFile = File(filePath)
                 sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                 // A wildcard type is used once a file is attached, so the receiving app decides
                 // how to read it.
                 sendIntent.type = "*/*"
                 val contentUri = FileProvider.getUriForFile(
                    this.activity!!,
                    this.activity!!.packageName + ".sharpsell.provider",
                    shareFile
                 )
                 sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
              }
            }
            "linked_in" -> {
              // linked_in only sets the text target; shareFile is not attached on this path.
              whereToShare = "com.linkedin"
            }
            else ->{
              isNotSupported = true
            }
          }
          if(!isNotSupported) {
            var isAppInstalled = false;
            // The first resolved activity whose class name contains the prefix anywhere wins, and
            // its package is pinned on the intent; with no match the app counts as not installed.
            for (info in resInfoList) {
              val shareableActivity = info.activityInfo.name
              if (shareableActivity.contains(whereToShare)) {
                sendIntent.setPackage(info.activityInfo.packageName);
                isAppInstalled = true;
                break;
              }
            }
            if(isAppInstalled) {
              // Success is reported before the chooser opens; the chooser wraps the pinned intent.
              result.success("success")
                this.activity!!.startActivity(
                  Intent.createChooser(
                    sendIntent,
                    "Choose one"
                  )
                )
            } else {
                result.error("AppNotFound","Selected app is not installed on this device","Selected app is not installed on this device");
            }
          } else {
            result.error("NotSupported","Selected app is not supported","Selected app is not supported");
          }
        }
        } catch (e: Exception) {
        // Any exception in the share path, including a missing activity for the !! reads, is
        // reported as a generic Error with its text in the details.
        Log.d("LeadGen" , "Exception message - $e")
        result.error("Error","Unknown error"," Exception : $e");
        }
        } else {
            result.error("MissingData","Please Send App Name","Please Send App Name");
        }
    } else if(call.method == "get_data_from_scp") {
        // Arguments arrive as a JSON string holding packageId, scpUri and accessObjectKey;
        // malformed JSON throws a JSONException out of onMethodCall.
        val jsonObject: JSONObject = JSONObject(call.arguments as String);
        if(jsonObject.has("packageId") && jsonObject.has("scpUri") && jsonObject.has("accessObjectKey")) {
            if(jsonObject.getString("packageId") != null && jsonObject.getString("scpUri") != null && jsonObject.getString("accessObjectKey") != null) {
              var pm = this.activity!!.packageManager
                // The target app must be installed; its provider at scpUri is then queried with no
                // projection or selection, and the value is read from the cursor's extras bundle
                // under accessObjectKey rather than from any row, with use closing the cursor.
                if(isPackageInstalled(context!!,jsonObject.get("packageId") as String)) {
                    val sharepreference_data = context!!.contentResolver.query(
                        Uri.parse(jsonObject.get("scpUri") as String),
                        null,
                        null,
                        null,
                        null
                    )!!.use { it.extras.getString(jsonObject.get("accessObjectKey") as String) }
                    // Kotlin's toString on a null String gives "null", so a missing key replies
                    // with that text.
                    result.success(sharepreference_data.toString())
                } else {
                    result.error("AppNotFound","Specified app is not installed on this device","Specified app is not installed on this device");
                }
            } else {
                result.error("ImproperParameters","The parameters provide are missing or not in proper format","The parameters provide are missing or not in proper format");
            }
        } else {
            result.error("ImproperParameters","The parameters provide are missing or not in proper format","The parameters provide are missing or not in proper format");
        }
    }else if (call.method == "downloadFile") {
      val url = call.argument<String>("url")
      val fileName = call.argument<String>("fileName")

      if (url != null && fileName != null) {
        // Replies with the id DownloadManager assigns to the queued request; the download itself
        // runs later in the system service.
        result.success(downloadFileFromUrl(url, fileName))
      } else {
        result.error("INVALID_ARGUMENTS", "URL or File Name is null", null)
      }
    }
    else if (call.method == "downloadFileFromBytes") {
      val fileName = call.argument<String>("fileName")
      val bytes = call.argument<ByteArray>("bytes")

      if (fileName != null && bytes != null) {
        // Replies 1 or 0 from downloadFileFromBytes.
        result.success(downloadFileFromBytes(fileName, bytes))
      } else {
        result.error("INVALID_ARGUMENTS", "Bytes or File Name is null", null)
      }
    }

    else if (call.method == "generatePdf") {
      val imagePaths = call.argument<List<String>>("imagePaths")
      val outputPath = call.argument<String>("outputPath")

      if (imagePaths != null && outputPath != null) {
        // The PDF is built in a task posted to the main looper, so onMethodCall returns first and
        // the reply is sent from inside that task.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
          val pdfPath = generatePdf(imagePaths, outputPath)
          if (pdfPath != null) {
            result.success(pdfPath)
          } else {
            result.error("PDF_ERROR", "Failed to generate PDF", null)
          }
        }
      } else {
        result.error("INVALID_ARGUMENTS", "Invalid arguments received", null)
      }
    }
    else if (call.method == "shareViaWhatsApp") {

      val imagePath = call.argument<String>("imagePath")
      val text = call.argument<String>("text")
      val phoneNumber = call.argument<String>("phoneNumber")

      if (imagePath != null && text != null && phoneNumber != null) {
        try {
          val imageFile = File(imagePath)
          // The file must lie under a path declared for this authority, or getUriForFile throws
          // and the catch replies ERROR.
          val uri = FileProvider.getUriForFile(
                  this.activity!!,
                  this.activity!!.packageName + ".sharpsell.provider", // match provider in AndroidManifest
                  imageFile
          )
          val mimetype = when {
            imagePath.endsWith(".pdf", ignoreCase = true) -> "application/pdf"
            imagePath.endsWith(".png", ignoreCase = true) || imagePath.endsWith(".jpg", ignoreCase = true) -> "image/*"
            else -> "*/*" // fallback for unknown
          }
          val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra("jid", "${phoneNumber}@s.whatsapp.net")
            putExtra(Intent.EXTRA_TEXT, text)
            type = mimetype
            setPackage("com.whatsapp") // Restrict to WhatsApp
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          }
          // startActivity throws ActivityNotFoundException when nothing in that package accepts
          // the intent, which the catch turns into ERROR.
          this.activity!!.startActivity(shareIntent)
          result.success("Shared successfully")
        } catch (e: Exception) {
          result.error("ERROR", "Failed to share: ${e.message}", null)
        }
      } else {
        result.error("INVALID_ARGUMENTS", "Invalid arguments provided", null)
      }
    }
    else {
      result.notImplemented()
    }
  }

  /**
   * Each image becomes one page sized to its bitmap in pixels and numbered from 1, e.g. a
   * 1080x1920 image gives a 1080x1920 page drawn at the origin; one image that cannot be decoded
   * turns the whole call into null.
   */
  private fun generatePdf(imagePaths: List<String>, outputPath: String): String? {
    return try {
      val pdfDocument = PdfDocument()

      for ((pageIndex, imagePath) in imagePaths.withIndex()) {
        val bitmap = BitmapFactory.decodeFile(imagePath) ?: throw IOException("Cannot decode $imagePath")
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, pageIndex + 1).create()
        val page = pdfDocument.startPage(pageInfo)

        val canvas: Canvas = page.canvas
        val paint = Paint().apply {
          isFilterBitmap = true
        }

        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        pdfDocument.finishPage(page)
      }

      // FileOutputStream creates or truncates the file at outputPath; a missing parent directory
      // raises an IOException, so the result is null.
      val pdfFile = File(outputPath)
      val fileOutputStream = FileOutputStream(pdfFile)

      try {
        pdfDocument.writeTo(fileOutputStream)
      } finally {
        // The document is closed before its output stream is closed, also when writing fails.
        pdfDocument.close()
        fileOutputStream.close()
      }

      // The absolute path is what the Dart side receives as the result.
      pdfFile.absolutePath
    } catch (e: IOException) {
      Log.e("PDF_ERROR", "Error generating PDF", e)
      null
    }
  }

  fun getMimeType(uri: Uri): String? {
    val mimeType: String? = try {
      if ("content" == uri.scheme) {
        val cr: ContentResolver = context!!.contentResolver
        cr.getType(uri)
      } else {
        // Non-content scheme: resolve from the file extension
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
      }
    } catch (e: java.lang.Exception) {
      "*/*"
    }
    return mimeType
  }

  /**
   * Queues a system download into the public Downloads directory under fileName, with a
   * notification that stays after completion, and returns the queue id; a null context makes the
   * cast throw.
   */
  private fun downloadFileFromUrl(url: String, fileName: String) : Long {
    val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val uri = Uri.parse(url)
    val request = DownloadManager.Request(uri)
      .setTitle("Downloading $fileName")
      .setDescription("Downloading file from URL...")
      .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
      .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    return downloadManager.enqueue(request)
  }


  /**
   * Writes the bytes as a new MediaStore entry whose collection and folder follow the extension,
   * e.g. photo.JPG gives image/jpeg in Pictures, clip.mp4 gives Movies, and a name with no dot
   * gives an empty extension, octet-stream and Downloads. RELATIVE_PATH and MediaStore.Downloads
   * exist only from API 29.
   */
  private fun downloadFileFromBytes(fileName: String, bytes: ByteArray): Long {
    val contentResolver: ContentResolver? = context?.contentResolver

    // Determine the file type based on the file extension
    val fileType = when (fileName.substringAfterLast('.', "").lowercase()) {
      "png" -> "image/png"
      "jpg", "jpeg" -> "image/jpeg"
      "gif" -> "image/gif"
      "mp4" -> "video/mp4"
      else -> "application/octet-stream"
    }

    val contentValues = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
      put(MediaStore.MediaColumns.MIME_TYPE, fileType)
      put(MediaStore.MediaColumns.RELATIVE_PATH, when {
        fileType.startsWith("image/") -> Environment.DIRECTORY_PICTURES
        fileType.startsWith("video/") -> Environment.DIRECTORY_MOVIES
        else -> Environment.DIRECTORY_DOWNLOADS
      })
    }

    // Insert file into appropriate MediaStore collection
    val uri = contentResolver?.insert(
      when {
        fileType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        fileType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
      },
      contentValues
    )

    // written is Unit only when the insert gave a URI, a stream opened and the write returned; a
    // null at either step leaves it null, and write exceptions propagate to the caller.
    val written = uri?.let {
      contentResolver?.openOutputStream(it)?.use { outputStream ->
        outputStream.write(bytes)
      }
    }

    return if (written != null) 1 else 0  // Success indicator: 0 when nothing is written
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is removed; the channel and context fields stay set.
    channel.setMethodCallHandler(null)
  }

  override fun onDetachedFromActivity() {
    // Both detach paths clear the field, so later calls see null rather than an activity that is
    // going away.
    activity =  null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // Reattaching after a configuration change restores the activity without repeating the
    // Facebook SDK setup.
    activity =  binding.activity
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity =  binding.activity
    // Facebook SDK setup reads the facebook_app_id string resource, so that resource must exist or
    // getString throws.
    FacebookSdk.setApplicationId(activity!!.getString(R.string.facebook_app_id))
    FacebookSdk.sdkInitialize(this.activity)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    activity = null
  }

    /**
     * Sends data to Dart as a JSON string through pushNotificationClickHandler; Handler() binds to
     * the calling thread's looper, so the caller needs one, and the zero delay still defers the
     * call to a later pass of that looper.
     */
    fun notifyNotificationHandler(data: Map<String, Any?>) {
        val mainHandler = Handler()
        mainHandler.postDelayed(
            {
                channel.invokeMethod(
                    "pushNotificationClickHandler",
                    JSONObject(data).toString()
                )
            }, 0L
        )
    }

    /**
     * Copies every key of the bundle into a new map with its raw value, e.g. a bundle with title
     * "Hi" gives {title=Hi}; nested bundles are kept as they are, not converted.
     */
    fun bundleToMap(extras: Bundle): Map<String, Any?>
    {
        val map = HashMap<String, Any?>()
        val ks = extras.keySet()
        var iterator: Iterator<String> = ks.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            map[key] = extras[key]
        }
        return map
    }
    /**
     * getPackageInfo serves as an existence test: any return means installed and
     * NameNotFoundException means not, while a null name throws before the lookup.
     */
    fun isPackageInstalled(context: Context, packagename: String?): Boolean {
        return try {
            context.packageManager.getPackageInfo(packagename!!, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
