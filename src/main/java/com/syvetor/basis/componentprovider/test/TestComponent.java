/*
 * Single-method contract for a test entry, which startTest runs.
 */
package com.syvetor.basis.componentprovider.test;

public interface TestComponent {
    void startTest();
}
