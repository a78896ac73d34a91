package com.torbedor.component.reader.browser.ui.base;

/**
 * Common interface for all views
 *
 */
public interface BaseView<T> {

    /**
     * set Presenter for current view
     *
     * @param presenter
     */
    void setPresenter(T presenter);
}
