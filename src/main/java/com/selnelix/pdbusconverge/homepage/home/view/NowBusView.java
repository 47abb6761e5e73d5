/*
 * View contract that receives a map of raw maps keyed by string.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import java.util.Map;

public interface NowBusView {

    void showZhandian(Map<String, Map> rmap);
}
