/*
 * Looks up system property values from three sources in turn: a full snapshot loaded once in the
 * constructor, a shell read for one key, and a reflective call to a class and method whose names
 * are decoded at runtime.
 */
package com.syvetor.basis.rom.checker.prop;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.util.Properties;

public class PropReader {

    private Properties props;

    public PropReader() {
        this.props = ShellProps.readAll();
    }

    /**
     * Returns the default when the class or method cannot be found, the call throws, or the result
     * is null or empty.
     */
    private static String readSystemProperty(String name, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            String systemValue = (String) method.invoke(clazz, name);
            if (TextUtils.isEmpty(systemValue)) {
                return defaultValue;
            } else {
                return systemValue;
            }
        } catch (final Throwable ex) {
            return defaultValue;
        }
    }

    /**
     * The key is wrapped in decoded prefix and suffix strings to match the snapshot's keys, and
     * two decoded substrings are stripped from a found value; an empty result triggers a shell
     * read for this key instead.
     */
    public String getPropertyWithDefault(String key, String defaultValue) {
        String value = props.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}) +
            key +
            StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
        if (TextUtils.isEmpty(value)) {
            value = ShellProps.readShellProp(key);
        } else {
            value = value.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }

        return value;
    }

    public String getProperty(String key) {
        String property = getPropertyWithDefault(key, null);

        // Reflection is tried only when both the snapshot and the shell read give nothing.
        if (TextUtils.isEmpty(property)) {
            property = readSystemProperty(key, null);
        }

        return property;
    }

}
