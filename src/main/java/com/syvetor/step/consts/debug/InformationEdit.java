/*
 * Debug settings for the step module. getTestGamePageUrl reads a stored test page URL, empty when
 * unset. getDebugModel builds a debug-tool section that edits that URL, plus two buttons that open
 * step debug screens.
 */
package com.syvetor.step.consts.debug;

import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsFactory;
import com.syvetor.debugtool.model.DebugModel;
import com.syvetor.debugtool.model.subitem.DebugModelItemButtonFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemEditFac;

/**
 * 计步模块的调试设置：测试服的游戏页地址，调试页入口
 */
public class InformationEdit {
    private static final String KEY_TEST_GAME_PAGE_URL = "step_test_game_page_url";

    public static String getTestGamePageUrl() {
        return PrefsFactory.get(AppContext.getContext()).getString(KEY_TEST_GAME_PAGE_URL, "");
    }

    public static DebugModel getDebugModel() {
        return new DebugModel("Step")
                .addItem(DebugModelItemEditFac.createJumpEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        getTestGamePageUrl(), "Save", "Test game page URL", "Test game page URL") {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Trims input and stores null as empty, under the same key
                        // getTestGamePageUrl reads; returning true reports the change as accepted.
                        PrefsFactory.get(context).putString(KEY_TEST_GAME_PAGE_URL, value == null ? "" : value.trim()).apply();
                        return true;
                    }
                }))
                .addItem(new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("Step count page") {
                    @Override
                    public void onClick(Context context) {
                        // Each button only launches its screen with the caller's context.
                        StepDebugInformationActivity.start(context);
                    }
                }))
                .addItem(new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("Step wallpaper page") {
                    @Override
                    public void onClick(Context context) {
                        StepDebugInformation2Activity.start(context);
                    }
                }));
    }
}
