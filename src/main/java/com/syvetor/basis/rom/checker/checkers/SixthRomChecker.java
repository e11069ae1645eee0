package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class SixthRomChecker extends RomChecker {
    public SixthRomChecker() {
        super(Rom.EUI, "ro.letv.release.version", "letv");
    }
}
