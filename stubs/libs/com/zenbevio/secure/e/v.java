// Stand-in for the pay SDK's pay-failure view (com.zenbevio, not served by any registry): built in code, with the ids of o.i.
package com.zenbevio.secure.e;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class v extends LinearLayout {
    public v(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF2F2F2);
        bar.addView(text(context, o.i.a, "返回"));
        TextView title = text(context, o.i.ah, "支付失败");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView message = text(context, o.i.ac, "");
        message.setGravity(Gravity.CENTER);
        addView(message, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(button(context, o.i.ad, "重新支付"), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(button(context, o.i.ae, "确定"), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(button(context, o.i.af, "联系客服"), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, int id, String label) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(label);
        view.setTextColor(0xFF333333);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    private static Button button(Context context, int id, String label) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(label);
        return button;
    }
}
