/*
 * Runs a picking screen that works in either batch mode or order mode, depending on which codes
 * the launching intent carries. The companion launchers put the codes into the intent. showEmpty
 * reads them back into fields and asks the presenter to load categories, and the presenter fills
 * the two lists through the adapter callbacks. Goods codes arrive from the keyboard or from a
 * camera scan returned in onActivityResult, and both paths go to loadGoodsByCode. Submitting asks
 * for confirmation and then completes the batch; the presenter calls onRefresh when it finishes.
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
import com.module.picking.mvp.component.DaggerCreateClassLitePickComponent
import com.module.picking.mvp.contract.CreateClassContract
import com.module.picking.mvp.di.CreateClassModule
import com.module.picking.mvp.presenter.CreateClassPresenter
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryAdapter
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryDetailAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_create_class.*

/**
 * 拣货页面
 */
class CreateClassActivity : BaseDaggerActivity<CreateClassPresenter>(), CreateClassContract.CreateClassView {

    override fun getLayoutRes() = R.layout.activity_create_class

    private var batchCode: String? = null//拣货批次编码
    private var orderBatchCode: String? = null//配货批次编码
    private var sortOrderCode: String? = null
    override fun initData() {
        tv_title_center.text = "拣货"
        // The title label is chosen once here from hasSelection, so it reflects only the intent
        // extras present at startup.
        tv_title_right.text = "提交${if (hasSelection()) "批次" else "订单"}"
        iv_back.visibility = View.VISIBLE

        click(iv_back) { killMyself() }
        click(tv_title_right) { showSubmitConfirm() }
        click(iv_search) { startScan() }

        // The ENTER check covers hardware keys and scanner input. It fires only on key down, so a
        // key-up does not run a second lookup.
        et_code.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                            && event.action == KeyEvent.ACTION_DOWN)) {
                if (et_code.text.isNotBlank()) mPresenter.loadGoodsByCode(et_code.text.toString())
            }
            // Returning false leaves the event unconsumed, so the default editor-action handling
            // still runs.
            return@setOnEditorActionListener false
        }

        // The code fields are filled only inside showEmpty, so calling it here is what makes the
        // submit action and the category lists work.
        showEmpty()
    }

    private fun showSubmitConfirm() {
        ConfirmDialog(this)
                .setHintText("是否提交${if (hasSelection()) "批次" else "订单"}？")
                .setCallback(object : DialogCallback() {
                    override fun confirm(dialog: Dialog) {
                        // A batch code takes precedence and is submitted with type 0. Otherwise
                        // the sort order code is submitted with type 1. If no code is set,
                        // confirming does nothing.
                        if (batchCode != null) mPresenter.completeBatch(0, batchCode!!)
                        else if (orderBatchCode != null) mPresenter.completeBatch(1, sortOrderCode!!)
                        else if (sortOrderCode != null) mPresenter.completeBatch(1, sortOrderCode!!)
                    }
                }).show()
    }

    private fun startScan() {
        val rxPermission = RxPermissions(this)
        // Permission is requested on every tap. The scan result comes back under
        // Navigator.REQUEST_CODE in onActivityResult; if permission is denied, only a toast is
        // shown.
        rxPermission.request(Manifest.permission.CAMERA)
                .subscribe { if (it) Navigator(this).targetActivity(CaptureActivity::class.java).scanTitle("请对准条码").ledVisibility(false).requestCode(Navigator.REQUEST_CODE).navigation() else showToast("请授予拍照权限再扫码！") }
    }

    // The extra keys written here must match the ones read in showEmpty and hasSelection. The
    // intent is started through the fragment, so the result reaches that fragment.
    companion object Launcher {
        fun startBySortOrder(fragment: Fragment, context: Activity, sortOrderCode: String,
                             orderBatchCode: String?, requestCode: Int) {
            val intent = Intent(context, CreateClassActivity::class.java)
            intent.putExtra("CreateClassActivity.sortOrderCode", sortOrderCode)
            if (null != orderBatchCode) intent.putExtra("CreateClassActivity.orderBatchCode", orderBatchCode)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun startByBatch(fragment: Fragment, context: Activity, batchCode: String, requestCode: Int) {
            val intent = Intent(context, CreateClassActivity::class.java)
            intent.putExtra("CreateClassActivity.batchCode", batchCode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    // A missing or empty batch code extra puts the screen in order mode.
    override fun hasSelection() = !TextUtils.isEmpty(intent?.extras?.getString("CreateClassActivity.batchCode"))

    override fun showCategoryAdapter(adapter: CreateBatchCategoryAdapter) {
        rv_left.adapter = adapter
    }

    override fun showCategoryDetailAdapter(adapter: CreateBatchCategoryDetailAdapter) {
        rv_right.adapter = adapter
    }

    override fun showEmpty() {
        // The extras are re-read on every call, so a refresh reloads from the original launch
        // codes. A sort order code wins over a batch code for loading, with type 1 for order mode
        // and 0 for batch mode.
        sortOrderCode = intent?.extras?.getString("CreateClassActivity.sortOrderCode")
        orderBatchCode = intent?.extras?.getString("CreateClassActivity.orderBatchCode")
        batchCode = intent?.extras?.getString("CreateClassActivity.batchCode")
        if (null != sortOrderCode) mPresenter.loadCategories(sortOrderCode!!, 1)
        else if (null != batchCode) mPresenter.loadCategories(batchCode!!, 0)
        et_code.setText("")
    }

    // mPresenter is injected here with this activity as its view, so presenter calls are valid
    // only after this runs.
    override fun setupActivityComponent(baseComponent: BaseComponent) {
        DaggerCreateClassLitePickComponent.builder()
                .baseComponent(baseComponent)
                .createClassModule(CreateClassModule(this))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result code of 10001 from any launched screen reloads the page instead of being
        // treated as a scan.
        if (resultCode == 10001) {
            //刷新页面
            showEmpty()
            return
        }
        //条码扫描
        val scanResult = Navigator.onActivityResult(requestCode, resultCode, data)
        // A null result means the result did not come from the scanner, so it is passed to super.
        if (scanResult != null) {
            val resultStr = scanResult.getString()
            // Blank scan results are ignored; the code is looked up without surrounding whitespace.
            if (!TextUtils.isEmpty(resultStr?.trim())) {
                mPresenter.loadGoodsByCode(resultStr!!.trim())
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRefresh() {
        showToast("提交成功！")
        // Result code 100 tells the launching fragment that the submission succeeded before this
        // screen closes.
        setResult(100)
        killMyself()
    }
}
