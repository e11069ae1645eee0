package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class ThirdRomChecker extends RomChecker {
    public ThirdRomChecker() {
        super(Rom.ColorOS, "ro.build.version.opporom", "oppo");
    }
}
