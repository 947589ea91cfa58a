package com.module.module_public.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.module.module_public.R
import com.module.module_public.app.AppConfig
import com.module.picking.mvp.ui.activity.MainActivity
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Sign-in stand-in: there is no sign-in service, so this screen takes the clerk's login code, key,
 * name and clerk id as typed, stores them (SPUtils "LOGIN_CODE", "KEY", "USER_NAME", "CLERK_ID",
 * through AppConfig) and opens the home screen. The backend identifies the clerk by the login code.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        btn_login.setOnClickListener {
            AppConfig.saveLoginInfo(
                et_login_code.text.toString(),
                et_login_key.text.toString(),
                et_login_user_name.text.toString(),
                et_login_clerk_id.text.toString()
            )
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
