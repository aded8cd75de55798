/*
 * Runs a camera screen that previews through a MagicCameraView, lets the user lay stickers over
 * it, pick a live filter, choose a 9:16, 3:4 or 1:1 frame and an optional countdown, then takes a
 * picture. init reads the intent extras and wires the album and text buttons, but the preview and
 * its controls are built only when the permission callback fires. The shutter either starts
 * tv_countdown or calls photograph directly. photograph merges the camera frame with the sticker
 * layer, crops it by sizeType using the mask views' heights, stores it in ThisUtils.currentPhoto
 * and routes on type. The sticker and filter panels share hide helpers that many controls call
 * first, and a back press closes an open panel before leaving.
 */
package com.jallaro.topic.book.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.Camera
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl
import com.jallaro.topic.book.R
import com.jallaro.topic.book.ad.AdActivity
import com.jallaro.topic.book.adapter.FilterAdapter
import com.jallaro.topic.book.adapter.StickerAdapter
import com.jallaro.topic.book.util.ImageUtils
import com.jallaro.topic.book.util.MyPermissionsUtils
import com.jallaro.topic.book.util.ThisUtils
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.core.camera.CameraEngine
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.widget.CountdownView
import kotlinx.android.synthetic.main.activity_camera.*

class CameraActivity : AdActivity() {

    // Created only in initCamera, so it stays null until the permission callback has run; the safe
    // calls on it do nothing before then.
    private var magicCameraView: MagicCameraView? = null
    // Read from the "type" extra in init, where a missing extra gives 0; photograph opens
    // AddTopicActivity with type 3 for 0 or type 4 for 1, and any other value returns RESULT_OK
    // instead.
    var type = -1
    // Passed on as "subName" by the album route, the text route and the type 1 photo route; the
    // type 0 photo route does not pass it.
    var subName: String? = null
    // Current frame ratio: 1 is 9:16 with no mask, 2 is 3:4 and 3 is 1:1. Both the size popup's
    // transitions and photograph's crop branch on it.
    var sizeType = 1
    // Zero means the shutter shoots at once; 3, 5 or 10 make it run tv_countdown for that many
    // seconds first.
    private var countdownSeconds = 0
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null

    // Filter to preselect, taken from the optional "filterType" extra; NONE skips preselection in
    // initFilter.
    private var filterType = MagicFilterType.NONE

    override fun getContentViewId() = R.layout.activity_camera

