/*
 * Builds the SDK's debug-tool section. It has an editable debug eCPM, stored under the same
 * settings key that InformationEdit reads, and a copyable device-info entry.
 */
package com.syvetor.gzsyhsdk.debug;

import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.debugtool.model.DebugModel;
import com.syvetor.debugtool.model.subitem.DebugModelItemCopyFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemEditFac;
import com.syvetor.debugtool.util.DebugUtil;
import com.syvetor.main.debug.InformationEdit;

/**
 * 调试工具里 SDK 的一组调试项：假的 ecpm（空为不用），设备信息
 */
public class ADebugModel {
    public DebugModel build() {
        return new DebugModel("GZSyh SDK")
                .addItem(DebugModelItemEditFac.createJumpEdit(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        InformationEdit.getDebugEcpm(), "Save", "Debug eCPM (empty: load ads)", "Debug eCPM") {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Input is trimmed and null is stored as empty; returning true reports the
                        // change as accepted.
                        AppSettings.getInstance().putString(InformationEdit.KEY_DEBUG_ECPM, value == null ? "" : value.trim());
                        return true;
                    }
                }))
                .addItem(new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return "Device info";
                    }

                    @Override
                    public String defaultValue() {
                        // Device info is computed from the application context each time the item
                        // asks for its value.
                        return DebugUtil.getDeviceInfo(AppContext.getContext());
                    }
                }));
    }
}
