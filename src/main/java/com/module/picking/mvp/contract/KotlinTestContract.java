/*
 * Declares an empty view and model pair that adds nothing to IView or IModel.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;

public interface KotlinTestContract {
    interface KotlinTestView extends IView {
    }

    interface Model extends IModel {
    }
}
