// Stand-in for cn.qqtheme.framework (OptionPicker, not served by any registry): a dialog that picks one of its options.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    private final Activity activity;
    private final String[] options;
    private final TextView[] rows;
    private int offset = 2;
    private int textSize = 16;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
        this.rows = new TextView[options.length];
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Text size of the options, in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Colour of the options not selected. */
    public void setUnselectedTextColor(int color) {
        this.textColor = color;
    }

    /** Colour of the selected option, the line and the buttons. */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    /** Index of the option selected when the picker opens. */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(selectedTextColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * 2.5f,
                activity.getResources().getDisplayMetrics());
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            rows[i] = new TextView(activity);
            rows[i].setText(options[i]);
            rows[i].setGravity(Gravity.CENTER);
            rows[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // In this stub, only a tap on a row changes the selection; scrolling the list never
            // does. In the library's wheel picker, the selection follows the scroll, and the
            // option that comes to rest in the middle is the one picked.
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    markSelected();
                }
            });
            list.addView(rows[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        markSelected();
        final ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * Math.min(options.length, 2 * offset + 1)));
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(0, rowHeight * (selectedIndex - offset));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionPicked(options[selectedIndex]);
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(selectedTextColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private void markSelected() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].setSelected(i == selectedIndex);
            rows[i].setTextColor(i == selectedIndex ? selectedTextColor : textColor);
        }
    }
}
