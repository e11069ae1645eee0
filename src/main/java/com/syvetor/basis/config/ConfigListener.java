/*
 * Empty marker interface that declares no methods.
 */
package com.syvetor.basis.config;

public interface ConfigListener {
}
