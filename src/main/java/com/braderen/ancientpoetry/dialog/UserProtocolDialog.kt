/*
 * Shows the user agreement text with two clickable links, and reports the button choice through
 * OnDialogListener. The base fragment inflates user_protocol_dialog. Then initView binds the
 * views, initData builds the linked text, and initListener wires the two buttons.
 */
package com.braderen.ancientpoetry.dialog

import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.braderen.ancientpoetry.R
import com.braderen.ancientpoetry.ui.WebViewActivity
import com.braderen.ancientpoetry.utils.CommonUtil
import com.braderen.baselib.base.BaseDialogFragment
import com.braderen.baselib.base.BaseLibApp

/**
 * Implements DialogInterface so it can be passed where a dialog is expected. cancel just
 * dismisses.
 */
class UserProtocolDialog : BaseDialogFragment(), DialogInterface {

    lateinit var tvDlgTitle: TextView
    lateinit var tvDlgContent: TextView
    lateinit var btnMain: Button
    lateinit var btnSecond: Button
    var dialogListener: OnDialogListener? = null

    public fun setOnDialogListener(
        diaListener: OnDialogListener
    ) {
        this.dialogListener = diaListener
    }

    public interface OnDialogListener {
        fun onOk(isAgree:Boolean)
        fun onCancel()
    }

    /**
     * Dismisses without calling either listener method.
     */
    override fun cancel() {
        dismiss()
    }

    override fun getDialogWidth() = CommonUtil.getScreenWidth(requireActivity()) -
            CommonUtil.dip2px(requireActivity(), 32f)

    override fun initData() {
        // Each link starts at a fixed offset past the app name length and spans six characters. If
        // the string resource text or the app name changes, these offsets no longer line up with
        // the link words.
        val startLen1 = getString(R.string.app_name).length + 111
        val startLen2 = getString(R.string.app_name).length + 118
        val content = Html.fromHtml(getString(R.string.mos_login_protocol_content))
        val spannableString = SpannableString(content)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableString.setSpan(object : ClickableSpan() {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun updateDrawState(ds: TextPaint) {
                // The link color is set on the paint, but no underline is drawn, so the link reads
                // as plain dark text.
                ds.isUnderlineText = false //不要下划线
                ds.linkColor = requireContext().getColor(R.color.color_333333)
            }

            override fun onClick(widget: View) {

                val url = BaseLibApp.getServiceUrl()
                WebViewActivity.starAction(activity, "", url)
            }
        }, startLen1, startLen1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //不要下划线
                ds.linkColor = requireContext().getColor(R.color.color_333333)
            }

            override fun onClick(widget: View) {
                val url = BaseLibApp.getPrivacyUrl()
                WebViewActivity.starAction(activity, "", url)
            }
        }, startLen2, startLen2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDlgContent.text = spannableString
        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered to onClick.
        tvDlgContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initContentView(): Int {
        return R.layout.user_protocol_dialog
    }

    /**
     * Both buttons dismiss first and then notify the listener. The main button always reports
     * true, and a null listener is skipped.
     */
    override fun initListener() {
        btnMain.setOnClickListener {
            dismiss()
            dialogListener?.onOk(true)
        }

        btnSecond.setOnClickListener {
            dismiss()
            dialogListener?.onCancel()
        }
    }

    /**
     * This must run before initData and initListener, because they read these lateinit fields and
     * would throw if the fields were unset.
     */
    override fun initView() {
        removeKeyListener()
        tvDlgTitle = mContentView.findViewById(R.id.tv_dlg_title)
        tvDlgContent = mContentView.findViewById(R.id.tv_dlg_content)
        btnMain = mContentView.findViewById(R.id.btn_main)
        btnSecond = mContentView.findViewById(R.id.btn_second)
    }
}
