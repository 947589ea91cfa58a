/*
 * Shows one order's header, customer details and item list, and lets the user call the customer.
 * initData reads the order id from the intent and asks the presenter to load it. showOrder and
 * showOrderDetailAdapter, from the view contract, fill the screen with the order and its item
 * adapter. A call goes from the call icon through callPhone or showPhoneList to dialPhone, which
 * asks for the phone permission before opening the dialer.
 */
package com.module.picking.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.library.base.base.BaseDaggerActivity;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.response.bean.OrderBean;
import com.library.base.utils.ClickUtilsKt;
import com.module.module_public.mvp.ui.dialog.PhoneListDialog;
import com.module.picking.R;
import com.module.picking.mvp.component.DaggerOrderDetailComponent;
import com.module.picking.mvp.di.OrderDetailModule;
import com.module.picking.mvp.contract.OrderDetailContract;
import com.module.picking.mvp.presenter.OrderDetailPresenter;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderDetailActivity extends BaseDaggerActivity<OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {
    /**
     * Id-to-view cache, created on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        // Empties the cache so the next lookups search the view tree again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up views by id once and keeps them for later calls
    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored but reads back as null, so a missing id is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public Context getContext() {
        // The view contract's context is this activity itself.
        return this;
    }

    @Override
    public void showOrder(OrderBean order) {
        // With a null order the header is skipped, the text fields get their prefix followed by an
        // empty string, and the address is hidden. With a source of "X" and a sequence of "12" the
        // header reads "X # 12"; an empty sequence gives "X " with a trailing space.
        if (null != order) {
            ((TextView) _$_findCachedViewById(R.id.tv_flow)).setText(order.getRealOrderSource() + " " + (TextUtils.isEmpty(order.getThirdOrderSequence()) ? "" : ("# " + order.getThirdOrderSequence())));
            ((TextView) _$_findCachedViewById(R.id.tv_flow)).setTextColor(order.getPlatformColor());
            // The third-party order number is only ever made visible here, never hidden, so an
            // empty code leaves the view at its layout visibility.
            if (!TextUtils.isEmpty(order.getThirdOrderCode())) {
                ((TextView) _$_findCachedViewById(R.id.tv_third_order_number)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.tv_third_order_number)).setText("外卖订单号：" + order.getThirdOrderCode());
            }
        }
        ((TextView) _$_findCachedViewById(R.id.tv_order_number)).setText(String.valueOf(null != order && null != order.getSourceOrderCode() ? order.getSourceOrderCode() : ""));

        ((TextView) _$_findCachedViewById(R.id.tv_customer_name)).setText("客户：" + String.valueOf(null != order && null != order.getReceiverName() ? order.getReceiverName() : ""));

        ((TextView) _$_findCachedViewById(R.id.tv_customer_phone)).setText(String.valueOf(null != order && null != order.getReceiverPhone() ? order.getReceiverPhone() : ""));
        ((TextView) _$_findCachedViewById(R.id.tv_address)).setText("地址：" + String.valueOf(null != order && null != order.getReceiverAddress() ? order.getReceiverAddress() : ""));
        ((TextView) _$_findCachedViewById(R.id.tv_address)).setVisibility(TextUtils.isEmpty((null != order) ? order.getReceiverAddress() : null) ? View.GONE : View.VISIBLE);

        // Exactly one number dials it directly, two or more open a chooser dialog, and an empty
        // list shows a toast. A null order or null list does nothing. The listener reads the order
        // passed to this call.
        ClickUtilsKt.click((ImageView) _$_findCachedViewById(R.id.iv_call), new Function1<ImageView, Unit>() {
            @Override
            public Unit invoke(ImageView imageView) {
                if (null != order) {
                    List<String> phoneNoList = order.getPhoneNoList();
                    if (null != phoneNoList) {
                        if (!phoneNoList.isEmpty()) {
                            if (1 == phoneNoList.size()) {
                                callPhone(OrderDetailActivity.this, phoneNoList.get(0));
                            } else {
                                showPhoneList(OrderDetailActivity.this, phoneNoList);
                            }
                        } else {
                            showToast("客户电话号码为空!");
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        });
    }

    /*
     * 拨打电话
     * */
    private void dialPhone(final String phone) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The permission result arrives in a callback, so dialing happens only inside it.
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in, e.g. "tel:" +
                        // "123" gives tel:123, and the user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        launchActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                        showToast("该设备没有拨号功能！");
                    }
                } else {
                    // A denied permission shows a toast asking the user to grant it first.
                    showToast("请先授权再使用拨号功能！");
                }
            }
        });
    }

    /* 显示电话列表弹框
     * */
    private void showPhoneListDialog(List<String> phones) {
        PhoneListDialog phoneListDialog = new PhoneListDialog(this, phones);
        // A number picked in the dialog goes back through callPhone, so it passes the same
        // permission check as a single number.
        phoneListDialog.setCallListener(new PhoneListDialog.CallListener() {
            @Override
            public void call(String phone) {
                callPhone(OrderDetailActivity.this, phone);
            }
        });
        phoneListDialog.show();
    }

    @Override
    public void showOrderDetailAdapter(OrderDetailAdapter adapter) {
        ((RecyclerView) _$_findCachedViewById(R.id.rv)).setAdapter(adapter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        ((TextView) _$_findCachedViewById(R.id.tv_title_center)).setText("订单详情");
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setVisibility(View.VISIBLE);
        ClickUtilsKt.click((ImageView) _$_findCachedViewById(R.id.iv_back), new Function1<ImageView, Unit>() {
            @Override
            public Unit invoke(ImageView imageView) {
                killMyself();
                return Unit.INSTANCE;
            }
        });
        // Without the orderDetailId extra nothing is loaded, and the screen keeps its layout
        // defaults.
        String orderId = getIntent().getStringExtra("orderDetailId");
        if (null != orderId) {
            getMPresenter().loadOrderDetail(orderId);
        }
    }

    @Override
    protected void setupActivityComponent(BaseComponent baseComponent) {
        // Builds the injection graph from the shared base component plus an OrderDetailModule
        // holding this activity as its view, then injects this activity's fields.
        DaggerOrderDetailComponent.builder().baseComponent(baseComponent).orderDetailModule(new OrderDetailModule(this)).build().inject(this);
    }

    /**
     * Static bridge that lets the anonymous listeners reach the private dialPhone.
     */
    public static final void callPhone(final OrderDetailActivity orderDetailActivity, final String phone) {
        orderDetailActivity.dialPhone(phone);
    }

    /**
     * Static bridge for the private showPhoneListDialog, used by the call-icon listener.
     */
    public static final void showPhoneList(OrderDetailActivity orderDetailActivity, List<String> list) {
        orderDetailActivity.showPhoneListDialog(list);
    }
}
