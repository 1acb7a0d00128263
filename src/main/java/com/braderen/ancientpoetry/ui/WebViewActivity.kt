/*
 * Screen whose title and URL come in as Intent extras. The static starAction helper writes them,
 * and onCreate reads them back under the same two keys.
 */
package com.braderen.ancientpoetry.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.braderen.ancientpoetry.R
import com.braderen.baselib.base.BaseLibActivity

/**
 * Shows a title and loads a URL, e.g. the user protocol or the privacy policy.
 */
class WebViewActivity : BaseLibActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun starAction(context: Context?, title: String, url: String) {
            // A null context makes this a no-op, so the caller gets neither an error nor a screen.
            context?.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_URL, url)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // A missing title extra gives null, which leaves the title view without text.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        // A missing URL extra falls back to loading an empty string instead of passing null.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
