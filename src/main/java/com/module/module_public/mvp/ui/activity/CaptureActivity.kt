package com.module.module_public.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.client.android.Intents
import com.google.zxing.scan.navigation.Navigator
import com.module.module_public.R
import kotlinx.android.synthetic.main.activity_capture.*

/**
 * The scanning screen. The camera is a device this build has no access to, so this is a stand-in
 * screen: the code is typed instead of scanned, and 确定 returns it the way a scan returns its
 * result (RESULT_OK, extra Intents.Scan.RESULT = "SCAN_RESULT"), read by Navigator.onActivityResult.
 */
class CaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        tv_capture_title.text = intent.getStringExtra(Navigator.EXTRA_SCAN_TITLE) ?: ""
        btn_capture_confirm.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, et_capture_code.text.toString()))
            finish()
        }
    }
}
