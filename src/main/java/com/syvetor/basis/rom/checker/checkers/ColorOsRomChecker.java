/*
 * Detects ColorOS by its opporom version property or an oppo manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class ColorOsRomChecker extends RomChecker {
    public ColorOsRomChecker() {
        super(Rom.ColorOS, "ro.build.version.opporom", "oppo");
    }
}
