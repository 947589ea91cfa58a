/*
 * Fills each view from the saved settings in initData before attaching its listener, so a setting
 * is written only when the user changes it. The width and ticket switches write through SPUtils,
 * and the network switch writes through AppConfig. The printer address is written only when the
 * save button is pressed. The work state line is drawn once in initData and redrawn by the
 * EventBus subscription, which initData registers last and onDestroyView removes.
 */
package com.module.module_public.mvp.ui.fragment

import com.blankj.utilcode.util.SPUtils
import com.library.base.base.BaseDaggerFragment
import com.library.base.di.component.BaseComponent
import com.library.base.event.WorkStateChangeEvent
import com.module.module_public.R
import com.module.module_public.app.AppConfig
import com.module.module_public.print.net.NetPrintUtils
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "mine" tab: the signed-in clerk, the work state (changed elsewhere, through
 * updateWorkStatus; shown again on WorkStateChangeEvent) and the print settings that printing reads:
 * paper width (SPUtils "Print_Size": 1 = 58 mm, 2 = 80 mm), Bluetooth ticket printing
 * (SPUtils "OPEN_PRINT_TICKET"), the network printer switch (AppConfig.netPrintOpen) and its
 * address (NetPrintUtils.ip / port).
 */
class MineFragment : BaseDaggerFragment<Any>() {

    companion object {
        private const val PRINT_SIZE = "Print_Size"
        private const val OPEN_PRINT_TICKET = "OPEN_PRINT_TICKET"

        fun newInstance(): MineFragment = MineFragment()
    }

    // No presenter: everything shown here is read from and written to the local settings.
    override fun setupFragmentComponent(baseComponent: BaseComponent) {
    }

    override fun getLayoutRes(): Int = R.layout.fragment_mine

    override fun initData() {
        tv_mine_user_name.text = "拣货员：" + AppConfig.getUserName()
        showWorkState()

        val printSize = rg_mine_print_size
        // A stored 0, which is the default when nothing is saved, or any value other than 1 or 2
        // leaves neither width button checked; checking before the listener is attached keeps this
        // from writing back.
        when (SPUtils.getInstance().getInt(PRINT_SIZE, 0)) {
            1 -> printSize.check(R.id.rb_mine_print_58)
            2 -> printSize.check(R.id.rb_mine_print_80)
        }
        // Any checked id other than the 58 mm button is stored as 2.
        printSize.setOnCheckedChangeListener { _, checkedId ->
            SPUtils.getInstance().put(PRINT_SIZE, if (checkedId == R.id.rb_mine_print_58) 1 else 2)
        }

        val printTicket = sw_mine_print_ticket
        // Set before the listener is attached, so restoring the switch writes nothing.
        printTicket.isChecked = SPUtils.getInstance().getBoolean(OPEN_PRINT_TICKET, false)
        printTicket.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.getInstance().put(OPEN_PRINT_TICKET, isChecked)
        }

        val netPrint = sw_mine_net_print
        netPrint.isChecked = AppConfig.netPrintOpen
        netPrint.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.netPrintOpen = isChecked
        }

        val ip = et_mine_net_ip
        val port = et_mine_net_port
        ip.setText(NetPrintUtils.ip)
        port.setText(NetPrintUtils.port.toString())
        btn_mine_net_save.setOnClickListener {
            // Blank or non-numeric text such as "abc" gives null, and nothing is saved; " 9100 "
            // trims to 9100.
            val portNumber = port.text.toString().trim().toIntOrNull()
            if (portNumber == null) {
                showToast("请输入端口")
                return@setOnClickListener
            }
            // The address is written only after the port parses, so both change together.
            NetPrintUtils.ip = ip.text.toString().trim()
            NetPrintUtils.port = portNumber
            showToast("保存成功")
        }

        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so the event may be posted from any thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkStateChange(event: WorkStateChangeEvent) {
        showWorkState()
    }

    private fun showWorkState() {
        // The safe call leaves the update out when the view is not found.
        tv_mine_work_state?.text =
            "接单状态：" + if (AppConfig.getWorkState()) "已开启" else "未开启"
    }
}
