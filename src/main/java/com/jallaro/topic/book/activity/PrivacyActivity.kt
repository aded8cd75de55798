/*
 * Shows either the privacy policy or the user agreement from bundled HTML assets in a WebView,
 * chosen by the "type" extra. After each page finishes loading, it calls JavaScript functions in
 * that page to insert the company and app names. showRule() is the launcher that sets the extra.
 */
package com.jallaro.topic.book.activity

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jallaro.topic.book.R
import com.jallaro.topic.book.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity

class PrivacyActivity:BaseActivity(){
    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // A missing extra falls back to ShowPolicy, and any value other than ShowPolicy loads the
        // agreement.
        val type=intent.getIntExtra("type", ShowPolicy)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The names are placed inside single-quoted JavaScript string literals, and the
                // callback results are ignored.
                webView.evaluateJavascript("setCompany('${getString(R.string.companyname)}')") {}
                webView.evaluateJavascript("textModify('${getString(R.string.app_name)}')") {}
            }
        }
        if (type==ShowPolicy){
            topBar.setTitle("隐私政策")
            webView.loadUrl("file:///android_asset/privacy_policy.html")
        }else{
            topBar.setTitle("用户协议")
            webView.loadUrl("file:///android_asset/user_agreement.html")
        }

    }

    override fun getContentViewId(): Int = R.layout.activity_privacy

    companion object {
        const val ShowPolicy = 0
        const val ShowUserAgreement = 1

        @JvmStatic
        fun showRule(context: Context?, type: Int) {
            // With a null context there is nothing to launch from, so it returns.
            context?:return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }
}
