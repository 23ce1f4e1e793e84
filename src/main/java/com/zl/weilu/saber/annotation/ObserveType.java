/*
 * Enum with one constant, DEFAULT, the only observation mode offered.
 */
package com.zl.weilu.saber.annotation;

/**
 * How an {@link OnChange} method observes its LiveData. DEFAULT: observe(owner, observer).
 */
public enum ObserveType {
    DEFAULT
}
