/*
 * Detects SmartisanOS by its smartisan version property or a smartisan manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class SmartisanOsRomChecker extends RomChecker {
    public SmartisanOsRomChecker() {
        super(Rom.SmartisanOS, "ro.smartisan.version", "smartisan");
    }
}
