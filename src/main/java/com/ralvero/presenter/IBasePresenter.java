package com.ralvero.presenter;

/**
 * Presenter基础接口
 */
public interface IBasePresenter {

}
