package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class FifthRomChecker extends RomChecker {
    public FifthRomChecker() {
        super(Rom.SmartisanOS, "ro.smartisan.version", "smartisan");
    }
}
