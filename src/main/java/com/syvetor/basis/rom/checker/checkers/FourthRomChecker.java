package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class FourthRomChecker extends RomChecker {
    public FourthRomChecker() {
        super(Rom.FuntouchOS, "ro.vivo.os.version", "vivo");
    }
}
