package com.syvetor.basis.rom.checker;

/** Vendor systems that {@link RomDetector} tells apart. */
public enum Rom {
    MIUI, EMUI, ColorOS, FuntouchOS, SmartisanOS, EUI, MagicUI, NubiaUI, Other
}
