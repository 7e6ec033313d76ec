/*
 * Static helpers shared across the app's screens: toasts and soft-keyboard control, dp-to-pixel
 * conversion, a public-storage folder for captured photos, per-role home and category menus with
 * their icons and titles, Glide image loading, Vietnamese accent folding, age and price
 * formatting, expand/collapse animations, preference writes, phone-number checks and share/browse
 * intents. Every member sits in the companion object, so callers never create a Utils instance.
 * The only shared state is the private accent tables and the "PREF_LanveBex" preferences file,
 * which getSharedPreference opens and logout, saveBaseUrl and saveDomainMode write. Photo storage
 * is layered: getAppDirectory feeds getCapturedImageAppDirectory, which feeds saveImageFromBitmap
 * and deleteAllCapturedPhoto.
 */
package com.lanvebex.base.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.firebase.ui.auth.R as AuthR
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanvebex.apiservice.constants.Gender
import com.lanvebex.apiservice.model.login.response.UserInformation
import com.lanvebex.application.R as AppR
import com.lanvebex.base.constant.CategoryItemType
import com.lanvebex.base.constant.HomeItemType
import com.lanvebex.base.dialog.WDatePickerDialog
import com.lanvebex.base.dialog.WheelDateTimePickerDialog
import com.lanvebex.base.dialog.WheelTimePickerDialog
import com.lanvebex.base.model.CategoryItemFeature
import com.lanvebex.base.model.HomeItemFeature
import com.lanvebex.category.icd.constant.ICDItemType
import com.lanvebex.category.icd.model.ICDItemFeature
import com.makeramen.roundedimageview.RoundedImageView
import com.smedic365.android.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import timber.log.Timber

import kotlin.math.roundToInt

/**
 * Holds no instance state; every helper lives in the companion object below.
 */
