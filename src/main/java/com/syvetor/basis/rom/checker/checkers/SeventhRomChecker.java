package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class SeventhRomChecker extends RomChecker {
    public SeventhRomChecker() {
        super(Rom.MagicUI, "ro.build.version.magic", "honor");
    }
}
