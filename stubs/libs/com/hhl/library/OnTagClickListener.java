// Stand-in for com.hhl.library's OnTagClickListener (not served by any registry): told of each tap on a FlowTagGroup's tag.
package com.hhl.library;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagGroup parent, View view, int position);

    /** selected: the tapped tag is selected after the tap; selectedSize: how many tags are selected now. */
    void onItemClick(FlowTagGroup parent, View view, int position, boolean selected, int selectedSize);
}
