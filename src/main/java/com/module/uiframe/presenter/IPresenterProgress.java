package com.module.uiframe.presenter;

/**
 * A presenter that loaders hand their results to.
 */
public interface IPresenterProgress {
}
