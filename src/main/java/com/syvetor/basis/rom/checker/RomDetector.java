package com.syvetor.basis.rom.checker;

import com.syvetor.basis.rom.checker.checkers.EighthRomChecker;
import com.syvetor.basis.rom.checker.checkers.FifthRomChecker;
import com.syvetor.basis.rom.checker.checkers.FirstRomChecker;
import com.syvetor.basis.rom.checker.checkers.FourthRomChecker;
import com.syvetor.basis.rom.checker.checkers.RomChecker;
import com.syvetor.basis.rom.checker.checkers.SecondRomChecker;
import com.syvetor.basis.rom.checker.checkers.SeventhRomChecker;
import com.syvetor.basis.rom.checker.checkers.SixthRomChecker;
import com.syvetor.basis.rom.checker.checkers.ThirdRomChecker;
import com.syvetor.basis.rom.checker.prop.PropReader;

import java.util.Arrays;
import java.util.List;

public final class RomDetector {

    private RomDetector() {
    }

    private static boolean maCheckEnabled = true;

    private static volatile Rom cachedRom;

    public static List<RomChecker> getCheckers() {
        return Arrays.<RomChecker>asList(
                    new FirstRomChecker(),
                    new SecondRomChecker(),
                    new ThirdRomChecker(),
                    new FourthRomChecker(),
                    new FifthRomChecker(),
                    new SixthRomChecker(),
                    new SeventhRomChecker(),
                    new EighthRomChecker()
                );
    }

    // Property-based checks run first; manufacturer checks only follow when enabled.
    private static Rom detectRom(List<RomChecker> checkers) {

        if (checkers == null) {
            checkers = getCheckers();
        }

        PropReader reader = new PropReader();

        for (RomChecker checker : checkers) {
            if (checker.checkProps(reader)) {
                return checker.getRom();
            }
        }

        if (maCheckEnabled) {
            for (RomChecker checker : checkers) {
                if (checker.checkManufacturer()) {
                    return checker.getRom();
                }
            }
        }

        return Rom.Other;
    }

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

    public static void setMaCheck(boolean check) {
        maCheckEnabled = check;
    }

    public static Rom getRom() {
        return getRom(null);
    }

}
