/*
 * Detects EMUI by its emui version property or a huawei manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class EmuiRomChecker extends RomChecker {
    public EmuiRomChecker() {
        super(Rom.EMUI, "ro.build.version.emui", "huawei");
    }
}
