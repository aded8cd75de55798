/*
 * Lets the user pick a picture, runs text recognition on it and shows the result in an editable
 * field that can be copied or saved. Each of the four buttons only records clickType and calls
 * showVideoAd. fragmentAdClose later reads clickType to launch the picker, copy, save a
 * MyWorksModel or open MyWorksActivity. The picker result goes to distinguish, which fills
 * et_distinguish through a Callback.
 */
package com.jallaro.topic.book.fragment

import android.Manifest
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.jallaro.topic.book.App
import com.jallaro.topic.book.R
import com.jallaro.topic.book.activity.MyWorksActivity
import com.jallaro.topic.book.ad.AdConfig
import com.jallaro.topic.book.ad.AdFragment
import com.jallaro.topic.book.entity.MyWorksModel
import com.jallaro.topic.book.util.MyPermissionsUtils
import com.jallaro.topic.book.util.baidu.Callback
import com.jallaro.topic.book.util.baidu.OcrUtils

import org.jetbrains.anko.startActivity

class TranslateFragment : AdFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_translate
    }

    /**
     * Stays null until onAttach registers it, and is launched only with requestCode 0.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter?>? = null
    override fun initKotlinWidget() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("文字提取")
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_img).setOnClickListener {
            clickType = 0
            showVideoAd()
        }
        requireView().findViewById<QMUIAlphaTextView>(R.id.copy).setOnClickListener {
            clickType = 1
            showVideoAd()
        }
        requireView().findViewById<QMUIAlphaTextView>(R.id.save).setOnClickListener {
            clickType = 2
            showVideoAd()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.iv_my).setOnClickListener {
            clickType = 3
            showVideoAd()
        }
        loadPic()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because activity-result callers must be registered before the
        // fragment is created.
        pickerMedia = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker) {
                // Only requestCode 0, the one used by the picture button, is handled, and only the
                // first picked item's path is passed on.
                when (result.requestCode) {
                    0 -> {
                        distinguish(result.resultData[0].path)
                    }
                }
            }
        }
    }

    private fun loadPic() {
        MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                MediaUtils.loadVideos(activity, App.getContext().imgPath) { mFolderModels -> }
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    override fun fragmentAdClose() {
        // Posting to the top bar defers the chosen action to the view's message queue instead of
        // running it inside the ad-close call.
        requireView().findViewById<View>(R.id.topBar).post {
            if (clickType == 0) {
                pickerMedia?.launch(PickerMediaParameter().picture().requestCode(0))
            } else if (clickType == 1) {
                val s = requireView().findViewById<EditText>(R.id.et_distinguish).text.toString()
                // An empty field shows a toast instead of copying, and the save branch below makes
                // the same check.
                if (s.length == 0) {
                    Toast.makeText(mContext, "无内容可复制！", Toast.LENGTH_SHORT).show()
                } else {
                    App.getContext().copyText(s)
                }
            } else if (clickType == 2) {
                val s = requireView().findViewById<EditText>(R.id.et_distinguish).text.toString()
                if (s.length == 0) {
                    Toast.makeText(mContext, "无内容可保存！", Toast.LENGTH_SHORT).show()
                } else {
                    val myWorksModel = MyWorksModel()
                    myWorksModel.setContent(s)
                    myWorksModel.save()
                    Toast.makeText(mContext, "保存完成", Toast.LENGTH_SHORT).show()
                }
            } else if (clickType == 3) {
                requireActivity().startActivity<MyWorksActivity>()
            }
        }
    }

    /**
     * Shared by the button listeners, fragmentAdClose and distinguish: 0 picture, 1 copy, 2 save,
     * 3 my works; it holds the last button pressed.
     */
    private var clickType = 0

    private fun distinguish(path: String) {
        // Recognition continues only when the ad app id is the string "1" or ads are disabled;
        // otherwise the picked image is dropped with no message.
        if (!"1".equals(AdConfig.getAdAppId()) && !AdConfig.adDisable) {
            return
        }
        // Both onSuccess and onFail call hideLoading first, so this loading view is closed on
        // either outcome.
        showLoadingC("正在识别...")
        val callback: Callback = object : Callback {
            override fun onSuccess(result: String) {
                hideLoading()
                if (result.isEmpty()) {
                    Toast.makeText(context, "未识别到内容！", Toast.LENGTH_SHORT).show()
                } else {
                    if (result.length == 0) {
                        Toast.makeText(mContext, "未识别到内容！", Toast.LENGTH_SHORT).show()
                    } else {
                        requireView().findViewById<EditText>(R.id.et_distinguish).setText(result)
                        requireView().findViewById<EditText>(R.id.et_distinguish).setOnTouchListener { v, event ->
                            if (canVerticalScroll()) {
                                // While the field can scroll, the parent is told not to intercept
                                // touches, so dragging scrolls the text instead of the surrounding
                                // layout; ACTION_UP hands touches back, and returning false keeps
                                // the EditText's own handling.
                                requireView().findViewById<EditText>(R.id.et_distinguish).parent
                                    .requestDisallowInterceptTouchEvent(true)
                                //判断触摸滑动事件
                                when (event.action) {
                                    MotionEvent.ACTION_UP -> requireView().findViewById<EditText>(R.id.et_distinguish).parent
                                        .requestDisallowInterceptTouchEvent(false)
                                }
                            }
                            false
                        }
                    }
                }
            }

            override fun onFail(msg: String) {
                hideLoading()
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }
        // The OCR call follows clickType as it stands when the picture returns; clickType 0, set
        // by the picture button, calls accurateBasic.
        when (clickType) {
            0 -> OcrUtils.accurateBasic(this, path, callback)
            1 -> OcrUtils.idcard(this, path, callback)
            2 -> OcrUtils.bankCard(this, path, callback)
            3 -> OcrUtils.businessLicense(this, path, callback)
        }
    }

    /**
     * 是否可以上下滑动
     *
     * @return true:可以滑动
     */
    fun canVerticalScroll(): Boolean {
        val scrollY = requireView().findViewById<EditText>(R.id.et_distinguish).scrollY
        // layout.height is the height of the whole laid-out text, which exceeds the visible area
        // when content overflows.
        val scrollRange = requireView().findViewById<EditText>(R.id.et_distinguish).layout.height
        val scrollExtent =
            requireView().findViewById<EditText>(R.id.et_distinguish).height - requireView().findViewById<EditText>(
                R.id.et_distinguish
            )
                .compoundPaddingTop - requireView().findViewById<EditText>(R.id.et_distinguish).compoundPaddingBottom
        // Example: 800 px of text in a 500 px view with 20 px top and bottom padding gives extent
        // 460 and difference 340, so scrollY 0 returns true (0 < 339); 300 px of text gives
        // difference -160, and scrollY 0 returns false.
        val scrollDifference = scrollRange - scrollExtent
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1)
    }
}
