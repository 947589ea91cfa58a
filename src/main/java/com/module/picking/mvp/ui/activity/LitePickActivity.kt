/*
 * Runs a light picking screen that loads categories for an order or batch code taken from the
 * launching intent and shows the two adapters the presenter returns in the left and right lists.
 * Goods are looked up by a code typed into the input field or returned by the camera scanner once
 * camera permission is granted. Submitting passes through a confirm dialog to completeBatch, and
 * the presenter's onRefresh then closes the screen with result 100. launch writes the extras under
 * the same keys that initData reads.
 */
package com.module.picking.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.google.zxing.scan.navigation.Navigator
import com.library.base.base.BaseDaggerActivity
import com.library.base.di.component.BaseComponent
import com.library.base.utils.click
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.activity.CaptureActivity
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.picking.R
import com.module.picking.mvp.contract.CreateClassContract
import com.module.picking.mvp.component.DaggerCreateClassLitePickComponent
import com.module.picking.mvp.di.CreateClassModule
import com.module.picking.mvp.presenter.CreateClassPresenter
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryAdapter
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryDetailAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_lite_create_class.*

/**
 *
 * Describe : 轻量模式拣货
 *
 */
class LitePickActivity : BaseDaggerActivity<CreateClassPresenter>(), CreateClassContract.CreateClassView {

    // When both are set, sortOrderCode takes precedence over batchCode in showEmpty.
    private var sortOrderCode: String? = null     //分拣单号码
    private var orderBatchCode: String? = null       //订单批次编号
    private var batchCode: String? = null    //存在批次编号 直接进入 不用新建


    override fun getLayoutRes(): Int {
        return R.layout.activity_lite_create_class
    }

    override fun initData() {
        tv_title_center.text = "拣货"
        tv_title_right.text = "提交拣货"
        iv_back.visibility = View.VISIBLE

        iv_back.click { killMyself() }
        tv_title_right.click { showSubmitConfirmDialog() }
        iv_search.click {   //打开扫码枪
            requestCameraPermission()
        }
        // Fires on the send or done actions or on an Enter key-down, and blank input is ignored.
        et_code.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN
            ) {
                if (!et_code.text.isBlank()) {
                    mPresenter.loadGoodsByCode(et_code.text.toString())
                }
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs.
            false
        }
        // These keys must match the ones written in launch, including the CreateClassActivity
        // prefix.
        sortOrderCode = intent?.extras?.getString("CreateClassActivity.sortOrderCode")     //分拣单号码
        orderBatchCode = intent?.extras?.getString("CreateClassActivity.orderBatchCode") //订单批次Code
        batchCode = intent?.extras?.getString("CreateClassActivity.batchCode")  //存在批次Code 直接进入 不用新建
        // Triggers the first category load from the codes just read.
        showEmpty()
    }


    override fun setupActivityComponent(baseComponent: BaseComponent) {
        DaggerCreateClassLitePickComponent
            .builder()
            .baseComponent(baseComponent)
            .createClassModule(CreateClassModule(this))
            .build()
            .inject(this)
    }

    override fun onRefresh() {
        showToast("提交成功！")
        setResult(100)
        killMyself()
    }

    override fun showCategoryAdapter(adapter: CreateBatchCategoryAdapter) {
        rv_left.adapter = adapter
    }

    override fun showCategoryDetailAdapter(adapter: CreateBatchCategoryDetailAdapter) {
        rv_right.adapter = adapter
    }

    // Loads by sortOrderCode with flag 1, otherwise by batchCode with flag 0, and loads nothing
    // when both are null. For example, sortOrderCode "A1" with batchCode "B2" calls
    // loadCategories("A1", 1). The elvis branch runs only when sortOrderCode is null, because let
    // returns Unit.
    override fun showEmpty() {
        sortOrderCode?.let { mPresenter.loadCategories(it, 1) }
            ?: batchCode?.let {
                mPresenter.loadCategories(
                    it,
                    0
                )
            }
    }


    // Always reports no selection to the presenter.
    override fun hasSelection(): Boolean = false

    private fun showSubmitConfirmDialog() {     //轻量拣货模式 提交按钮直接提近拣货
        ConfirmDialog(this)
            .setHintText("是否提交拣货？")
            .setCallback(object : DialogCallback() {
                override fun confirm(dialog: Dialog) {
                    // Without a sortOrderCode, confirming does nothing, so a screen opened only by
                    // batchCode cannot submit here.
                    sortOrderCode?.let {
                        mPresenter.completeBatch(1, it)
                    }
                }
            })
            .show()
    }

    // The scanner opens only after the camera permission is granted; a refusal just shows a toast.
    private fun requestCameraPermission() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    Navigator(this)
                        .targetActivity(CaptureActivity::class.java)
                        .scanTitle("请对准条码")
                        .ledVisibility(false)
                        .requestCode(Navigator.REQUEST_CODE)
                        .navigation()
                } else
                    showToast("请授予拍照权限再扫码！")
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dispatches on resultCode alone: 10001 reloads the categories, and 200 is passed on to
        // the caller before closing. Any other code is offered to the scanner result parser.
        when (resultCode) {
            10001 -> showEmpty()
            200 -> {
                setResult(200)
                killMyself()
            }
            else -> {
                // When Navigator does not recognise the result it returns null, and the result
                // falls through to the superclass handler.
                val resultClass = Navigator.onActivityResult(requestCode, resultCode, data)
                resultClass?.let {
                    val result = resultClass.getString()
                    // Whitespace-only scans are ignored, and a non-blank result is sent trimmed.
                    if (null != result && !TextUtils.isEmpty(result.trim())) {
                        mPresenter.loadGoodsByCode(result.trim())
                    }
                } ?: run { super.onActivityResult(requestCode, resultCode, data) }
            }
        }
    }

    companion object {
        /**
         * The fragment starts the activity so the result comes back to that fragment, while
         * context only builds the intent. orderBatchCode is added only when it is non-null, and
         * batchCode is never set here.
         */
        fun launch(fragment: Fragment, context: Activity, sortOrderCode: String,
                   orderBatchCode: String?, requestCode: Int) {
            val intent = Intent(context, LitePickActivity::class.java)
            intent.putExtra("CreateClassActivity.sortOrderCode", sortOrderCode)
            if (null != orderBatchCode) intent.putExtra("CreateClassActivity.orderBatchCode", orderBatchCode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
