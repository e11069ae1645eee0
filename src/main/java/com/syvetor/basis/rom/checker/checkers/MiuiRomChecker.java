/*
 * Detects MIUI by its miui version property or a xiaomi manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class MiuiRomChecker extends RomChecker {
    public MiuiRomChecker() {
        super(Rom.MIUI, "ro.miui.ui.version.name", "xiaomi");
    }
}
