/*
 * Shows the signed-in user's QR code, lets the user share it as an image, and opens the scan
 * screen. The code carries the Base64 form of a JSON map holding only the user id. A background
 * thread fetches the small avatar as a rounded logo and starts rendering. The render callback
 * saves the bitmap to a cache file and puts it on screen. The top bar's share action reads that
 * file through the shared shareQRFile field.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import com.bumptech.glide.Glide
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.ext.drawRoundImageWithBorder
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.sharePic
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.common.util.BASE64
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.mediapicker.util.BitmapUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountQrcodeActivityBinding
import com.belvatix.module.account.qrcode.AwesomeQRCode
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File

@Route(path = RouterActivityPath.Account.PAGER_SETTINGS_QR_CODE)
class QRActivity : BaseActivity(R.layout.account_qrcode_activity) {
    companion object {
        private const val QRCODE_NAME = "myqrcode.jpg"
    }

    val binding by viewBinding(AccountQrcodeActivityBinding::bind)

    override fun initWindow() {
        statusBarLightMode()
    }

    /**
     * Stays null until the render callback sets it, so tapping share before rendering finishes
     * does nothing.
     */
    private var shareQRFile: File? = null

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(
            actionImageIdRes = R.drawable.res_qr_code_share
        ) {
            val file = shareQRFile
            // Both null and a missing file skip sharing, without a message.
            if (file?.exists() == true) {
                sharePic(file)
            }
        }
        val accountStore = AccountStore.get()
        val qrCodeContent = mapOf(
            "usr_id" to accountStore.userId
        )
        // The encoded payload is the Base64 string of the JSON bytes, not the raw user id.
        val encodeInfo = BASE64.encodeToString(qrCodeContent.toJSONString().toByteArray())
        // Glide's submit().get() blocks until the avatar download ends, so this work runs on its
        // own thread instead of the main thread.
        Thread {
            var logoBitmap: Bitmap? = null
            // If the avatar cannot be downloaded, decoded or rounded, logoBitmap stays null and the
            // code is still rendered with logoBitmap null.
            try {
                val codeFile = Glide.with(this)
                    .downloadOnly()
                    .load(accountStore.smallAvatarUri)
                    .submit()
                    .get()
                val bitmap = BitmapFactory.decodeFile(codeFile.path)
                logoBitmap = bitmap.drawRoundImageWithBorder(18f, Color.WHITE)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val size = 600
            AwesomeQRCode.Renderer()
                .contents(encodeInfo)
                .size(size)
                .roundedDots(true)
                .dotScale(1f)
                .logo(logoBitmap)
                .logoScale(0.28f)
                .renderAsync(object : AwesomeQRCode.Callback {
                    override fun onRendered(renderer: AwesomeQRCode.Renderer, bitmap: Bitmap) {
                        // The field is assigned before saveBitmap fills the file.
                        shareQRFile = CacheStorage.newImageFile(QRCODE_NAME)
                        BitmapUtils.saveBitmap(bitmap, shareQRFile!!)
                        // runOnUiThread hands the ImageView update to the main thread, whichever
                        // thread delivered the bitmap.
                        runOnUiThread {
                            binding.qrCodeImage.setImageBitmap(bitmap)
                        }
                    }

                    override fun onError(renderer: AwesomeQRCode.Renderer, e: java.lang.Exception) {
                    }
                })
        }.start()

        binding.accountScanBtn.onClick {
            // The default transition is applied to the scan screen's navigation.
            navigation("/account/settings/scan_qr") {
                applyDefaultTransition()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation runs after super.finish() on every finish, including back presses
        // that call finish.
        runTransitionExitAnim()
    }
}
