// Stand-in for com.hhl.library's OnTagSelectListener (not served by any registry): told which tags of a FlowTagGroup are selected after a tap.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagGroup parent, List<Integer> selectedList);
}
