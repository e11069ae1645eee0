/*
 * Holds integer status codes and decoded string keys as interface constants that callers read
 * without any instance. The int codes are compile-time constants, so the compiler copies their
 * values into the code that uses them. The String fields are assigned by a method call, so they
 * are not compile-time constants. Callers read them at run time, and they are decoded once when
 * their interface is initialized.
 */
package com.syvetor.gzsyhsdk.config;

public interface ConfigKeys {
    /**
     * These codes are copied into callers when those callers are compiled, so changing a value
     * also requires recompiling the code that uses it. The value -1 stands apart from the values 1
     * to 4.
     */
    interface ConfigStatusCodes {
        int statusNone = -1;

        int statusOne = 1;

        int statusTwo = 2;

        int statusThree = 3;

        int statusFour = 4;
    }

    /**
     * Sits at the top level, outside ConfigKeyValues, and is initialized with ConfigKeys itself.
     */
    String rootKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds twenty-one keys, numbered with two digits from 01 to 21. A nested interface is
     * initialized separately from its outer one, so these keys are decoded the first time one of
     * them is read.
     */
    interface ConfigKeyValues {
        String configKey01 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey02 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey03 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey04 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey05 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey06 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey07 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey08 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey09 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey10 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey11 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey12 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey13 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey14 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey15 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey16 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey17 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey18 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey19 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey20 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String configKey21 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
