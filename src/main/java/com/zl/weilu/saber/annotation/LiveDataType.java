package com.zl.weilu.saber.annotation;

/**
 * DEFAULT     默认
 * MEDIATOR    MediatorLiveData
 */
public enum LiveDataType {
    DEFAULT,
    /**
     * Backed by MediatorLiveData, which also exposes addSource and removeSource.
     */
    MEDIATOR,
    SINGLE
}
