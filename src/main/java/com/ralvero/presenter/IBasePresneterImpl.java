package com.ralvero.presenter;

/**
 * 默认Presenter
 */
public class IBasePresneterImpl implements IBasePresenter {

}
