/*
 * Base class for one vendor check: each subclass passes the enum value, a system property key and
 * a manufacturer name. checkProps reports a match when the reader returns a non-empty value for
 * the key. checkManufacturer compares Build.MANUFACTURER with the name, ignoring case.
 */
package com.syvetor.basis.rom.checker.checkers;

import android.os.Build;
import android.text.TextUtils;

import com.syvetor.basis.rom.checker.Rom;
import com.syvetor.basis.rom.checker.prop.PropReader;

/** One vendor: found by a system property it sets, or by Build.MANUFACTURER. */
public abstract class RomChecker {
    private final Rom rom;
    private final String propKey;
    private final String manufacturer;

    protected RomChecker(Rom rom, String propKey, String manufacturer) {
        this.rom = rom;
        this.propKey = propKey;
        this.manufacturer = manufacturer;
    }

    public boolean checkProps(PropReader reader) {
        return !TextUtils.isEmpty(reader.getProperty(propKey));
    }

    public boolean checkManufacturer() {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public Rom getRom() {
        return rom;
    }
}
