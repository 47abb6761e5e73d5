package com.selnelix.pdbusconverge.utils;

/**
 * js调用android native函数
 */
public interface WebViewJavaScriptFunction {

    /**
     * 参数 data 即 JS 传过来的json数据
     */
    void onJsFunctionCalled(String data);
}
