/*
 * Drives the picking app's main screen. loadPickingSettings starts the exchange-price-percent
 * request, then fetches the sorting app setting. Depending on the picking status, it sets simple
 * mode and notifies the view, or blocks the user with a dialog whose only action is logout. A
 * request error offers retry or logout instead. checkUpdate asks the model for a newer version and
 * shows a forced or optional update dialog, and the optional one is throttled through AppConfig's
 * last-prompt time. A partial wake lock is held from the owner's create event to its destroy
 * event, and every request here is disposed automatically with the view's lifecycle.
 */
package com.module.picking.mvp.presenter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.kemai.kmpushplugin.manager.PushManager
import com.library.base.base.BasePresenter
import com.library.base.di.scope.ActivityScope
import com.library.base.event.StopServiceEvent
import com.library.base.net.AbstractListener
import com.library.base.net.AbstractOnNextListener
import com.library.base.net.HttpResult
import com.library.base.net.ProgressSubscriber
import com.library.base.net.event.LoginFailEvent
import com.library.base.net.response.GetExchangePricePercentResponse
import com.library.base.net.response.GetSortAppSettingResponse
import com.library.base.net.response.UpdateResponse
import com.module.module_public.app.AppConfig
import com.module.module_public.entity.callback.DialogCallback
import com.module.module_public.mvp.ui.activity.LoginActivity
import com.module.module_public.mvp.ui.dialog.ConfirmDialog
import com.module.picking.mvp.contract.MainContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus

