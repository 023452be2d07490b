// Stand-in for the pay SDK's back listener of the pay-failure page (com.zenbevio, not served by any registry): back ends the payment with the page's result.
package com.zenbevio.secure.a;

import android.view.View;

public class ai implements View.OnClickListener {
    private final ah page;

    public ai(ah page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.payInfo.setPayResult(page.payResult);
    }
}
