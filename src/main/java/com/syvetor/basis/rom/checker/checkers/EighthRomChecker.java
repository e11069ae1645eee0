package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class EighthRomChecker extends RomChecker {
    public EighthRomChecker() {
        super(Rom.NubiaUI, "ro.build.nubia.rom.name", "nubia");
    }
}
