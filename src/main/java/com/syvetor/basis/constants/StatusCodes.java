/*
 * Collects numeric status codes in two groups: ApiErrorCodes, all five-digit values, and
 * ServerErrorCodes, all four-digit values. Each constant's name repeats its value, so code refers
 * to a status by its number.
 */
package com.syvetor.basis.constants;

public class StatusCodes {
    /**
     * These are compile-time int constants, so callers get them inlined and can use them as switch
     * labels; a changed value only reaches callers once they are recompiled.
     */
    public interface ApiErrorCodes {
        int code40102 = 40102;
        int code40301 = 40301;
        int code40103 = 40103;
        int code40306 = 40306;
        int code40303 = 40303;
        int code40302 = 40302;
        int code45001 = 45001;
        int code40001 = 40001;
        int code40305 = 40305;
        int code40201 = 40201;
        int code40210 = 40210;
        int code40304 = 40304;
        int code40313 = 40313;
        int code45000 = 45000;
        int code44001 = 44001;

    }

    /**
     * Values must stay distinct within a group if callers switch over them, since duplicate case
     * labels do not compile.
     */
    public interface ServerErrorCodes {
        int code7777 = 7777;
        int code2001 = 2001;
        int code2005 = 2005;
        int code2006 = 2006;
        int code1008 = 1008;
        int code1001 = 1001;
        int code3001 = 3001;
        int code2003 = 2003;
        int code3838 = 3838;
        int code2015 = 2015;
        int code1000 = 1000;
        int code1003 = 1003;
        int code3002 = 3002;
        int code2004 = 2004;
        int code2014 = 2014;
        int code8888 = 8888;
        int code1002 = 1002;
        int code2002 = 2002;
        int code8887 = 8887;
        int code9999 = 9999;
        int code2007 = 2007;

    }

}
