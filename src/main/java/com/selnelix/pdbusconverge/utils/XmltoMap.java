package com.selnelix.pdbusconverge.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * xml转成嵌套的Map：根节点的子节点按名字存放
 */
public class XmltoMap {

    /**
     * A leaf <id>5</id> becomes the map {"id": "5"} under key "id"; an element with children
     * becomes the map of its children; a name repeated under one parent gives a List of maps.
     */
    public static Map xml2map(String xml) throws DocumentException {
        return childrenMap(DocumentHelper.parseText(xml).getRootElement());
    }

    private static Map elementMap(Element element) {
        if (element.elements().isEmpty()) {
            Map<String, Object> leaf = new HashMap<>();
            leaf.put(element.getName(), element.getText());
            return leaf;
        }
        return childrenMap(element);
    }

    private static Map childrenMap(Element parent) {
        Map<String, Object> map = new HashMap<>();
        for (Element child : parent.elements()) {
            String name = child.getName();
            Map value = elementMap(child);
            Object old = map.get(name);
            if (old == null) {
                map.put(name, value);
            } else if (old instanceof List) {
                ((List<Object>) old).add(value);
            } else {
                List<Object> list = new ArrayList<>();
                list.add(old);
                list.add(value);
                map.put(name, list);
            }
        }
        return map;
    }
}
