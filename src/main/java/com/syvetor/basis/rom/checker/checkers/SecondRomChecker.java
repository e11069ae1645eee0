package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class SecondRomChecker extends RomChecker {
    public SecondRomChecker() {
        super(Rom.EMUI, "ro.build.version.emui", "huawei");
    }
}
