/*
 * Runs shell commands given by decoded strings and reads their output: readAll parses the whole
 * output into a Properties object, and readShellProp returns the first output line for one name.
 */
package com.syvetor.basis.rom.checker.prop;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class ShellProps {

    public static Properties readAll() {

        Properties props = new Properties();

        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                // Output is parsed in Properties.load format; the process is destroyed even if
                // parsing fails, and any failure yields a partial or empty Properties instead of
                // an exception.
                props.load(process.getInputStream());
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return props;

    }

    public static String readShellProp(String propName) {
        String line;
        BufferedReader input = null;

        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}) + propName);

            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line is kept; it is null when the command prints nothing, and null is
            // also returned after an IOException.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            SysLog.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    SysLog.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            }
        }

        return line;
    }

}