class Utils {
    companion object {

        /**
         * Resolves the string resource and delegates to the String overload, so both overloads
         * show the same short toast.
         */
        @JvmStatic
        fun showToast(context: Context, message: Int) {
            val msg = context.getString(message)
            showToast(context, msg)
        }

        @JvmStatic
        fun showToast(context: Context, message: String) =
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

        /**
         * The view only supplies the window token, so any view attached to the same window works.
         * Flags 0 put no restriction on the hide request.
         */
        fun hideSoftKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * The input method attaches to the focused editor, so the view normally needs focus before
         * this call for the keyboard to appear.
         */
        fun showSoftKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, 0)
        }

        /**
         * Scales by the screen's horizontal physical dpi over 160 and rounds to nearest, e.g. xdpi
         * 480 gives 8dp → 24px. Because it uses xdpi rather than the logical density, its result
         * can differ from dp2Px and convertDpToPixel on the same device.
         */
        fun dpToPx(context: Context, dp: Int) =
            (dp * (context.resources.displayMetrics.xdpi / 160)).roundToInt()

        /**
         * Multiplies by the logical display density and truncates toward zero, e.g. density 2.625
         * and 3dp give 7.875, returned as 7.
         */
        fun dp2Px(context: Context, dp: Int) =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()

        /**
         * Returns a folder at the top of external storage, named after the app_name string
         * resolved through the AuthR resource alias. Returns null unless both the read and write
         * storage permissions are granted.
         */
        fun getAppDirectory(context: Context): File? {
            if ((ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                val file = File(
                    Environment.getExternalStorageDirectory(),
                    context.getString(AuthR.string.app_name)
                )
                // A plain file holding the folder's name is deleted first, because mkdir cannot
                // create a directory over an existing file.
                if (file.exists() && !file.isDirectory) {
                    file.delete()
                    file.mkdir()
                } else if (!file.exists()) {
                    file.mkdir()
                }
                return file
            }
            return null
        }

        /**
         * Returns the "images_camera" subfolder of getAppDirectory, with the same
         * file-versus-directory handling. Returns null when getAppDirectory does, i.e. without
         * both storage permissions.
         */
        fun getCapturedImageAppDirectory(context: Context): File? {
            return getAppDirectory(context)?.let {
                val file = File(it, "images_camera")
                if (file.exists() && !file.isDirectory) {
                    file.delete()
                    file.mkdir()
                } else if (!file.exists()) {
                    file.mkdir()
                }
                // let is inline, so this return exits getCapturedImageAppDirectory itself with the
                // subfolder, not just the lambda.
                return file
            }

        }

        /**
         * The when is used as a value on an enum, so it must be exhaustive: a new HomeItemType
         * fails to compile until it gets an icon here and a title in getHomeFeatureTitle. Icons
         * come from two resource classes, AppR and the app's R.
         */
        fun getHomeFeatureIcon(itemType: HomeItemType): Int {
            return when (itemType) {
                // Both schedule types share one icon, and both payment types below share another.
                HomeItemType.RESERVE_SCHEDULE, HomeItemType.WORKING_SCHEDULE -> AppR.drawable.ic_lichhen
                HomeItemType.RESERVE -> AppR.drawable.ic_datlich
                HomeItemType.ASSIGN -> R.drawable.ic_chidinh
                HomeItemType.PAYMENT_HISTORY, HomeItemType.PAYMENT -> R.drawable.ic_lichsuthanhtoan
                HomeItemType.DISEASE_HISTORY -> R.drawable.ic_benhsu
                HomeItemType.MEMBER_INFORMATION -> R.drawable.ic_thongtinthanhvien
                HomeItemType.FIND_HOSPITAL -> R.drawable.ic_timbv
                HomeItemType.PROMOTION -> R.drawable.ic_khuyenmai
                HomeItemType.FIND_DOCTOR -> R.drawable.ic_timbs
                HomeItemType.RECEIVING_PATIENT -> R.drawable.ic_home_receiving_patient
                HomeItemType.CONFIRM_SCHEDULE -> AppR.drawable.ic_xacnhanlichhen
                HomeItemType.ASSIGN_INFORMATION -> R.drawable.ic_assign_information
                HomeItemType.MANAGE_FILES -> R.drawable.ic_managing_files
            }
        }

        /**
         * PAYMENT and PAYMENT_HISTORY share one title. MANAGE_FILES reuses
         * category_record_manager, the same string getCategoryTitle shows for RECORD_MANAGEMENT.
         */
        fun getHomeFeatureTitle(context: Context, itemType: HomeItemType): String {
            return when (itemType) {
                HomeItemType.RESERVE_SCHEDULE -> context.getString(R.string.btn_reserve_schedule)
                HomeItemType.RESERVE -> context.getString(R.string.btn_reserve)
                HomeItemType.ASSIGN -> context.getString(R.string.btn_assign)
                HomeItemType.PAYMENT, HomeItemType.PAYMENT_HISTORY -> context.getString(R.string.btn_payment_history)
                HomeItemType.DISEASE_HISTORY -> context.getString(R.string.btn_disease_history)
                HomeItemType.MEMBER_INFORMATION -> context.getString(R.string.btn_member_information)
                HomeItemType.FIND_HOSPITAL -> context.getString(R.string.btn_find_hospital)
                HomeItemType.PROMOTION -> context.getString(R.string.btn_promotion)
                HomeItemType.FIND_DOCTOR -> context.getString(R.string.btn_find_doctor)
                HomeItemType.RECEIVING_PATIENT -> context.getString(R.string.btn_receiving_patient)
                HomeItemType.WORKING_SCHEDULE -> context.getString(R.string.btn_working_schedule)
                HomeItemType.CONFIRM_SCHEDULE -> context.getString(R.string.btn_confirm_schedule)
                HomeItemType.MANAGE_FILES -> context.getString(R.string.category_record_manager)
                HomeItemType.ASSIGN_INFORMATION -> context.getString(R.string.btn_assign_information)
            }
        }

        /**
         * Each per-role builder returns a fresh mutable list, so a caller can reorder or filter it
         * without affecting other callers. The patient list has nine items. The collaborator list
         * below also has nine: it adds MANAGE_FILES and drops MEMBER_INFORMATION.
         */
        fun getListPatientHomeItem(): ArrayList<HomeItemFeature> = arrayListOf(
            HomeItemFeature(HomeItemType.RESERVE),
            HomeItemFeature(HomeItemType.RESERVE_SCHEDULE),
            HomeItemFeature(HomeItemType.ASSIGN_INFORMATION),
            HomeItemFeature(HomeItemType.PAYMENT_HISTORY),
            HomeItemFeature(HomeItemType.DISEASE_HISTORY),
            HomeItemFeature(HomeItemType.MEMBER_INFORMATION),
            HomeItemFeature(HomeItemType.FIND_HOSPITAL),
            HomeItemFeature(HomeItemType.PROMOTION),
            HomeItemFeature(HomeItemType.FIND_DOCTOR)
        )

        // Cộng tác viên
        fun getListCollaboratorHomeItem(): ArrayList<HomeItemFeature> = arrayListOf(
            HomeItemFeature(HomeItemType.MANAGE_FILES),
            HomeItemFeature(HomeItemType.RESERVE_SCHEDULE),
            HomeItemFeature(HomeItemType.RESERVE),
            HomeItemFeature(HomeItemType.ASSIGN_INFORMATION),
            HomeItemFeature(HomeItemType.PAYMENT_HISTORY),
            HomeItemFeature(HomeItemType.DISEASE_HISTORY),
            HomeItemFeature(HomeItemType.FIND_HOSPITAL),
            HomeItemFeature(HomeItemType.PROMOTION),
            HomeItemFeature(HomeItemType.FIND_DOCTOR)
        )

        /**
         * The doctor grid has six items and is the only one using RECEIVING_PATIENT, ASSIGN,
         * CONFIRM_SCHEDULE, WORKING_SCHEDULE and PAYMENT.
         */
        fun getListDoctorHomeItem(): ArrayList<HomeItemFeature> = arrayListOf(
            HomeItemFeature(HomeItemType.RECEIVING_PATIENT),
            HomeItemFeature(HomeItemType.ASSIGN),
            HomeItemFeature(HomeItemType.CONFIRM_SCHEDULE),
            HomeItemFeature(HomeItemType.WORKING_SCHEDULE),
            HomeItemFeature(HomeItemType.PAYMENT),
            HomeItemFeature(HomeItemType.DISEASE_HISTORY)
        )

        /**
         * Wraps the path in a File and defers to the File overload.
         */
        fun getUriFromFile(context: Context, filePath: String) = getUriFromFile(context, File(filePath))

        fun getUriFromFile(context: Context, file: File): Uri =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file)
            } else {
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            }

        /**
         * Loads a local path through getUriFromFile, so the same FileProvider rules apply, and
         * shows it center-cropped and clipped to a circle.
         */
        fun displayCircleImageFromLocal(
            context: Context,
            imageView: AppCompatImageView,
            filePath: String
        ) {
            Glide.with(context)
                .load(getUriFromFile(context, filePath))
                .apply(RequestOptions().centerCrop())
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        }

        /**
         * Loads a remote or local URL center-cropped, with no placeholder or error drawable.
         */
        fun displayImage(context: Context, imageView: AppCompatImageView, url: String) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().centerCrop())
                .into(imageView)
        }

        /**
         * Picks a fixed drawable from a sex code without loading anything: 1 gives the male
         * avatar, 2 the female one, and null or any other value the default avatar. The other
         * displayAvatar overload reads codes differently, using 0 for the male thumbnail.
         */
        fun displayAvatar(
            context: Context,
            imageView: AppCompatImageView,
            sex: Int?
        ) {
            when (sex) {
                1 -> {
                    imageView.setImageResource(R.drawable.ic_avt_male)
                }
                2 -> {
                    imageView.setImageResource(R.drawable.ic_avt_female)
                }
                else -> {
                    imageView.setImageResource(R.drawable.ic_default_avatar)
                }
            }
        }

         /**
          * Same circle-cropped load as displayCircleImageFromLocal, but for a URL string.
          * placeHolder is shown while the request is in flight and defaults to the generic avatar.
          */
         fun displayCircleImage(
            context: Context,
            imageView: AppCompatImageView,
            url: String,
            placeHolder: Int = R.drawable.ic_default_avatar
        ) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().centerCrop())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeHolder)
                .into(imageView)
        }

        /**
         * Exhaustive when over CategoryItemType; adding a constant requires an icon here and a
         * title in getCategoryTitle.
         */
        fun getCategoryIcon(itemType: CategoryItemType): Int {
            return when (itemType) {
                CategoryItemType.EVALUATION_DOCTOR -> R.drawable.ic_evaluation_doctor
                CategoryItemType.SETTING -> R.drawable.ic_setting
                CategoryItemType.RECORD_MANAGEMENT -> R.drawable.ic_record_manager
                CategoryItemType.MEDICAL_ANSWER -> R.drawable.ic_medical_answer
                CategoryItemType.SEARCH_FOR_PHARMACEUTICALS -> R.drawable.ic_search_parma
                CategoryItemType.ASK_THE_DOCTOR -> R.drawable.ic_ask_doctor
                CategoryItemType.CHOOSE_HOSPITAL_FUNCTION -> R.drawable.ic_hospital
                CategoryItemType.ACCOUNT_INFORMATION -> R.drawable.ic_info
                CategoryItemType.CALL_SUPPORT -> R.drawable.ic_call_support
                CategoryItemType.APP_REVIEWS -> R.drawable.ic_app_review
                CategoryItemType.LOGOUT -> R.drawable.ic_logout
                CategoryItemType.SEARCH_SPECIFIED ->  R.drawable.ic_search_assignment
                CategoryItemType.LOCKUP_IDC ->  R.drawable.ic_icd
            }
        }

        /**
         * Maps each category to its localized title, so titles follow the device language.
         */
        fun getCategoryTitle(context: Context, itemType: CategoryItemType): String {
            return when (itemType) {
                CategoryItemType.EVALUATION_DOCTOR -> context.getString(R.string.category_evaluation_doctor)
                CategoryItemType.SETTING -> context.getString(R.string.category_setting)
                CategoryItemType.RECORD_MANAGEMENT -> context.getString(R.string.category_record_manager)
                CategoryItemType.MEDICAL_ANSWER -> context.getString(R.string.category_medical_answer)
                CategoryItemType.SEARCH_FOR_PHARMACEUTICALS -> context.getString(R.string.category_search_pharma)
                CategoryItemType.ASK_THE_DOCTOR -> context.getString(R.string.category_ask_doctor)
                CategoryItemType.CHOOSE_HOSPITAL_FUNCTION -> context.getString(R.string.category_choose_hospital)
                CategoryItemType.ACCOUNT_INFORMATION -> context.getString(R.string.category_account_info)
                CategoryItemType.LOGOUT -> context.getString(R.string.category_logout)
                CategoryItemType.CALL_SUPPORT -> context.getString(R.string.category_call_support)
                CategoryItemType.APP_REVIEWS -> context.getString(R.string.category_reviews)
                CategoryItemType.SEARCH_SPECIFIED ->  context.getString(R.string.category_search_specified)
                CategoryItemType.LOCKUP_IDC ->  context.getString(R.string.category_idc)
            }
        }

        /**
         * Fresh mutable list of eleven patient menu entries. The doctor list below has ten: it
         * adds SEARCH_SPECIFIED and omits RECORD_MANAGEMENT and EVALUATION_DOCTOR.
         */
        fun getListPatientCategoryItem(): ArrayList<CategoryItemFeature> = arrayListOf(
            CategoryItemFeature(CategoryItemType.ACCOUNT_INFORMATION),
            CategoryItemFeature(CategoryItemType.CHOOSE_HOSPITAL_FUNCTION),
            CategoryItemFeature(CategoryItemType.RECORD_MANAGEMENT),
            CategoryItemFeature(CategoryItemType.ASK_THE_DOCTOR),
            CategoryItemFeature(CategoryItemType.SEARCH_FOR_PHARMACEUTICALS),
            CategoryItemFeature(CategoryItemType.MEDICAL_ANSWER),
            CategoryItemFeature(CategoryItemType.LOCKUP_IDC),
            CategoryItemFeature(CategoryItemType.EVALUATION_DOCTOR),
            CategoryItemFeature(CategoryItemType.SETTING),
            CategoryItemFeature(CategoryItemType.APP_REVIEWS),
            CategoryItemFeature(CategoryItemType.LOGOUT)
        )


        // Bác sĩ
        fun getListDoctorCategoryItem(): ArrayList<CategoryItemFeature> = arrayListOf(
            CategoryItemFeature(CategoryItemType.ACCOUNT_INFORMATION),
            CategoryItemFeature(CategoryItemType.CHOOSE_HOSPITAL_FUNCTION),
            CategoryItemFeature(CategoryItemType.SEARCH_SPECIFIED),
            CategoryItemFeature(CategoryItemType.LOCKUP_IDC),
            CategoryItemFeature(CategoryItemType.SEARCH_FOR_PHARMACEUTICALS),
            CategoryItemFeature(CategoryItemType.ASK_THE_DOCTOR),
            CategoryItemFeature(CategoryItemType.MEDICAL_ANSWER),
            CategoryItemFeature(CategoryItemType.SETTING),
            CategoryItemFeature(CategoryItemType.APP_REVIEWS),
            CategoryItemFeature(CategoryItemType.LOGOUT)
        )

        /**
         * Appends " *" and colors only the final character red, e.g. "Name" becomes "Name *" of
         * length 6, with the span covering [5, 6), the asterisk. With isRequired false the plain
         * text replaces any earlier span.
         */
        fun setTextRequired(textView: AppCompatTextView, text: String, isRequired: Boolean = true) {
            if (isRequired) {
                val string = SpannableString("$text *")
                string.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.red
                        )
                    ),
                    string.length - 1, string.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textView.text = string
            } else {
                textView.text = text
            }
        }

        /**
         * Eight fixed ICD chapter entries whose labels are hard-coded Vietnamese literals, not
         * string resources, so they do not change with the device locale.
         */
        fun getListICD(): ArrayList<ICDItemFeature> = arrayListOf(
            ICDItemFeature(ICDItemType.ICD01, "Bệnh nhiễm trùng & kí sinh trùng"),
            ICDItemFeature(ICDItemType.ICD02, "U (U tân sinh)"),
            ICDItemFeature(
                ICDItemType.ICD03,
                "Bệnh của máu, cơ quan tạo máu và các rối loạn liên quan đến cơ chế miễn dịch"
            ),
            ICDItemFeature(ICDItemType.ICD04, "Bệnh nội tiết, dinh dưỡng và chuyển hóa"),
            ICDItemFeature(ICDItemType.ICD05, "Rối loạn tâm thần và hành vi"),
            ICDItemFeature(ICDItemType.ICD06, "Bệnh hệ thần kinh"),
            ICDItemFeature(ICDItemType.ICD07, "Bệnh mất và phần phụ"),
            ICDItemFeature(ICDItemType.ICD08, "Bệnh của tai và xương chũm")
        )

        //Remove accent character
        private val aVariants = "ĂẮẶẰÂẤẦẬăắằặâấầậÁÀẠáàạẲẴẳẵẨẪẩẫẢÃảã"
        /**
         * Each table lists precomposed upper- and lower-case accented forms of one base letter.
         * convertCharUTF8 looks a character up with contains on its one-character string.
         */
        private val dVariants = "Đđ"
        private val eVariants = "éèẹÉÈẸÊẾỀỆêếềệẺẼẻẽỂỄểễ"
        private val iVariants = "íìịÍÌỊỈĨỉĩ"
        private val oVariants =
            "ÓÒỌóòọÔỐỒỘôốồộƠỚỜỢơớờợỎÕỏõỔỖổỗỞỠởỡ"
        private val uVariants = "ÚÙỤúùụƯỨỪỰưứừựỦŨủũỬỮửữ"
        private val yVariants = "ÝỲỴýỳỵỶỸỷỹ"

        /**
         * Maps any character found in a table to its unaccented uppercase base letter, checking
         * tables in the order written. Anything else is uppercased where an uppercase form exists,
         * e.g. 'ế' → 'E', 'đ' → 'D', 'b' → 'B', '7' → '7'.
         */
        fun convertCharUTF8(ch: Char): Char {
            val str = ch.toString()
            return when {
                aVariants.contains(str) -> 'A'
                eVariants.contains(str) -> 'E'
                iVariants.contains(str) -> 'I'
                oVariants.contains(str) -> 'O'
                uVariants.contains(str) -> 'U'
                yVariants.contains(str) -> 'Y'
                dVariants.contains(str) -> 'D'
                else -> ch.uppercaseChar()
            }
        }

        /**
         * Only characters that Character.isLetter accepts go through convertCharUTF8; digits,
         * spaces and punctuation pass through unchanged. Combining marks are not letters, so they
         * are kept as they are. Example: "Trần Văn 2" → "TRAN VAN 2". Two strings that differ only
         * in accents and case convert to the same result.
         */
        fun convertStringUTF8(str: String): String {
            var convertedString = ""
            for (i in 0 until str.length) {
                convertedString += if (Character.isLetter(str[i])) {
                    convertCharUTF8(str[i])
                } else {
                    str[i]
                }
            }
            return convertedString
        }

        /**
         * Groups digits by the default locale's number format, then adds a space and the currency
         * string, e.g. 150000 becomes "150,000 " plus the currency under an English locale.
         */
        fun formatPrice(context: Context, price: Long) =
            "${NumberFormat.getNumberInstance(Locale.getDefault()).format(price)} ${
                context.getString(R.string.txt_currency)
            }"

        /**
         * Compares against the Gender enum's values; any other code yields an empty string rather
         * than null.
         */
        fun getGender(context: Context, gender: Int): String {
            return if (gender == Gender.MALE.value) context.getString(R.string.txt_male)
            else if (gender == Gender.FEMALE.value) context.getString(R.string.txt_female)
            else ""
        }

        /**
         * Only builds the animation; the caller must start it on v. The view is made visible at
         * height 1 so it opens from almost nothing. Each frame sets the height to targetHeight ×
         * fraction, and the last frame sets targetHeight exactly, so truncation cannot leave it a
         * pixel short. The height stays fixed at targetHeight afterwards. Duration is targetHeight
         * in dp as milliseconds, e.g. 300px at density 2 → 150ms.
         */
        fun expand(v: View, targetHeight: Int): Animation {
            v.layoutParams.height = 1
            v.visibility = View.VISIBLE
            val animation: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation?
                ) {
                    v.layoutParams.height =
                        if (interpolatedTime == 1f) targetHeight
                        else (targetHeight * interpolatedTime).toInt()
                    v.requestLayout() // nếu không gọi dòng này thì height có thay đổi cũng không update view
                }

                // Returning true tells the framework that the animation changes the view's bounds,
                // so the parent re-lays out its children during the animation.
                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // Expansion speed of 1dp/ms
            animation.duration =
                (targetHeight / v.context.resources.displayMetrics.density).toLong()
            return animation
        }

        /**
         * targetHeight is the starting height, which shrinks linearly toward 0, with the same
         * dp-per-millisecond duration as expand. On the final frame the view is set GONE instead
         * of being given height 0. The last in-progress height stays in layoutParams, which expand
         * overwrites with 1 before reopening.
         */
        fun collapse(v: View, targetHeight: Int): Animation {
            val animation: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation?
                ) {
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                    } else {
                        v.layoutParams.height = targetHeight - (targetHeight * interpolatedTime).toInt()
                        v.requestLayout() // nếu không gọi dòng này thì height có thay đổi cũng không update view
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // Collapse speed of 1dp/ms
            animation.duration =
                (targetHeight / v.context.resources.displayMetrics.density).toLong()
            return animation
        }

        /**
         * Writes the bitmap as "<currentTimeMillis>.png" into the captured-photo folder and
         * returns its URI from getUriFromFile. Returns null if an IOException occurs. PNG is
         * lossless, so Android ignores the quality value 90.
         */
        fun saveImageFromBitmap(context: Context, image: Bitmap): Uri? {
            var bmpUri: Uri? = null
            try {
                val file = File(
                    getCapturedImageAppDirectory(context),
                    System.currentTimeMillis().toString() + ".png"
                )
                val out = FileOutputStream(file)
                image.compress(Bitmap.CompressFormat.PNG, 90, out)
                // The stream is closed before the URI is built, so the file is complete before
                // anyone reads it through the URI.
                out.close()
                bmpUri = getUriFromFile(context, file)
            } catch (e: IOException) {
                Timber.e("IOException while trying to write file for sharing")
                e.printStackTrace()
            }
            return bmpUri
        }

        /**
         * Every preference read or written in this class goes through this one private-mode file.
         * Key strings must match exactly between writers and readers.
         */
        fun getSharedPreference(context: Context): SharedPreferences {
            return context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
        }

        /**
         * Deletes only regular files directly inside the captured-photo folder; subfolders and the
         * folder itself remain. Does nothing without storage permission (null folder) or when
         * listFiles returns null.
         */
        fun deleteAllCapturedPhoto(context: Context) {
            getCapturedImageAppDirectory(context)?.let {
                if (it.exists()) {
                    it.listFiles()?.let { files ->
                        // reverse loop to delete safe
                        if (files.isNotEmpty()) for (i in files.indices.reversed()) {
                            val myFile = files[i]
                            if (myFile.exists()) {
                                if (myFile.isFile) {
                                    myFile.delete()
                                }
                            }
                        }

                    }
                }
            }
        }

        /**
         * Role codes: 1 doctor, 2 collaborator, 3 patient. null or any other value gives an empty
         * string.
         */
        fun getUserRole(context: Context, role: Int?) : String {
            return when(role) {
                3 -> context.getString(R.string.txt_patient)
                2 -> context.getString(R.string.txt_collaborator)
                1 -> context.getString(R.string.txt_doctor)
                else -> ""
            }
        }

        /**
         * Session keys are overwritten with "" or 0 instead of removed, so readers get those
         * values rather than missing keys. PREF_BASE_URL and PREF_DOMAIN_MODE are not touched, so
         * the chosen server survives logout. apply updates the in-memory values at once and writes
         * to disk asynchronously.
         */
        fun logout(context: Context) {
            getSharedPreference(context)
                .edit()
                .putString("PREF_USER_INFO", "")
                .putString("PREF_USER_TOKEN", "")
                .putString("PREF_KEY_USER_INFO_AT_COMPANY", "")
                .putString("PREF_KEY_COMPANIES", "")
                .putInt("PREF_KEY_SELECTED_COMPANY_ID", 0)
                .putInt("PREF_KEY_CURRENT_ROLE", 0)
                .putString("PREF_LIST_SERVICES", "")
                .apply()
        }

        /**
         * Stored under PREF_BASE_URL, which logout does not clear.
         */
        fun saveBaseUrl(context: Context, baseUrl: String) {
            getSharedPreference(context)
                .edit()
                .putString("PREF_BASE_URL", baseUrl)
                .apply()
        }

        /**
         * Stored under PREF_DOMAIN_MODE, which logout also keeps.
         */
        fun saveDomainMode(context: Context, mode: String) {
            getSharedPreference(context)
                .edit()
                .putString("PREF_DOMAIN_MODE", mode)
                .apply()
        }

        /**
         * With a null context the dp value is returned truncated, as if one dp were one pixel.
         * Otherwise it scales by densityDpi / 160 and truncates, e.g. densityDpi 420 and 10dp give
         * 26.25, returned as 26.
         */
        fun convertDpToPixel(dp: Float, context: Context?): Int {
            return if (context == null) dp.toInt()
            else {
                val resources = context.getResources()
                val metrics = resources.displayMetrics
                (dp * (metrics.densityDpi / 160f)).toInt()
            }
        }

        /**
         * dayofWeek is 1-based: 1 reads element 0 of list_day_of_week1. Values below 1 or above
         * the array size throw ArrayIndexOutOfBoundsException.
         */
        fun getDayOfWeek(context: Context, dayofWeek: Int): String {
            context.resources.getStringArray(R.array.list_day_of_week1).let {
                return it[dayofWeek - 1]
            }
        }

        /**
         * replace substitutes every occurrence of "+84", not only the leading one, e.g.
         * "+84912345678" → "0912345678". Numbers without that prefix come back unchanged.
         */
        fun formatPhoneNumber(phoneNumber: String): String =
            if (phoneNumber.isNotEmpty() && phoneNumber.startsWith("+84"))
                phoneNumber.replace("+84","0")
            else phoneNumber

        /**
         * && binds tighter than ||, so this accepts either all ASCII digits not starting with
         * "00", or "+" followed by digits. "0912345678" and "+84912" pass; "0012", "" and "+"
         * fail. Length is not checked.
         */
        fun isPhoneNumberValid(phoneNumber: String): Boolean {
            val patternNumber = Pattern.compile("[0-9]+")
            val patternPlus = Pattern.compile("^\\+[0-9]+")
            return patternNumber.matcher(phoneNumber).matches()
                    && !phoneNumber.startsWith("00")
                    || patternPlus.matcher(phoneNumber).matches()
        }

        /**
         * PhoneNumberUtil.parse returns a number or throws, never null, so the result is true
         * exactly when parsing with region "vn" succeeds. Any exception, such as unparseable text,
         * leaves it false. Parsing succeeding is not the same check as isValidNumber.
         */
        fun isPhoneNumberValidByPhoneUtil(phone: String): Boolean {
            var isPhoneValid = false
            val phoneUtil = PhoneNumberUtil.getInstance();

            try {
                isPhoneValid = phoneUtil.parse(phone, "vn") != null
            } catch (ignored: Exception) {
            }

            return isPhoneValid
        } // End isPhoneNumberValidByPhoneUtil()

        /**
         * Requires at least one ASCII digit and nothing else, so "", "-1" and "1.5" all return
         * false.
         */
        fun isNumber(input: String) = Pattern.compile("[0-9]+").matcher(input).matches()

        // Rotates the photo according to its EXIF orientation.
        fun rotateImageCameraIfNeed(photoPath: String): Bitmap {

            // Reads the orientation tag from the file and separately decodes the full-size bitmap
            // from the same path.
            val ei = ExifInterface(photoPath)
            var bitmap: Bitmap = BitmapFactory.decodeFile(photoPath)

            val orientation: Int = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // Only the three pure rotations are handled; normal, undefined and mirrored
            // orientations return the decoded bitmap as is.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    bitmap = rotateImage(bitmap, 90F)
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    bitmap = rotateImage(bitmap, 180F)
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    bitmap = rotateImage(bitmap, 270F)
                }
            }

            return bitmap
        }

        /**
         * Builds a new bitmap through a rotation matrix with filtering on. For 90 and 270 degrees
         * the width and height swap in the result.
         */
        private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, true
            )
        }

        /**
         * Null year, month or day leave the initial value to WDatePickerDialog. That class also
         * defines the order and month base of the three ints passed to the listener.
         */
        fun showDatePicker(
            context: Context,
            year: Int? = null,
            month: Int? = null,
            day: Int? = null,
            onSelectListener: (Int, Int, Int) -> Unit
        ) {
            WDatePickerDialog(context, year, month, day, onSelectListener).show()
        }

        /**
         * Same pattern as showDatePicker, but the selection reaches the listener as a single Date.
         */
        fun showDateTimePicker(
            context: Context,
            year: Int? = null,
            month: Int? = null,
            day: Int? = null,
            hour: Int? = null,
            minute: Int? = null,
            onSelectListener: (Date) -> Unit
        ) = WheelDateTimePickerDialog(
            context, year, month, day, hour, minute, onSelectListener
        ).show()

        /**
         * minuteInterval defaults to 1, a step of every minute. Its meaning and the null defaults
         * belong to WheelTimePickerDialog.
         */
        fun showTimePicker(
            context: Context,
            hour: Int? = null,
            minute: Int? = null,
            minuteInterval: Int = 1,
            onSelectListener: (Int, Int) -> Unit
        ) = WheelTimePickerDialog(
            context,
            hour,
            minute,
            minuteInterval,
            onSelectListener
        ).show()

        /**
         * 0 gives the outpatient label, 1 the boarding label, anything else "". Every branch
         * yields a string, so the nullable return type is never null here.
         */
        fun getPatientType(context: Context, type: Int?): String? {
            return when (type) {
                0 ->
                    context.getString(R.string.txt_out_patient)
                1 ->
                    context.getString(R.string.txt_boarding)
                else -> ""
            }
        }

        /**
         * Formats age from the date of birth in one of three ranges: under 30 days as days only,
         * under one year as months and/or days, otherwise as years and/or months. Each branch
         * compares calendar month and day fields of now and the DOB and wraps month differences
         * across a year boundary.
         */
        fun getAge(context: Context, calendarDOB: Calendar): String {
            var y = 0
            var m = 0
            var d = 0
            val calendarNow = Calendar.getInstance()
            val cloneCal = calendarDOB.clone() as Calendar
            cloneCal.add(Calendar.YEAR, 1) // plus 1 year to check whether the age is under one year
            // Raw millisecond difference including time of day; the division truncates, so 45
            // hours shows as 1 day. A DOB in the future gives a negative difference and also lands
            // in the day branch.
            val diff: Long = calendarNow.timeInMillis - calendarDOB.timeInMillis
            if (diff < 30 * DateUtils.DAY_IN_MILLIS) {
                return context.getString(R.string.format_day, diff / DateUtils.DAY_IN_MILLIS)
            }
            if (calendarNow.timeInMillis < cloneCal.timeInMillis) {
                // DOB day earlier in the month than today: days are a direct difference. Example:
                // DOB month 2 day 10, now month 5 day 25 gives d=15, m=3, "3 months and 15 days".
                // Wrapping: DOB month 10, now month 2 gives 11-10+2+1=4.
                if (calendarDOB.get(Calendar.DAY_OF_MONTH) < calendarNow.get(Calendar.DAY_OF_MONTH)) {
                    d = calendarNow.get(Calendar.DAY_OF_MONTH) - calendarDOB.get(Calendar.DAY_OF_MONTH)
                    val monthNow = calendarNow.get(Calendar.MONTH)
                    val monthDOB = calendarDOB.get(Calendar.MONTH)
                    m = if (monthDOB <= monthNow) {
                        monthNow - monthDOB
                    } else {
                        11 - monthDOB + monthNow + 1
                    }
                    return if (d == 0) {
                        context.getString(R.string.format_month, m)
                    } else if (m == 0) {
                        context.getString(R.string.format_day, d)
                    } else {
                        context.getString(R.string.format_month_and_day, m, d)
                    }
                } else if (calendarDOB.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH)) {
                    val monthNow = calendarNow.get(Calendar.MONTH)
                    val monthDOB = calendarDOB.get(Calendar.MONTH)
                    m = if (monthDOB < monthNow) {
                        monthNow - monthDOB
                    } else {
                        11 - monthDOB + monthNow + 1
                    }
                    return context.getString(R.string.format_month, m)
                } else { // day of birth is later in the month than today
                    // Borrows one month because today's day is before the birth day. Days are
                    // today's day plus what remained of the DOB's month. Example: DOB month 0 (31
                    // days) day 20, now month 3 day 5 gives m=2, d=5+11=16. If now is month 0,
                    // monthNow becomes -1 and m = 11 - monthDOB.
                    val monthNow = calendarNow.get(Calendar.MONTH) - 1
                    val monthDOB = calendarDOB.get(Calendar.MONTH)
                    m = if (monthDOB <= monthNow) {
                        monthNow - monthDOB
                    } else {
                        11 - monthDOB + monthNow + 1
                    }
                    val maxDay = calendarDOB.getActualMaximum(Calendar.DAY_OF_MONTH)
                    val nowDay = calendarNow.get(Calendar.DAY_OF_MONTH)
                    val dobDay = calendarDOB.get(Calendar.DAY_OF_MONTH)
                    d = nowDay + (maxDay - dobDay)
                    return if (m == 0) {
                        context.getString(R.string.format_day, d)
                    } else {
                        context.getString(R.string.format_month_and_day, m, d)
                    }
                }
            } else {
                // Year difference, then month difference wrapped and reduced by one (0 becomes 11)
                // when the birth day is still ahead this month. Example: DOB month 5 day 15, now
                // three years on, month 2 day 10 gives y=3, m=9-1=8; the birthday has not come
                // yet, so y=2 and the result is "2 years and 8 months".
                y = calendarNow.get(Calendar.YEAR) - calendarDOB.get(Calendar.YEAR)
                val monthNow = calendarNow.get(Calendar.MONTH)
                val nowDay = calendarNow.get(Calendar.DAY_OF_MONTH)
                val monthDOB = calendarDOB.get(Calendar.MONTH)
                val dobDay = calendarDOB.get(Calendar.DAY_OF_MONTH)
                m = if (monthDOB > monthNow) {
                    11 - monthDOB + monthNow + 1
                } else {
                    monthNow - monthDOB
                }
                if (dobDay > nowDay) {
                    m = if (m > 0) m - 1 else 11
                }
                // The year stays as is only when this year's birthday month and day have been
                // reached, or when y is already 0 or less; otherwise one year is taken off.
                if (monthNow >= monthDOB && dobDay <= nowDay || y <= 0) {
                } else {
                    y--
                }
                return when {
                    m == 0 -> {
                        context.getString(R.string.format_year, y)
                    }
                    y == 0 -> {
                        context.getString(R.string.format_month, m)
                    }
                    else -> {
                        context.getString(R.string.format_year_and_month, y, m)
                    }
                }
            }
        }

        /**
         * Fills a new DisplayMetrics from the default display each call, so the values match the
         * display's state at call time.
         */
        fun getScreenDimension(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .getMetrics(metrics)
            return metrics
        }

        /**
         * True when userInfo is null, its full name is null or blank, or its birthday is null or
         * 0. Null userInfo satisfies the first test because a null name counts as blank.
         */
        fun isNeedUpdateUserInfo(userInfo: UserInformation?): Boolean =
            userInfo?.userFullname.isNullOrBlank()
                    || (userInfo?.birthday ?: 0L) == 0L

        /**
         * True only if every result is PERMISSION_GRANTED. An empty array returns true; Android
         * passes an empty array when the request is interrupted.
         */
        fun isGrantPermission(grantResults: IntArray): Boolean {
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * A null radius becomes 8dp through dpToPx. The thumbnail is a gender drawable with the
         * same crop and rounding, decoded as RGB_565 to save memory, shown until url loads. Gender
         * 0 picks the male drawable; any other value, including null, picks the female one.
         */
        fun displayAvatar(
            avatar: AppCompatImageView,
            url: String?,
            radius: Int?,
            gender: Int?,
        ) {

            var radiusValue = radius
            if (radiusValue == null) {
                radiusValue = dpToPx(avatar.context, 8)
            }
            val multiTransformation = MultiTransformation(CenterCrop(), RoundedCorners(radiusValue))

            val requestOptions = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(multiTransformation)


            val thumbnailResId = if (gender == 0) {
                R.drawable.ic_avt_male
            } else {
                R.drawable.ic_avt_female
            }

            val thumbnail = Glide.with(avatar.context)
                .load(thumbnailResId)
                .apply(requestOptions)

            Glide.with(avatar.context)
                .load(url)
                .apply(RequestOptions().transform(multiTransformation))
                .thumbnail(thumbnail)
                .into(avatar)
        }

        /**
         * Same layering as the second displayAvatar, but the thumbnail is always img_usage.
         */
        fun displayRoundedImage(
            imageView: AppCompatImageView,
            url: String?,
            radius: Int?
        ) {

            var radiusValue = radius
            if (radiusValue == null) {
                radiusValue = dpToPx(imageView.context, 8)
            }
            val multiTransformation = MultiTransformation(CenterCrop(), RoundedCorners(radiusValue))

            val requestOptions = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(multiTransformation)


            val thumbnail = Glide.with(imageView.context)
                .load(R.drawable.img_usage)
                .apply(requestOptions)

            Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions().transform(multiTransformation))
                .thumbnail(thumbnail)
                .into(imageView)
        }

        /**
         * No Glide transform is applied; the image is drawn by the RoundedImageView with whatever
         * rounding the view itself is configured with.
         */
        fun displayRoundedImage(
            imageView: RoundedImageView,
            url: String?,
            radius: Int?
        ) {
            Glide.with(imageView.context)
                .load(url)
                .thumbnail(
                    Glide.with(imageView.context).load(R.drawable.img_usage)
                )
                .into(imageView)
        }

        /**
         * Circle-cropped load with an img_usage thumbnail that is circle-cropped and decoded as
         * RGB_565 while the URL loads.
         */
        fun displayCircleImage(
            imageView: AppCompatImageView,
            url: String?,
        ) {

            val requestOptions = RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(CircleCrop())


            val thumbnail = Glide.with(imageView.context)
                .load(R.drawable.img_usage)
                .apply(requestOptions)

            Glide.with(imageView.context)
                .load(url)
                .apply(RequestOptions().transform(CircleCrop()))
                .thumbnail(thumbnail)
                .into(imageView)
        }

        /**
         * A blank phoneNumber sends a plain-text ACTION_SEND; otherwise an sms: URI with the text
         * in "sms_body" opens a messaging app for that number. Any exception, such as no matching
         * app, or a non-Activity context without FLAG_ACTIVITY_NEW_TASK, ends in a "not supported"
         * toast.
         */
        fun shareTextViaIntent(context: Context, text: String, phoneNumber: String) {
            try {
                if (phoneNumber.isBlank()) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_TEXT,text)
                    shareIntent.type = "text/plain"
                    context.startActivity(shareIntent)
                } else {
                    val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$phoneNumber"))
                    sendIntent.putExtra("sms_body", text)
                    context.startActivity(sendIntent)
                }
            } catch (e: Exception) {
                showToast(context, R.string.msg_device_does_not_support_this_feature)
            }
        }

        /**
         * Uri.parse does not validate the string, so a URL with no app able to view it surfaces as
         * an exception here and shows the same "not supported" toast.
         */
        fun openUrl(context: Context, url: String) {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                showToast(context, R.string.msg_device_does_not_support_this_feature)
            }

        }
    }
}
