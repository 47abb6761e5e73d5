/*
 * Empty class with no members.
 */
package com.selnelix.pdbusconverge.utils;

public class ToastUtils {
}
