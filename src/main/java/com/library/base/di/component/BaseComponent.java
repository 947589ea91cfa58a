package com.library.base.di.component;

import com.library.base.net.apiService.PickingApiService;

/**
 * What the app-wide graph offers the screen components.
 */
public interface BaseComponent {

    PickingApiService pickingApiService();
}
