// Stand-in for android.graphics.pdf.PdfDocument under Robolectric, which has no PDF writer (its
// startPage throws "document is closed!"). Registered in src/test/resources/robolectric.properties.
// Each page's canvas draws on a bitmap of the page's size, and writeTo hands the finished pages on
// to Apache PDFBox: one PDF page each, of the same size, with the bitmap drawn over it.
package com.dalterix.sharpsell.shadows

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.awt.image.BufferedImage
import java.io.OutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfDocument::class)
class ShadowPdfDocument {
  private var current: Bitmap? = null
  private val pages = mutableListOf<Bitmap>()

  @Implementation
  fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
    val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
    current = bitmap
    val page = PdfDocument.Page::class.java
      .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
    page.isAccessible = true
    return page.newInstance(Canvas(bitmap), pageInfo)
  }

  @Implementation
  fun finishPage(page: PdfDocument.Page) {
    pages.add(current!!)
    current = null
  }

  @Implementation
  fun writeTo(out: OutputStream) {
    PDDocument().use { document ->
      for (bitmap in pages) {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, width, height, pixels, 0, width)
        val page = PDPage(PDRectangle(width.toFloat(), height.toFloat()))
        document.addPage(page)
        PDPageContentStream(document, page).use {
          it.drawImage(LosslessFactory.createFromImage(document, image), 0f, 0f, width.toFloat(), height.toFloat())
        }
      }
      document.save(out)
    }
  }

  @Implementation
  fun close() {
    pages.clear()
  }

  /** No native document is held, so the real finalizer's warning of an unclosed one does not apply. */
  @Implementation
  protected fun finalize() {
  }
}
