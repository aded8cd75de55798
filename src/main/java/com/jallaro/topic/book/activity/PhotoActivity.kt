/*
 * Shows the bitmap held in the shared ThisUtils.currentPhoto and lets the user retake, save or
 * share it. All three actions read that same shared bitmap, so it must be set before this page
 * opens. Retaking recycles and clears it. Saving and sharing both run only after the storage
 * permission is granted, and they share an isSave flag.
 */
package com.jallaro.topic.book.activity

import android.Manifest
import android.widget.Toast
import com.jallaro.topic.book.R
import com.jallaro.topic.book.base.BaseActivity
import com.jallaro.topic.book.util.FileUtils
import com.jallaro.topic.book.util.ImageUtils
import com.jallaro.topic.book.util.MyPermissionsUtils
import com.jallaro.topic.book.util.ThisUtils
import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity:BaseActivity(){
    override fun init() {
        // With no bitmap there is nothing to show, so the page closes, and the return stops the
        // rest of init() from running.
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        iv_photo.setImageBitmap(ThisUtils.currentPhoto)
        qtv_rephotograph.setOnClickListener {
            try {
                // Recycling frees the bitmap's pixels, and clearing the field makes the next open
                // of this page see null until a new photo is set. Any exception is only printed,
                // so finish() still runs.
                ThisUtils.currentPhoto.recycle()
                ThisUtils.currentPhoto = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }

        // Both click closures capture this flag, and it lasts as long as this activity instance.
        var isSave = false
        qtv_save.setOnClickListener {
            // The page reports success and closes only once the permission is granted.
            MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    // After a share has already written the file, a save skips writing it again
                    // but still reports success and closes.
                    if (!isSave) {
                        ImageUtils.saveBitmapJPG(this@PhotoActivity, ThisUtils.currentPhoto)
                    }
                    Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }

        qtv_share.setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    isSave = true
                    // The file written here is passed to the share sheet, and the page stays open
                    // afterwards.
                    val file = ImageUtils.saveBitmapJPG(this@PhotoActivity, ThisUtils.currentPhoto)
                    FileUtils.shareFile(this@PhotoActivity, file)
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_photo
}
