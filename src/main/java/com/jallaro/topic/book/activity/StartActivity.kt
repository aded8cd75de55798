/*
 * Acts as the entry gate. It either shows the privacy dialog or goes straight to LauncherActivity.
 * Every path finishes this activity, so Back never returns here.
 */
package com.jallaro.topic.book.activity

import com.jallaro.topic.book.R
import com.jallaro.topic.book.base.BaseActivity
import com.jallaro.topic.book.view.PrivacyDialog
import org.jetbrains.anko.startActivity

class StartActivity:BaseActivity(){
    override fun init() {
        // A false result means the dialog path is not taken, so the launcher is started directly
        // below.
        if (!PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    startActivity<LauncherActivity>()
                    finish()
                }
                override fun onNegtiveClick() {
                    finish()
                }
            })) {
            startActivity<LauncherActivity>()
            finish()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_start
}
