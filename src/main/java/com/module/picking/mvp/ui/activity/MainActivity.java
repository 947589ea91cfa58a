/*
 * Hosts the picking module's bottom-tab screen, which runs in one of two modes. onVersionChecked
 * labels three radio buttons for scramble mode and binds them to the scramble-order, picking-task
 * and mine fragments. onSettingsLoaded relabels the same buttons for lite mode and binds them to
 * the wait-pick, picked and mine fragments. Either callback also shows its mode's first fragment,
 * binds the push alias and asks the presenter to check for updates. initData asks the presenter to
 * load picking settings and opens the printer helper, which onDestroy closes.
 */
package com.module.picking.mvp.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.kemai.kmpushplugin.PushManager;
import com.library.base.base.BaseDaggerActivity;
import com.library.base.base.BaseDaggerFragment;
import com.library.base.base.BaseFragment;
import com.library.base.di.component.BaseComponent;
import com.library.base.utils.ClickUtilsKt;
import com.library.log.SensorsDataAPI;
import com.module.module_public.app.AppConfig;
import com.module.module_public.mvp.ui.fragment.MineFragment;
import com.module.module_public.print.PrinterUtils;
import com.module.picking.R;
import com.module.picking.mvp.component.DaggerMainComponent;
import com.module.picking.mvp.di.MainModule;
import com.module.picking.mvp.contract.MainContract;
import com.module.picking.mvp.presenter.MainPresenter;
import com.module.picking.mvp.ui.fragment.PickingTaskFragment;
import com.module.picking.mvp.ui.fragment.ScrambleOrderFragment;
import com.module.picking.mvp.ui.fragment.lite.LitePickedFragment;
import com.module.picking.mvp.ui.fragment.lite.LiteWaitPickFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivity extends BaseDaggerActivity<MainPresenter> implements MainContract.MainView
{
    /**
     * Index of the tab whose fragment is showing, shared by both modes; it starts at 0 because
     * each mode's first fragment is its tab 0 fragment, placed without going through the show
     * methods.
     */
    private int currentTab;
    /**
     * Time of the back press that last showed the exit prompt; it is 0 until the first press, so
     * the first press always prompts.
     */
    private long lastBackPressMillis;
    /**
     * Time of the latest back press, compared against lastBackPressMillis.
     */
    private long backPressMillis;
    /**
     * Id-to-view cache, created on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Maps tab 0, 1 and 2 to a new ScrambleOrderFragment, PickingTaskFragment or MineFragment.
     * Every switch builds a fresh instance, so replace drops the previous tab's fragment along
     * with its state.
     */
    private void showFragmentForTab(int tab)
    {
        // Re-tapping the current tab does nothing; e.g. with currentTab 1, tapping tab 1 returns
        // here, and right after startup tab 0 is ignored because its fragment is already showing.
        if (currentTab == tab)
        {
            return;
        }

        //拣货模块
        BaseFragment fragment = null;
        switch (tab)
        {
            case 0:
                fragment = ScrambleOrderFragment.factory.createInstance();
                break;
            case 1:
                fragment = PickingTaskFragment.factory.createInstance();
                break;
            case 2:
                fragment = MineFragment.Companion.newInstance();
                break;
        }

        // commitAllowingStateLoss lets the swap run even after the activity's state was saved
        // instead of throwing, but the change can be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        // The tab is recorded after the commit, so the early-return check compares against the tab
        // actually shown.
        currentTab = tab;
    }

    /**
     * Lite-mode counterpart of showFragmentForTab, mapping tab 0, 1 and 2 to LiteWaitPickFragment,
     * LitePickedFragment and MineFragment, with the same skip-if-current rule and the same shared
     * currentTab.
     */
    private void showLiteFragmentForTab(int tab)
    {
        if (currentTab == tab)
        {
            return;
        }
        //轻量级拣货模块
        BaseDaggerFragment fragment = null;
        switch (tab)
        {
            case 0:
                fragment = LiteWaitPickFragment.factory.create();
                break;
            case 1:
                fragment = LitePickedFragment.factory.create();
                break;

            case 2:
                fragment = MineFragment.Companion.newInstance();
                break;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        currentTab = tab;
    }

    /**
     * Labels the first two radio buttons for scramble mode and binds all three to showTab; the
     * third button keeps its layout text.
     */
    private void initScrambleTabs()
    {
        ((RadioButton) _$_findCachedViewById(R.id.rb_scramble_order)).setText("抢单");
        ((RadioButton) _$_findCachedViewById(R.id.rb_picking_task)).setText("拣货任务");
        // The anonymous listener reaches the private switch through the static showTab bridge,
        // passing the activity explicitly.
        ClickUtilsKt.click((RadioButton) _$_findCachedViewById(R.id.rb_scramble_order), new Function1<RadioButton, Unit>()
        {
            @Override
            public Unit invoke(RadioButton o)
            {
                showTab(MainActivity.this, 0);
                return Unit.INSTANCE;
            }
        });

        ClickUtilsKt.click((RadioButton) _$_findCachedViewById(R.id.rb_picking_task), new Function1<RadioButton, Unit>()
        {
            @Override
            public Unit invoke(RadioButton o)
            {
                showTab(MainActivity.this, 1);
                return Unit.INSTANCE;
            }
        });

        ClickUtilsKt.click((RadioButton) _$_findCachedViewById(R.id.rb_mine), new Function1<RadioButton, Unit>()
        {
            @Override
            public Unit invoke(RadioButton o)
            {
                showTab(MainActivity.this, 2);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Relabels the same three buttons for lite mode and binds them to showLiteTab, so whichever
     * init method runs decides which fragment set the tabs switch between.
     */
    private void initLiteTabs()
    {
        ((RadioButton) _$_findCachedViewById(R.id.rb_scramble_order)).setText("待拣货");
        ((RadioButton) _$_findCachedViewById(R.id.rb_picking_task)).setText("已拣货");

        ClickUtilsKt.click((RadioButton) _$_findCachedViewById(R.id.rb_scramble_order), new Function1<RadioButton, Unit>()
        {
            @Override
            public Unit invoke(RadioButton o)
            {
                showLiteTab(MainActivity.this, 0);
                return Unit.INSTANCE;
            }
        });

        ClickUtilsKt.click((RadioButton) _$_findCachedViewById(R.id.rb_picking_task), new Function1<RadioButton, Unit>()
        {
            @Override
            public Unit invoke(RadioButton o)
            {
                showLiteTab(MainActivity.this, 1);
                return Unit.INSTANCE;
            }
        });

        ClickUtilsKt.click((RadioButton) _$_findCachedViewById(R.id.rb_mine), new Function1<RadioButton, Unit>()
        {
            @Override
            public Unit invoke(RadioButton o)
            {
                showLiteTab(MainActivity.this, 2);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Binds the push alias to the clerk id kept in shared preferences. Any failure is printed and
     * swallowed, so the setup that called it still finishes and the update check still runs.
     */
    private void reportClerkId()
    {
        try 
        {
            PushManager.Companion
                    .getInstance()
                    .bindAlias(this, SPUtils.getInstance().getString("CLERK_ID"));
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Empties the cache so later lookups call findViewById again, which matters if the content
     * view is replaced.
     */
    @Override
    public void _$_clearFindViewByIdCache()
    {
        if (viewCache != null)
        {
            viewCache.clear();
        }
    }

    // Looks up views by id once and keeps them for later calls
    @Override
    public View _$_findCachedViewById(int id)
    {
        if (viewCache == null)
        {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored too, but it reads back as null, so an id missing from the layout
        // is searched again on every call.
        if (view == null)
        {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onVersionChecked()
    {
        // Scramble-mode setup: the first fragment is placed directly rather than through
        // showFragmentForTab, which matches currentTab's initial 0.
        initScrambleTabs();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, ScrambleOrderFragment.factory.createInstance()).commitAllowingStateLoss();
        reportClerkId();
        // The update check runs last, after the tabs and the first fragment are in place.
        getMPresenter().checkUpdate();
    }

    @Override
    public void onSettingsLoaded()
    {
        // Same sequence as onVersionChecked but for lite mode, opening on the wait-pick fragment.
        initLiteTabs();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, LiteWaitPickFragment.factory.create()).commitAllowingStateLoss();
        reportClerkId();
        getMPresenter().checkUpdate();
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_main;
    }

    @Override
    protected void initData()
    {
        getMPresenter().loadPickingSettings();
        // The printer helper is initialised here and released in onDestroy.
        PrinterUtils.INSTANCE.init(this);

        // Logs the login code and user name through SensorsDataAPI.
        SensorsDataAPI.log("loginCode:" + AppConfig.INSTANCE.getLoginCode() + ",userName:" + AppConfig.INSTANCE.getUserName());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        PrinterUtils.INSTANCE.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back works as a two-press exit. A press more than 2000 ms after the last prompted press
        // shows the prompt and restarts the window; a press within it finishes the activity. E.g.
        // presses at 10000 and 11500 ms: the first prompts (10000 - 0 > 2000) and the second
        // finishes (1500 is not above 2000).
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backPressMillis = System.currentTimeMillis();
            if (backPressMillis - lastBackPressMillis > 2000)
            {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressMillis = backPressMillis;
            } else
            {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setupActivityComponent(BaseComponent baseComponent)
    {
        // Builds the injection graph from the shared base component plus a MainModule that gets
        // this activity as its view, then injects this activity's fields.
        DaggerMainComponent.builder().baseComponent(baseComponent).mainModule(new MainModule(this)).build().inject(this);
    }

    /**
     * Static bridge that lets the click listeners reach the private showFragmentForTab.
     */
    public static final void showTab(MainActivity mainActivity, int tab)
    {
        mainActivity.showFragmentForTab(tab);
    }

    /**
     * Static bridge for showLiteFragmentForTab, used by the lite-mode listeners.
     */
    public static final void showLiteTab(MainActivity mainActivity, int tab)
    {
        mainActivity.showLiteFragmentForTab(tab);
    }
}
