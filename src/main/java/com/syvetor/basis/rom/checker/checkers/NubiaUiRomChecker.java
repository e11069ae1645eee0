/*
 * Detects NubiaUI by its nubia rom property or a nubia manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class NubiaUiRomChecker extends RomChecker {
    public NubiaUiRomChecker() {
        super(Rom.NubiaUI, "ro.build.nubia.rom.name", "nubia");
    }
}
