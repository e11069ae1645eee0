/*
 * Detects EUI by its letv release property or a letv manufacturer.
 */
package com.syvetor.basis.rom.checker.checkers;

import com.syvetor.basis.rom.checker.Rom;

public class EuiRomChecker extends RomChecker {
    public EuiRomChecker() {
        super(Rom.EUI, "ro.letv.release.version", "letv");
    }
}
