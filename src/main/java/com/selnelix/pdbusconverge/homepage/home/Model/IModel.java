/*
 * Defines the success and failure callback that every model load reports through.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 *回调函数 ，自定义成功与失败
 */
public interface IModel {
    interface AsyncCallback{
        void Success(Object t);
        void Fail(Object t);
    }

}