    // Extras are read and the views wired first; initCamera runs only when MyPermissionsUtils
    // calls havePermission for MANAGE_EXTERNAL_STORAGE and CAMERA.
    override fun init() {
        if (intent.hasExtra("filterType")) {
            // The extra must hold a MagicFilterType, or this cast throws.
            filterType = intent.getSerializableExtra("filterType") as MagicFilterType
        }
        type = intent.getIntExtra("type", 0)
        subName = intent.getStringExtra("subName")
        back_left.setOnClickListener {
            finish()
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initView()
        MyPermissionsUtils.requestPermissionsTurn(
            this,
            object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    initCamera()
                }
            },
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    // Wires the two ways out of this screen that take no photo: picking an album picture and going
    // straight to text entry.
    private fun initView() {
        // 选择图片，请求码 1
        pickerMedia = registerForActivityResult(PickerMediaContract())
        { result: PickerMediaResutl ->
            if (result.isPicker && result.requestCode == 1) {
                // Reassigns the activity's own intent property, then passes type 2, subName and
                // the first picked item's path; finish closes the camera screen.
                intent = Intent(mContext, AddTopicActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("subName", subName)
                intent.putExtra("imgPath", result.resultData[0].path)
                startActivity(intent)
                finish()
            }
        }
        // Launches a picture pick with at least one item and request code 1, which the result
        // callback above checks for.
        qtv_album.setOnClickListener {
            pickerMedia!!.launch(
                PickerMediaParameter()
                    .picture()
                    .min(1)
                    .requestCode(1)
            )
        }
        qib_word.setOnClickListener {
            // Text route: type 0 and subName only, with no image, and the camera screen is closed.
            intent = Intent(mContext, AddTopicActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("subName", subName)
            startActivity(intent)
            finish()
        }
    }

    // Clearing fl_main first means a repeated call replaces the preview instead of stacking a
    // second one.
    private fun initCamera() {
        fl_main.removeAllViews()
        magicCameraView = MagicCameraView(this)
        magicCameraView?.setZOrderOnTop(false)
        // Every touch on the preview triggers autofocus; returning false leaves the touch
        // unconsumed.
        magicCameraView?.setOnTouchListener { _, _ ->
            CameraEngine.autoFocus()
            false
        }
        // One extra autofocus five seconds after the preview is created.
        magicCameraView?.postDelayed({
            CameraEngine.autoFocus()
        }, 5000)
        fl_main.addView(magicCameraView)
        System.out.println(sticker_view)
        // Touches on the sticker layer refocus the camera and close both side panels.
        sticker_view.setMyOnTouchListener(object : StickerView.MyOnTouchListener {
            override fun onTouch() {
                CameraEngine.autoFocus()
                hideFilter()
                hidesticker()
            }
        })

        qib_flash.setOnClickListener {
            hideFilter()
            hidesticker()
            // On the front camera only a tip is shown and the flash state is left as it is.
            if (CameraEngine.cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                showNormalTip(fl_main, "前置摄像头无法操作闪光灯！")
                return@setOnClickListener
            }
            // The button's selected state stands for the flash state; toggling it picks the icon
            // and switches the light on or off.
            qib_flash.isSelected = !qib_flash.isSelected
            if (qib_flash.isSelected)
            {
                qib_flash.setImageResource(R.mipmap.ic_main_flash)
                CameraEngine.turnLightOn()
            } else {
                qib_flash.setImageResource(R.mipmap.ic_main_flash_f)
                CameraEngine.turnLightOff()
            }
        }
        qib_size.setOnClickListener {
            updateSize()
        }
        qib_countdown.setOnClickListener {
            updateCountdown()
        }

        // When the countdown ends it calls photograph, so the countdown path and the direct path
        // share one capture routine.
        tv_countdown.setListener(object : CountdownView.Listener {
            override fun onFinish() {
                photograph()
            }
        })
        qib_switch.setOnClickListener {
            hideFilter()
            hidesticker()
            CameraEngine.switchCamera()
        }

        initSticker()
        initFilter()

        // The shutter is disabled for the whole capture, including any countdown, and only
        // photograph's callback turns it back on, so a second tap can't start another shot.
        qib_photograph.setOnClickListener {
            qib_photograph.isClickable = false
            if (countdownSeconds != 0) {
                tv_countdown.downSecond(countdownSeconds)
            } else {
                photograph()
            }
        }
    }

    //更新尺寸
    private fun updateSize() {
        // The popup has three ratios. Picking the current one only dismisses it. Picking 9:16
        // slides the masks out. Going from 9:16 to another ratio slides the new masks in at once.
        // Going between 3:4 and 1:1 slides the old masks out first.
        hideFilter()
        hidesticker()
        QMUIPopups.quickAction(
            this,
            QMUIDisplayHelper.dp2px(this, 50),
            QMUIDisplayHelper.dp2px(this, 80)
        )
            .borderColor(Color.parseColor("#80000000"))
            .bgColor(Color.parseColor("#80000000"))
            .radius(QMUIDisplayHelper.dp2px(this, 5))
            .skinManager(QMUISkinManager.defaultInstance(this))
            .edgeProtection(QMUIDisplayHelper.dp2px(this, 10))
            .arrow(false)
            .shadow(false)
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_size_sel).text("9:16")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (sizeType == 1) return
                            hideMask()
                            sizeType = 1
                        }
                    })
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_size_sel).text("3:4")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (sizeType == 2) return
                            if (sizeType == 1) {
                                w3h4Anim()
                            } else {
                                hideMask()
                                // The 200 ms delay equals the slide-out time in hideMask, so the
                                // new heights are set only after the old masks have left.
                                qib_size.postDelayed({
                                    w3h4Anim()
                                }, 200)
                            }
                            sizeType = 2
                        }
                    })
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_size_sel).text("1:1")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (sizeType == 3) return
                            if (sizeType == 1) {
                                w1h1Anim()
                            } else {
                                hideMask()
                                qib_size.postDelayed({
                                    w1h1Anim()
                                }, 200)
                            }
                            sizeType = 3
                        }
                    })
            )
            .show(qib_size)
    }

    // Removes the top mask and sizes the bottom mask to cover everything below a 3:4 area that
    // starts at the top of the screen. For example, at 1080x2340 px, 1080 / 3 * 4 = 1440, so the
    // bottom mask is 900 px.
    internal fun w3h4Anim() {
        val lp = v_main_top.layoutParams.apply {
            height = 0
        }
        v_main_top.layoutParams = lp
        v_main_bottom.layoutParams = v_main_bottom.layoutParams.apply {
            height = QMUIDisplayHelper.getScreenHeight(this@CameraActivity) -
                    QMUIDisplayHelper.getScreenWidth(this@CameraActivity) / 3 * 4
        }
        showMask()
    }

    // Sets a 90 dp top mask and makes the bottom mask cover the rest below a square as wide as the
    // screen. For example, at 1080x2340 px and 270 px for 90 dp, the bottom mask is 2340 - 1080 -
    // 270 = 990 px.
    internal fun w1h1Anim() {
        val lp = v_main_top.layoutParams.apply {
            height = QMUIDisplayHelper.dp2px(this@CameraActivity, 90)
        }
        v_main_top.layoutParams = lp
        v_main_bottom.layoutParams = v_main_bottom.layoutParams.apply {
            height = QMUIDisplayHelper.getScreenHeight(this@CameraActivity) -
                    QMUIDisplayHelper.getScreenWidth(this@CameraActivity) - lp.height
        }
        showMask()
    }

    // Both masks slide in from their own screen edges over 200 ms.
    private fun showMask() {
        QMUIViewHelper.slideIn(v_main_top, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        QMUIViewHelper.slideIn(v_main_bottom, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    // Both masks slide back out toward their edges over the same 200 ms that updateSize waits
    // before applying new heights.
    internal fun hideMask() {
        QMUIViewHelper.slideOut(v_main_top, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
        QMUIViewHelper.slideOut(v_main_bottom, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    //更新倒计时
    private fun updateCountdown() {
        // Each option sets countdownSeconds and shows the number in tv_countdown; picking the
        // current value only dismisses the popup.
        hideFilter()
        hidesticker()
        QMUIPopups.quickAction(
            this,
            QMUIDisplayHelper.dp2px(this, 50),
            QMUIDisplayHelper.dp2px(this, 100)
        )
            .borderColor(Color.parseColor("#80000000"))
            .bgColor(Color.parseColor("#80000000"))
            .radius(QMUIDisplayHelper.dp2px(this, 5))
            .skinManager(QMUISkinManager.defaultInstance(this))
            .arrow(false)
            .shadow(false)
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel).text("0s")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (countdownSeconds == 0) return
                            countdownSeconds = 0
                            // Empty text, so no number is shown when shots are immediate.
                            tv_countdown.text = ""
                        }
                    })
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel).text("3s")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (countdownSeconds == 3) return
                            countdownSeconds = 3
                            tv_countdown.text = countdownSeconds.toString()
                        }
                    })
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel).text("5s")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (countdownSeconds == 5) return
                            countdownSeconds = 5
                            tv_countdown.text = countdownSeconds.toString()
                        }
                    })
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_main_countdown_sel).text("10s")
                    .onClick(object : QMUIQuickAction.OnClickListener {
                        override fun onClick(
                            action: QMUIQuickAction?,
                            item: QMUIQuickAction.Action?,
                            position: Int
                        ) {
                            action!!.dismiss()
                            if (countdownSeconds == 10) return
                            countdownSeconds = 10
                            tv_countdown.text = countdownSeconds.toString()
                        }
                    })
            )
            .show(qib_countdown)
    }

    // Opening the sticker panel closes the filter panel. Tapping an item closes the sticker panel
    // and adds the sticker at the same position in ThisUtils.getSticker(), so the adapter and that
    // list must keep the same order.
    private fun initSticker() {
        qtv_sticker.setOnClickListener {
            slideIn(ll_sticker)
            hideFilter()
        }
        var stickerAdapter = StickerAdapter()
        stickerAdapter.setOnItemClickListener { _, _, position ->
            slideOut(ll_sticker)
            StickerUtils.addSticker(sticker_view, ThisUtils.getSticker()[position])
        }
        recycler_sticker.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_sticker.adapter = stickerAdapter
    }

    // Returns false when it had to close the open panel and true when the panel was already
    // hidden; doOnBackPressed depends on this meaning.
    private fun hidesticker(): Boolean {
        return if (ll_sticker.visibility == View.VISIBLE) {
            slideOut(ll_sticker)
            false
        } else {
            true
        }
    }

    // Both side panels slide horizontally over 200 ms.
    private fun slideIn(view: View) {
        QMUIViewHelper.slideIn(
            view,
            200,
            null,
            true,
            QMUIDirection.LEFT_TO_RIGHT
        )
    }

    private fun slideOut(view: View) {
        QMUIViewHelper.slideOut(
            view,
            200,
            null,
            true,
            QMUIDirection.LEFT_TO_RIGHT
        )
    }

    // The filter list comes from Constants.FILTER_TYPES. A tap changes the preview only when
    // updateCheckPosition returns true.
    private fun initFilter() {
        val types = Constants.FILTER_TYPES.asList()
        val adapter = FilterAdapter(types)
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                magicCameraView?.setFilter(adapter.getItem(position))
            }
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = adapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        qtv_filter.setOnClickListener {
            slideIn(ll_filter)
        }
        // After 300 ms, a passed-in filter opens the panel, is checked, is applied to the preview
        // and is scrolled into view. initFilter runs after magicCameraView is created, so the
        // preview exists by then.
        qtv_filter.postDelayed({
            if (filterType != MagicFilterType.NONE) {
                slideIn(ll_filter)
                val filterPosition = adapter.getItemPosition(filterType)
                if (adapter.updateCheckPosition(filterPosition)) {
                    magicCameraView?.setFilter(filterType)
                    recycler_filter.scrollToPosition(filterPosition)
                }
            }
        }, 300)
    }

    // Same return rule as hidesticker: false means a panel was closed by this call.
    private fun hideFilter(): Boolean {
        return if (ll_filter.visibility == View.VISIBLE) {
            slideOut(ll_filter)
            false
        } else {
            true
        }
    }

    // Saves the preview frame, overlays the stickers, crops to the chosen ratio, hands the result
    // over through ThisUtils.currentPhoto and leaves the screen.
    private fun photograph() {
        magicCameraView?.savePicture(object : MagicCameraView.TakePhotoListener {
            override fun onTakePhoto(bitmap: Bitmap?, width: Int, height: Int) {
                // Locking stops the stickers from being moved while their layer is drawn into a
                // bitmap; they are unlocked and cleared one second later.
                sticker_view.setLocked(true)

                val stickerBitmap = sticker_view.createBitmap()
                val matrix = Matrix()
                // Scales the camera frame to the sticker layer's size so the two line up pixel for
                // pixel. For example, a 1080x1920 frame with a 1080x2340 layer scales by 1 and
                // 2340/1920 = 1.21875, giving 1080x2340.
                matrix.postScale(
                    stickerBitmap.width.toFloat() / bitmap!!.width,
                    stickerBitmap.height.toFloat() / bitmap.height
                )
                val bitmapFit = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                val combined = ImageUtils.combineBitmap(bitmapFit, stickerBitmap)
                // The full combined picture is stored first; the 3:4 and 1:1 branches below
                // replace it with a crop.
                ThisUtils.currentPhoto = combined
                // For 3:4 the bottom mask's height is cut off the bottom of the combined picture.
                // For 1:1 a square of side combined.width is taken from just below the top mask.
                // Bitmap.createBitmap throws if y plus height runs past the bitmap's height.
                if (sizeType == 2) {
                    ThisUtils.currentPhoto = Bitmap.createBitmap(
                        combined, 0, 0, combined.width,
                        combined.height - v_main_bottom.height
                    )
                } else if (sizeType == 3) {
                    ThisUtils.currentPhoto = Bitmap.createBitmap(
                        combined, 0, v_main_top.height, combined.width,
                        combined.width
                    )
                }
                // Re-enables the shutter that was disabled when the capture began.
                qib_photograph.isClickable = true
                sticker_view.postDelayed({
                    sticker_view.setLocked(false)
                    sticker_view.removeAllStickers()
                }, 1000)

                // Type 0 and type 1 hand off to AddTopicActivity, which is given no image extra;
                // the picture is read from ThisUtils.currentPhoto.
                if (type == 0) {
                    intent = Intent(mContext, AddTopicActivity::class.java)
                    intent.putExtra("type", 3)
                    startActivity(intent)
                } else if (type == 1) {
                    intent = Intent(mContext, AddTopicActivity::class.java)
                    intent.putExtra("type", 4)
                    intent.putExtra("subName", subName)
                    startActivity(intent)
                } else {
                    // Any other type returns RESULT_OK with no data to the caller, which likewise
                    // finds the picture in ThisUtils.currentPhoto.
                    setResult(Activity.RESULT_OK)
                }
                // The camera screen closes after every capture, whichever route was taken.
                finish()
            }
        })
    }

    // The && short-circuits: if the sticker panel was open, only it closes on this press. The
    // filter panel is checked only once stickers are hidden, and the screen leaves only when both
    // were already closed.
    override fun doOnBackPressed() {
        if (hidesticker() && hideFilter()) super.doOnBackPressed()
    }
}
