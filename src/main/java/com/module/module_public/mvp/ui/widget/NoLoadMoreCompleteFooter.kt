package com.module.module_public.mvp.ui.widget

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * Classic load-more footer that shows no text once a load-more completes: neither the finished
 * text nor, when there is no more data, the no-more-data text.
 */
class NoLoadMoreCompleteFooter(context: Context) : ClassicsFooter(context) {

    init {
        mTextFinish = ""
        mTextNothing = ""
    }
}
