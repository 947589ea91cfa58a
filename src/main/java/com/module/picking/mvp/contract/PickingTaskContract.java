/*
 * Declares an empty view and model pair that adds nothing to IView or IModel.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;

public interface PickingTaskContract {
    interface PickingTaskView extends IView {
    }

    interface Model extends IModel {
    }
}
