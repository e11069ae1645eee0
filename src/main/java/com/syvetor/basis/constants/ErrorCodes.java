/*
 * Groups integer error codes; NetworkErrors holds a single code, 10005.
 */
package com.syvetor.basis.constants;

public interface ErrorCodes {
    interface NetworkErrors {
        int errorCode = 10005;
    }

}
