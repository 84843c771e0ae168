/*
 * Stand-in for ML Kit's barcode scanner where it can't run (its detector is a native model that
 * Play services loads; neither is here). getClient hands out ML Kit's own scanner wrapped so that
 * each image it doesn't answer for (its task fails or gives no answer within 3 s, or it couldn't be
 * made at all) is read for QR codes by ZXing instead; where ML Kit runs, its answer is used as it is.
 */
package standin.mlkit

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Unlike ML Kit's own getClient, this returns a wrapper: images that ML Kit fails on, gives no
 * answer for within 3 s, or cannot take at all are read for QR codes only, through ZXing.
 */
object BarcodeScanning {
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner =
        QrScanner(runCatching { com.google.mlkit.vision.barcode.BarcodeScanning.getClient(options) }.getOrNull())
}

private class QrScanner(private val served: BarcodeScanner?) : BarcodeScanner {

    private val worker = Executors.newSingleThreadExecutor()

    override fun process(image: InputImage): Task<List<Barcode>> {
        val task = served?.let { runCatching { it.process(image) }.getOrNull() }
        return Tasks.call(worker) {
            task?.let { runCatching { Tasks.await(it, 3, TimeUnit.SECONDS) }.getOrNull() } ?: read(image)
        }
    }

    /**
     * MlImage input gets no ZXing fallback and fails outright if ML Kit's scanner could not be
     * made.
     */
    override fun process(image: MlImage): Task<List<Barcode>> =
        served?.process(image) ?: Tasks.forException(UnsupportedOperationException("MlImage"))

    override fun process(bitmap: Bitmap, rotation: Int) = process(InputImage.fromBitmap(bitmap, rotation))
    override fun process(image: Image, rotation: Int) = process(InputImage.fromMediaImage(image, rotation))
    override fun process(image: Image, rotation: Int, matrix: Matrix) = process(InputImage.fromMediaImage(image, rotation, matrix))
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int) =
        process(InputImage.fromByteBuffer(buffer, width, height, rotation, format))

    override fun close() {
        served?.close()
        worker.shutdown()
    }

    override fun getDetectorType(): Int = Detector.TYPE_BARCODE_SCANNING
    override fun getOptionalFeatures(): Array<Feature> = served?.optionalFeatures ?: emptyArray()

    /** The QR code in [image], if ZXing finds one. */
    private fun read(image: InputImage): List<Barcode> {
        val source: LuminanceSource = image.bitmapInternal?.let { bitmap ->
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        } ?: image.byteBuffer?.let { buffer ->
            val bytes = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
            PlanarYUVLuminanceSource(bytes, image.width, image.height, 0, 0, image.width, image.height, false)
        } ?: return emptyList()
        val result = runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))) }.getOrNull()
            ?: return emptyList()
        return listOf(Barcode(QrSource(result.text, result.rawBytes)))
    }
}

/**
 * Fallback results always report TYPE_TEXT with null bounding box and corner points, whereas ML
 * Kit parses the value type (URL, Wi-Fi, contact and so on) and reports the code's position.
 */
private class QrSource(private val text: String, private val bytes: ByteArray?) : BarcodeSource {
    override fun getFormat() = Barcode.FORMAT_QR_CODE
    override fun getValueType() = Barcode.TYPE_TEXT
    override fun getBoundingBox(): Rect? = null
    override fun getCalendarEvent(): Barcode.CalendarEvent? = null
    override fun getContactInfo(): Barcode.ContactInfo? = null
    override fun getDriverLicense(): Barcode.DriverLicense? = null
    override fun getEmail(): Barcode.Email? = null
    override fun getGeoPoint(): Barcode.GeoPoint? = null
    override fun getPhone(): Barcode.Phone? = null
    override fun getSms(): Barcode.Sms? = null
    override fun getUrl(): Barcode.UrlBookmark? = null
    override fun getWifi(): Barcode.WiFi? = null
    override fun getDisplayValue() = text
    override fun getRawValue() = text
    override fun getRawBytes() = bytes
    override fun getCornerPoints(): Array<Point>? = null
}
