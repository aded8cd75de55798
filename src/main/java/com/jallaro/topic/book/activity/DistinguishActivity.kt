/*
 * Shows recognised text passed in through the intent in an editable field, where the user can copy
 * or share it, and shows a small banner at the bottom. show() puts the text under the
 * paramsContent key, and init() reads it back from that same key. A touch listener on the field
 * calls canVerticalScroll() to decide whether the parent layout may take over a drag while the
 * text is scrolling.
 */
package com.jallaro.topic.book.activity

import android.content.Context
import android.view.MotionEvent
import android.widget.Toast
import com.jallaro.topic.book.App
import com.jallaro.topic.book.R
import com.jallaro.topic.book.ad.AdActivity
import com.jallaro.topic.book.util.FileUtils
import kotlinx.android.synthetic.main.activity_distinguish.*
import org.jetbrains.anko.startActivity

//识别结果 处理
class DistinguishActivity : AdActivity(){
    override fun init() {
        topBar.setTitle("作品详情")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // The key is the private constant that show() writes, so the text only arrives when the
        // page is opened through show().
        val content: String?=intent.getStringExtra(paramsContent)
        if(content.isNullOrEmpty()){
            Toast.makeText(this, "未识别到内容！", Toast.LENGTH_SHORT).show()
            // Returning here skips the rest of init(), so the page stays open with an empty field,
            // no copy or share handlers and no banner.
            return
        }

        et_distinguish.setText(content)
        // Returning false lets the EditText handle the touch as usual, so the cursor and its own
        // scrolling still work.
        et_distinguish.setOnTouchListener { v, event ->
            if (canVerticalScroll()) {
                //滑动文本时禁止父布局拦截事件
                et_distinguish.parent.requestDisallowInterceptTouchEvent(true)
                // The parent may intercept again once the finger lifts, so later gestures outside
                // the text behave normally.
                if (event.action == MotionEvent.ACTION_UP) {
                    et_distinguish.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        qib_distinguish_copy.setOnClickListener {
            // Reads the field's current text, so any edits the user made are what gets copied, not
            // the original extra.
            val copyData=et_distinguish.text.toString()
            if (copyData.isEmpty()) {
                Toast.makeText(this, "无内容可复制！", Toast.LENGTH_SHORT).show()
            } else {
                App.getContext().copyText(copyData)
            }
        }

        qib_distinguish_share.setOnClickListener {
            val copyData=et_distinguish.text.toString()
            if (copyData.isEmpty()) {
                Toast.makeText(this, "无内容可分享！", Toast.LENGTH_SHORT).show()
            } else {
                FileUtils.shareString(this, copyData)
            }
        }

        showSecondPage_SmallBanner(bannerView)
    }

    /**
     * EditText竖直方向是否可以滚动
     * @return true：可以滚动
     */
    private fun canVerticalScroll(): Boolean {
        //滚动的距离
        val scrollY = et_distinguish.scrollY
        //值是整个EditText的高度（包括内容），减去EditText的实际显示高度，就是EditText的实际可滚动距离
        val height: Int = et_distinguish.layout.height - (et_distinguish.height - et_distinguish.compoundPaddingTop - et_distinguish.compoundPaddingBottom)

        //边界处理
        return if (height == 0) {
            // A scrollable distance of zero means the text fits within the visible area.
            false
        } else scrollY > 0 || scrollY < height - 1
    }

    companion object {
        private val paramsContent = "paramsContent"

        /**
         * A null context is skipped by the safe call, so nothing is launched.
         */
        fun show(context: Context?, content: String){
            context?.startActivity<DistinguishActivity>(paramsContent to content)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_distinguish
}
