package com.selnelix.pdbusconverge.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断集合是否为空或者没有元素
     *
     * @param c 集合实体实例
     * @return 是空或者没有元素返回true，反之亦然
     */
    public static boolean isNullOrEmpty(Collection c) {
        // The null check runs first, so isEmpty is never called on null.
        return (c == null || c.isEmpty());
    }
}
