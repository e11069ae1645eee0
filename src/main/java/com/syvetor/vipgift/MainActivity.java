/*
 * Hosts the main screen in a bare container and forwards its create, start, resume, pause,
 * new-intent, result, back and destroy events to the main business service. After creation it asks
 * the service to request permissions. When the callback's onStart arrives, it builds the page
 * config and puts the fragment that the service returns into the container. onClose finishes the
 * activity, and the screen receiver is registered for the activity's lifetime.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.app.MainAppProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.callback.LifecycleCallback;
import com.syvetor.basis.componentprovider.main.bean.MainConfig;
import com.syvetor.basis.utils.usage.UsageTimer;
import com.syvetor.yyw.utils.ScreenStatusReceiver;

/**
 * 主界面：生命周期交给主业务服务，显示它交来的主页面
 */
public class MainActivity extends FragmentActivity {
    private IMainBusinessService service;
    private final ScreenStatusReceiver screenReceiver = new ScreenStatusReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // loadMainPage replaces the fragment inside this id, so the container must carry it.
        container.setId(R.id.components_main_container);
        setContentView(container);
        // Fetched before any other call, because every later lifecycle method dereferences this
        // field.
        service = ComponentManager.Companion.getInstance().getMainBusinessService();
        service.onMainActivityCreate(this, savedInstanceState);
        // The start event is sent here, right after create, not from an onStart override.
        service.onMainActivityStart(this);
        screenReceiver.register();
        service.setupStatusBar(this);
        service.requestPermissions(new LifecycleCallback() {
            @Override
            public void onStart() {
                loadMainPage();
            }

            @Override
            public void onStop() {
                // 权限页在前，主页面尚未加载，无事可停
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPause() {
                // 同 onStop
            }
        });
    }

    private void loadMainPage() {
        MainConfig config = new MainConfig();
        config.gamePageUrl = getString(R.string.components_main_page_url);
        // Both URL fields carry the same page URL, and the config is stored on the app provider
        // before the fragment is requested.
        config.pageUrlArraignmentHead = config.gamePageUrl;
        ((MainAppProvider) ComponentManager.Companion.getInstance().getAppProvider()).setMainConfig(config);
        // commitAllowingStateLoss lets the replacement go through even after state was saved; in
        // that case the change is lost if the state is restored.
        service.loadMainFragment(this, config, fragment -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.components_main_container, fragment).commitAllowingStateLoss());
    }

    @Override
    protected void onResume() {
        super.onResume();
        service.onMainActivityResume(this);
        UsageTimer.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        service.onMainActivityPause(this);
        UsageTimer.getInstance().pause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        service.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        service.onMainActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The service gets the first chance, and the default back behaviour runs only when it
        // reports the press as not handled.
        if (!service.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        service.onMainActivityDestroy(this);
        screenReceiver.unregister();
        super.onDestroy();
    }
}
