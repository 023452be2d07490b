/*
 * NodeProgressView draws getCount rows from getNodes, so getCount must not exceed the list's size.
 */
package com.evnerel.shoppingmall.utils;

import java.util.List;

public interface NodeProgressAdapter {
    int getCount();

    List<LogisticsData> getNodes();
}
