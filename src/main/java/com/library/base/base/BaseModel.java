package com.library.base.base;

/**
 * Base of the models; each model keeps its own PickingApiService field.
 */
public abstract class BaseModel implements IModel {

    public BaseModel() {
    }
}
