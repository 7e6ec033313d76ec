/*
 * Shows a member card. The card number given to newInstance is displayed as text and drawn as a
 * Code 128 barcode sized in dp, and the card image is scaled to the screen width. All of this runs
 * in onActivityCreated, after the view exists, because it relies on requireView. encodeAsBitmap
 * and guessAppropriateEncoding form a separate path that builds a black-and-white bitmap pixel by
 * pixel and picks UTF-8 only when needed. onActivityCreated uses BarcodeEncoder instead.
 */
package com.lanvebex.main.member_info.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.lanvebex.base.utils.Utils
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.smedic365.android.R
import java.util.EnumMap

class CardFragment : Fragment() {
    companion object {
        /**
         * Stores the number under the "card_number" key that onActivityCreated reads back. A
         * fragment created without this method shows neither the number nor the barcode.
         */
        fun newInstance(card_number: String): CardFragment {
            val fragment = CardFragment()
            val bundle = Bundle()
            bundle.putString("card_number", card_number)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_card_member, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            val card_number = it.getString("card_number")
            // A missing number skips the text and the barcode, but the card image below is still
            // sized.
            card_number?.let {

                val cardNumText: AppCompatTextView = requireView().findViewById(com.lanvebex.application.R.id.card_number)
                cardNumText.text = it

                val multiFormatWriter = MultiFormatWriter()
                try {
                    //generate a bit matrix for the data using barcode format
                    val bitMatrix: BitMatrix = multiFormatWriter.encode(it, BarcodeFormat.CODE_128,
                            Utils.convertDpToPixel(250f, context),
                            Utils.convertDpToPixel(50f, context))
                    //convert the bit matrix into bitmap image
                    val barcodeEncoder = BarcodeEncoder()
                    val bitmap: Bitmap = barcodeEncoder.createBitmap(bitMatrix)
                    val cardImg: AppCompatImageView = requireView().findViewById(com.lanvebex.application.R.id.barcode)
                    cardImg.setImageBitmap(bitmap)
                } catch (e: WriterException) {
                    // A WriterException is only logged. The number text stays set and the barcode
                    // view is left as the layout defines it.
                    e.printStackTrace()
                }
            }
        }

        val imgCard: AppCompatImageView = requireView().findViewById(com.lanvebex.application.R.id.img_card)
        // The cast requires the image's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val param = imgCard.layoutParams as RelativeLayout.LayoutParams

        // The available width is the screen width minus 80dp of margin.
        val screenWidth = Utils.getScreenDimension(requireContext()).widthPixels - Utils.convertDpToPixel(80f, context)
        // Keeps a 303:181 aspect ratio. Multiplying before dividing limits integer truncation: an
        // available width of 1000px gives 1000 * 181 / 303 = 597px.
        param.height = screenWidth * 181 / 303
        param.width = screenWidth
        imgCard.layoutParams = param
    }

    /*
         * @param contents
         * The contents to encode in the barcode.
         * @param format
         * The barcode format to generate.
         * @param img_width
         * The preferred width in pixels.
         * @param img_height
         * The preferred height in pixels.
         * @return The generated barcode Image.
         */
    @Throws(WriterException::class)
    fun encodeAsBitmap(contents: String?, format: BarcodeFormat?,
                       img_width: Int, img_height: Int): Bitmap? {
        if (contents == null) {
            return null
        }
        // Hints stay null for content that fits in Latin-1, so no charset hint is passed.
        // Otherwise only CHARACTER_SET is set.
        var hints: MutableMap<EncodeHintType, Any>? = null
        var encoding: String? = null
        encoding = guessAppropriateEncoding(contents)
        if (encoding != null) {
            hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        val writer = MultiFormatWriter()
        val result: BitMatrix
        // An IllegalArgumentException from the writer yields null. A WriterException still
        // propagates, as @Throws declares.
        result = try {
            writer.encode(contents, format, img_width, img_height, hints)
        } catch (iae: IllegalArgumentException) {
            return null
        }
        val width = result.width
        val height = result.height
        // The matrix is flattened row by row, so pixel (x, y) sits at y * width + x. In a 4-wide
        // matrix, (1, 2) is index 9. Set modules become black and all others white.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    // UTF-8 is needed only when a character lies outside Latin-1
    private fun guessAppropriateEncoding(contents: CharSequence): String? {
        for (i in 0 until contents.length) {
            // 0xFF is the last Latin-1 code point. 'é' (0xE9) keeps the result null, while 'ư'
            // (0x1B0) returns UTF-8 at once.
            if (contents[i].toInt() > 0xFF) {
                return "UTF-8"
            }
        }
        return null
    }
}
