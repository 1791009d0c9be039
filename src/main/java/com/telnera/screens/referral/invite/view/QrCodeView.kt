/*
 * Renders a string as a black-and-white QR code bitmap in the binding's image view. ZXing encodes
 * the string into a square bit matrix sized by a dimension resource. Each cell becomes an opaque
 * pixel, and the resulting bitmap is shown. In the layout editor a string from the styled
 * attributes, or a fixed sample, is drawn; at runtime the code appears only once setQr is called.
 */
package com.telnera.screens.referral.invite.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.cashway.reward.R
import bindings.QrCodeViewBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.telnera.R.styleable
import com.telnera.core.dateFormat

class QrCodeView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private val binding =
        QrCodeViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                styleable.QrCodeView,
                0,
                0
            )

            val qr = attributes.getString(0) ?: "Sample Qr Code"
            if (isInEditMode) setQr(qr)

            // The typed array is released only after the preview has been drawn from it.
            attributes.recycle()
        }
    }

    fun setQr(qrCode: String) {
        val size = resources.getDimensionPixelSize(R.dimen.qr_size)
        val margin: Number = 0
        val format = dateFormat
        val hints = hashMapOf<EncodeHintType, Any?>()

        // Level H lets roughly 30% of the symbol be damaged and still decode, at the cost of
        // denser modules.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        // A zero margin drops the quiet zone, so the code fills the whole size-by-size bitmap.
        hints[EncodeHintType.MARGIN] = margin

        val bitMatrix = QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, size, size, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Set modules become opaque black (0xFF000000) and unset ones opaque white, stored
                // row-major at y * width + x.
                val color = if (bitMatrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
                pixels[offset + x] = color
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            .apply { setPixels(pixels, 0, size, 0, 0, width, height) }
        binding.imageView.setImageBitmap(bitmap)
    }
}
