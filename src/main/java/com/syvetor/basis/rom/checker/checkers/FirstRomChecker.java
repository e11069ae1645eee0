package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class FirstRomChecker extends RomChecker {
    public FirstRomChecker() {
        super(Rom.MIUI, "ro.miui.ui.version.name", "xiaomi");
    }
}
