package com.module.module_public.app

import com.blankj.utilcode.util.SPUtils

/**
 * The signed-in clerk and the app-wide settings, kept in the default SPUtils store.
 * LOGIN_CODE, KEY, USER_NAME and CLERK_ID are written by the sign-in screen (LoginActivity).
 */
object AppConfig {

    const val LOGIN_CODE = "LOGIN_CODE"
    const val KEY = "KEY"
    const val USER_NAME = "USER_NAME"
    const val CLERK_ID = "CLERK_ID"
    private const val SIMPLE = "SIMPLE"
    private const val IS_PICKING = "IS_PICKING"
    private const val LAST_PROMPT_UPDATE_TIME = "LAST_PROMPT_UPDATE_TIME"
    private const val EXCHANGE_PRICE_PERCENT_MAX = "EXCHANGE_PRICE_PERCENT_MAX"
    private const val EXCHANGE_PRICE_PERCENT_MIN = "EXCHANGE_PRICE_PERCENT_MIN"
    private const val WORK_STATE = "WORK_STATE"
    private const val NET_PRINT_OPEN = "NET_PRINT_OPEN"

    private fun sp(): SPUtils = SPUtils.getInstance()

    fun saveLoginInfo(loginCode: String, key: String, userName: String, clerkId: String) {
        sp().put(LOGIN_CODE, loginCode)
        sp().put(KEY, key)
        sp().put(USER_NAME, userName)
        sp().put(CLERK_ID, clerkId)
    }

    fun getLoginCode(): String = sp().getString(LOGIN_CODE, "")

    fun getKey(): String = sp().getString(KEY, "")

    fun getUserName(): String = sp().getString(USER_NAME, "")

    /** true = lite picking mode (pickingStatus 1), false = full mode (pickingStatus 2). */
    fun getSimple(): Boolean = sp().getBoolean(SIMPLE, false)

    fun setSimple(simple: Boolean) {
        sp().put(SIMPLE, simple)
    }

    /** This is the picking app (not the delivery app) unless stored otherwise. */
    fun isPicking(): Boolean = sp().getBoolean(IS_PICKING, true)

    fun getLastPromptUpdateTime(): Long = sp().getLong(LAST_PROMPT_UPDATE_TIME, 0L)

    fun setLastPromptUpdateTime(time: Long) {
        sp().put(LAST_PROMPT_UPDATE_TIME, time)
    }

    /** Percent bounds of a replacement's amount against the original amount. */
    val exchangePricePercentMax: Int
        get() = sp().getInt(EXCHANGE_PRICE_PERCENT_MAX, 0)

    fun setExchangePricePercentMax(percent: Int) {
        sp().put(EXCHANGE_PRICE_PERCENT_MAX, percent)
    }

    val exchangePricePercentMin: Int
        get() = sp().getInt(EXCHANGE_PRICE_PERCENT_MIN, 0)

    fun setExchangePricePercentMin(percent: Int) {
        sp().put(EXCHANGE_PRICE_PERCENT_MIN, percent)
    }

    /** Whether the clerk takes orders; read and written both as a property and through these functions. */
    var workState: Boolean
        @JvmName("workStateValue") get() = getWorkState()
        @JvmName("putWorkStateValue") set(value) = setWorkState(value)

    fun getWorkState(): Boolean = sp().getBoolean(WORK_STATE, false)

    fun setWorkState(workState: Boolean) {
        sp().put(WORK_STATE, workState)
    }

    /** Network printer switch of the print settings (MineFragment). */
    var netPrintOpen: Boolean
        get() = sp().getBoolean(NET_PRINT_OPEN, false)
        set(value) = sp().put(NET_PRINT_OPEN, value)

    fun clearAllInfo() {
        for (key in arrayOf(
            LOGIN_CODE, KEY, USER_NAME, CLERK_ID, SIMPLE, IS_PICKING, LAST_PROMPT_UPDATE_TIME,
            EXCHANGE_PRICE_PERCENT_MAX, EXCHANGE_PRICE_PERCENT_MIN, WORK_STATE, NET_PRINT_OPEN
        )) {
            sp().remove(key)
        }
    }
}
