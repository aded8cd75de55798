/*
 * A placeholder fragment that shows the fragment_blank layout and sets up no widgets.
 */
package com.jallaro.topic.book.fragment

import com.jallaro.topic.book.R
import com.jallaro.topic.book.base.BaseFragment

class BlankFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_blank
    }

    override fun initKotlinWidget() {
    }

}
