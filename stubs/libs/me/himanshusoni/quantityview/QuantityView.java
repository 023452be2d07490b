// Stand-in for me.himanshusoni.quantityview (QuantityView, not served by any registry): − and + around a number, a step up refused past max and a step down past min.
package me.himanshusoni.quantityview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuantityView extends LinearLayout implements View.OnClickListener {

    public interface OnQuantityChangeListener {
        /** The quantity changed: the new one, whether it was set by code, the old one. */
        void onQuantityChanged(int newQuantity, boolean programmatically, String oldQuantity);

        /** A step or an entry would go up past max or down past min. */
        void onLimitReached();
    }

    private final TextView minusView;
    private final TextView plusView;
    private final TextView quantityText;
    private int quantity = 1;
    private int minQuantity = 0;
    private int maxQuantity = Integer.MAX_VALUE;
    private boolean quantityDialog = true;
    private String labelDialogTitle = "修改数量";
    private String labelPositiveButton = "确定";
    private OnQuantityChangeListener listener;

    /**
     * attrs go only to LinearLayout. The library's own qv_ layout attributes (starting quantity,
     * min, max, labels) are not read in this stub, so a layout that sets them keeps the defaults
     * above.
     */
    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addText("－");
        quantityText = addText(String.valueOf(quantity));
        plusView = addText("＋");
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setOnClickListener(this);
        addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == plusView) {
            userChange(quantity + 1);
        } else if (v == minusView) {
            userChange(quantity - 1);
        } else if (quantityDialog) {
            showDialog();
        }
    }

    private void userChange(int newQuantity) {
        if (newQuantity < minQuantity && newQuantity < quantity || newQuantity > maxQuantity && newQuantity > quantity) {
            if (listener != null) {
                listener.onLimitReached();
            }
        } else {
            change(newQuantity, false);
        }
    }

    private void change(int newQuantity, boolean programmatically) {
        int oldQuantity = quantity;
        quantity = newQuantity;
        quantityText.setText(String.valueOf(quantity));
        if (listener != null) {
            listener.onQuantityChanged(newQuantity, programmatically, String.valueOf(oldQuantity));
        }
    }

    private void showDialog() {
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(quantity));
        new AlertDialog.Builder(getContext())
                .setTitle(labelDialogTitle)
                .setView(input)
                .setPositiveButton(labelPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            userChange(Integer.parseInt(input.getText().toString()));
                        } catch (NumberFormatException e) {
                            // nothing typed: the quantity stays
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void setQuantity(int quantity) {
        change(quantity, true);
    }

    public int getQuantity() {
        return quantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setQuantityDialog(boolean quantityDialog) {
        this.quantityDialog = quantityDialog;
    }

    public void setLabelDialogTitle(String labelDialogTitle) {
        this.labelDialogTitle = labelDialogTitle;
    }

    public void setLabelPositiveButton(String labelPositiveButton) {
        this.labelPositiveButton = labelPositiveButton;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }
}
