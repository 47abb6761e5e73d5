package com.selnelix.pdbusconverge.homepage.home.view;

/**
 * view层的顶层接口
 */
public interface IView {
    /**
     * 请求失败后的回调
     */
    void callBackError(Object obj);

}
