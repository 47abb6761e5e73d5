package com.selnelix.pdbusconverge.utils;

/**
 * Empty class; HomeFragment only declares a field of this type and never uses it.
 */
public class PopupMenu {
}
