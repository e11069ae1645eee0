/*
 * Detects FuntouchOS by its vivo os property or a vivo manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class FuntouchOsRomChecker extends RomChecker {
    public FuntouchOsRomChecker() {
        super(Rom.FuntouchOS, "ro.vivo.os.version", "vivo");
    }
}