@ActivityScope
class MainPresenter
constructor(model: MainContract.Model, rootView: MainContract.MainView) :
    BasePresenter<MainContract.Model, MainContract.MainView>(model, rootView) {

    // modelIsActive receives the server's forceUpdate flag. When it is set, the dialog cannot be
    // cancelled and declining exits the app. Otherwise the dialog appears only on the first prompt
    // or when the last prompt was more than five whole days ago, and each showing stores the
    // current time.
    private fun showUpdateDialog(modelIsActive: Boolean, downUrl: String, version: String) {
        val dialog = ConfirmDialog(mRootView.viewActivity)
                .setHintText("有新的版本可以下载", "以后再说", "开始更新")
        if (modelIsActive) {
            dialog.setCallback(ForceUpdateCallback(downUrl, version))
                    .setCancelable(false)
            dialog.show()
        } else {
            dialog.setCallback(OptionalUpdateCallback(downUrl, version))

            // 0 means the user was never prompted, so the dialog shows at once and the stored time
            // starts the throttle.
            if (AppConfig.getLastPromptUpdateTime() == 0L) {
                dialog.show()
                AppConfig.setLastPromptUpdateTime(System.currentTimeMillis())
            } else {
                // 这里能够拿到的时间不一定是 时 分,所以只能界定在天这个单位上
                val days = TimeUtils.getFitTimeSpan(System.currentTimeMillis(), AppConfig.getLastPromptUpdateTime(), 1)
                        .replace("天", "")
                // For example, a last prompt 7 days ago gives "7天", stripped to "7"; 7 > 5, so the
                // dialog shows and the time resets. After 3 days nothing shows. A span under a day
                // comes back in a smaller unit, so the text is not a plain number; the exception
                // is caught and no dialog shows.
                try {
                    if (Integer.valueOf(days) > 5) {
                        dialog.show()
                        AppConfig.setLastPromptUpdateTime(System.currentTimeMillis())
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
        }
    }

    // A Unit-typed property: each read builds and shows a new dialog that can't be cancelled and
    // offers only logout. Reading it in onNext is what triggers the dialog.
    private val pickingDisabledDialog: Unit
        get() {
            val dialog = ConfirmDialog(mRootView.viewActivity)
                    .setHintText("请先到后台商户系统开启拣货APP再使用", "", "退出登录")
                    .setBtnVisible(false, true)
                    .setCallback(object : DialogCallback() {
                        // Logout order: post the event that stops services, wipe stored info, open
                        // login, finish this screen, then toast and remove the push tag.
                        override fun confirm(dialog: Dialog) {
                            EventBus.getDefault().post(StopServiceEvent())
                            AppConfig.clearAllInfo()
                            mRootView.launchActivity(Intent(mRootView.viewActivity, LoginActivity::class.java))
                            mRootView.killMyself()
                            showToast("退出登录成功！")
                            PushManager.getInstance().deleteTagNo(mRootView.viewActivity)
                        }
                    })
            dialog.setMyCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }

    /**
     * 加载拣货设置
     */
    fun loadPickingSettings() {
        // This request is started alongside the settings request, not awaited; its result is only
        // handed to the model for saving.
        loadExchangePricePercent()
        mModel
                .sortAppSetting
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber(mRootView.viewActivity, false, object : AbstractListener<GetSortAppSettingResponse>() {
                    override fun onNext(bean: GetSortAppSettingResponse) {
                        // Only a true status with picking status 1 or 2 returns early. Status 1
                        // enables simple mode and calls onSettingsLoaded; status 2 disables it and
                        // calls onVersionChecked. A false status or any other value falls through
                        // to the disabled dialog.
                        if (bean.status) {
                            val pickingStatus = bean.pickingStatus
                            when (pickingStatus) {
                                1 -> {
                                    AppConfig.setSimple(true)
                                    mRootView.onSettingsLoaded()
                                    return
                                }
                                2 -> {
                                    AppConfig.setSimple(false)
                                    mRootView.onVersionChecked()
                                    return
                                }
                            }
                        }
                        pickingDisabledDialog
                    }

                    override fun onError(e: Throwable) {
                        // The view may already be gone when the error arrives, and then no dialog
                        // is built.
                        if (mRootView == null) {
                            return
                        }
                        val dialog = ConfirmDialog(mRootView.viewActivity)
                                .setHintText("商户未配置履约设置，请联系管理员", "退出登录", "重试")
                                .setCallback(object : DialogCallback() {
                                    override fun cancel(dialog: Dialog) {
                                        EventBus.getDefault().post(StopServiceEvent())
                                        AppConfig.clearAllInfo()
                                        mRootView.launchActivity(Intent(mRootView.viewActivity, LoginActivity::class.java))
                                        mRootView.killMyself()
                                        showToast("退出登录成功！")
                                        PushManager.getInstance().deleteTagNo(mRootView.viewActivity)
                                    }

                                    // Retry reruns the whole load, including the exchange-price
                                    // request, and a fresh dialog appears if it fails again.
                                    override fun confirm(dialog: Dialog) {
                                        loadPickingSettings()
                                    }
                                })
                        dialog.setCancelable(false)
                        dialog.setMyCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }))
    }

    /**
     * 检查版本更新
     */
    fun checkUpdate() {
        mModel
                .checkUpdate()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber(object : AbstractOnNextListener<HttpResult<UpdateResponse>>() {
                    override fun onNext(bean: HttpResult<UpdateResponse>) {
                        // Code 0 with data shows the update dialog, and code 0 with null data does
                        // nothing. 20012 is treated as an expired login and broadcast. Any other
                        // code is only logged.
                        if (bean.code == 0) {
                            val updateResponse = bean.data
                            if (updateResponse != null) {
                                showUpdateDialog(updateResponse.forceUpdate, updateResponse.url, updateResponse.version)
                            }
                        } else if (20012 == bean.code) {
                            // 登录失效
                            EventBus.getDefault().post(LoginFailEvent())
                        } else {
                            LogUtils.e("PerformanceManager", bean.msg)
                        }
                    }
                }))
    }

    private fun loadExchangePricePercent() {
        mModel
                .getExchangePricePercent()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mRootView as LifecycleOwner)))
                .subscribe(ProgressSubscriber(
                        mRootView.viewActivity, object : AbstractOnNextListener<GetExchangePricePercentResponse>() {
                    override fun onNext(response: GetExchangePricePercentResponse) {
                        mModel.saveExchangePricePercent(response)
                    }
                }))
    }

    // Non-null only between the create and destroy callbacks below, and only if acquiring
    // succeeded.
    private var wakeLock: PowerManager.WakeLock? = null

    // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off. Any failure getting
    // or acquiring the lock is swallowed, which can leave wakeLock null.
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreatee(owner: LifecycleOwner) {
        try {
            val powerManager = mRootView.viewActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, mRootView.viewActivity.packageName)
            wakeLock?.acquire()
        } catch (e: Exception) {
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyy(owner: LifecycleOwner) {
        try {
            // The ?. call skips a lock that was never obtained, and clearing the field means a
            // later destroy callback does not release it again.
            wakeLock?.release()
            wakeLock = null
        } catch (e: Exception) {
        }

    }

}
