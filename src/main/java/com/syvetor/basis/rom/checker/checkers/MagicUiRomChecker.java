/*
 * Detects MagicUI by its magic version property or an honor manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class MagicUiRomChecker extends RomChecker {
    public MagicUiRomChecker() {
        super(Rom.MagicUI, "ro.build.version.magic", "honor");
    }
}
