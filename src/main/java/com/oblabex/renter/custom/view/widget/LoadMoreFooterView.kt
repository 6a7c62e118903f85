/*
 * Drives the footer of a SwipeToLoadLayout load-more: while the user drags it shows a spinner with
 * loading text, after loading it shows a completion message, and on reset it hides both. onEnd is
 * not a library callback and is called from outside to show the end-of-list text. The views are
 * looked up in onFinishInflate, so every callback needs the layout to be inflated with tvLoadMore
 * and progressbar first.
 */
package com.oblabex.renter.custom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout
import com.oblabex.renter.custom.R

class LoadMoreFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SwipeLoadMoreFooterLayout(context, attrs, defStyleAttr) {

    private var loadMoreText: TextView? = null
    private var progressBar: ProgressBar? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadMoreText = findViewById(R.id.tvLoadMore)
        progressBar = findViewById(R.id.progressbar)
    }

    override fun onPrepare() {

    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        // The loading state is set only while the load is not complete, so dragging after
        // completion does not overwrite the finished message.
        if (!isComplete) {
            loadMoreText!!.visibility = View.VISIBLE
            loadMoreText!!.text = resources.getString(R.string.brvah_loading)
            progressBar!!.visibility = View.VISIBLE
        }
    }

    override fun onRelease() {}

    override fun onLoadMore() {

    }

    override fun onComplete() {
        progressBar!!.visibility = View.GONE
        loadMoreText!!.visibility = View.VISIBLE
        loadMoreText!!.text = "加载完成"
    }

    override fun onReset() {
        progressBar!!.visibility = View.GONE
        loadMoreText!!.visibility = View.GONE
    }

    fun onEnd() {
        progressBar!!.visibility = View.GONE
        loadMoreText!!.visibility = View.VISIBLE
        loadMoreText!!.text = resources.getString(R.string.brvah_load_end)
    }
}
