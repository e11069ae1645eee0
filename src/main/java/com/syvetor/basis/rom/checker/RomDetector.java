/*
 * Identifies the device ROM by asking an ordered list of checkers, first through system properties
 * and then, if enabled, by manufacturer. getRom runs detection once under a class lock and caches
 * the result for the life of the process; later calls return it whatever checkers they pass.
 */
package com.syvetor.basis.rom.checker;

import com.syvetor.basis.rom.checker.checkers.ColorOsRomChecker;
import com.syvetor.basis.rom.checker.checkers.EmuiRomChecker;
import com.syvetor.basis.rom.checker.checkers.EuiRomChecker;
import com.syvetor.basis.rom.checker.checkers.FuntouchOsRomChecker;
import com.syvetor.basis.rom.checker.checkers.MagicUiRomChecker;
import com.syvetor.basis.rom.checker.checkers.MiuiRomChecker;
import com.syvetor.basis.rom.checker.checkers.NubiaUiRomChecker;
import com.syvetor.basis.rom.checker.checkers.RomChecker;
import com.syvetor.basis.rom.checker.checkers.SmartisanOsRomChecker;
import com.syvetor.basis.rom.checker.prop.PropReader;

import java.util.Arrays;
import java.util.List;

public final class RomDetector {

    private RomDetector() {
    }

    private static boolean manufacturerCheckEnabled = true;

    private static volatile Rom cachedRom;

    /**
     * A new list is built on each call; the order sets priority, since detectRom returns the first
     * checker that matches.
     */
    public static List<RomChecker> getCheckers() {
        return Arrays.<RomChecker>asList(
                    new MiuiRomChecker(),
                    new EmuiRomChecker(),
                    new ColorOsRomChecker(),
                    new FuntouchOsRomChecker(),
                    new SmartisanOsRomChecker(),
                    new EuiRomChecker(),
                    new MagicUiRomChecker(),
                    new NubiaUiRomChecker()
                );
    }

    // Property-based checks run first; manufacturer checks only follow when enabled.
    private static Rom detectRom(List<RomChecker> checkers) {

        if (checkers == null) {
            checkers = getCheckers();
        }

        // One reader is shared by every checker, so its property snapshot is loaded once per
        // detection.
        PropReader reader = new PropReader();

        for (RomChecker checker : checkers) {
            if (checker.checkProps(reader)) {
                return checker.getRom();
            }
        }

        if (manufacturerCheckEnabled) {
            for (RomChecker checker : checkers) {
                if (checker.checkManufacturer()) {
                    return checker.getRom();
                }
            }
        }

        // Reached when no checker matches, including when manufacturer checks are off.
        return Rom.Other;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a finished value, and
     * the second check inside the lock stops two threads from both detecting.
     */
    public static Rom getRom(List<RomChecker> checkers) {
        if (cachedRom == null) {
            synchronized (RomDetector.class) {
                if (cachedRom == null) {
                    cachedRom = detectRom(checkers);
                }
            }
        }
        return cachedRom;
    }

    /**
     * Only affects a detection that has not run yet; a cached value is returned unchanged.
     */
    public static void setMaCheck(boolean check) {
        manufacturerCheckEnabled = check;
    }

    public static Rom getRom() {
        return getRom(null);
    }

}
