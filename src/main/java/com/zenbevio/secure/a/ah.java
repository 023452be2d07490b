/*
 * Drives a payment result screen through callbacks of its base type. a(Bundle) reads the pay info,
 * result, return code and message, finds the views, picks button visibility from the code and
 * binds clicks. b(Bundle) then sets the back handler and title using fields that a(Bundle) filled.
 * The stored result is handed back to payInfo when back is pressed, when confirm is clicked and in
 * d(). Retry calls e(), and the call button opens the dialer with the service phone.
 */
package com.zenbevio.secure.a;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.PayResult;

public class ah extends j implements View.OnClickListener {
   PayInfo payInfo;
   private Button retryButton;
   private Button confirmButton;
   private View callButton;
   private TextView messageView;
   private TextView titleView;
   PayResult payResult;
   private String retCode;
   private String retMsg;
   private PayRequest payRequest;
   /**
    * Relies on findViews() having run; a(Bundle) calls this last.
    */
   private void bindClicks() {
      this.retryButton.setOnClickListener(this);
      this.confirmButton.setOnClickListener(this);
      this.callButton.setOnClickListener(this);
   }

   private void findViews() {
      this.messageView = (TextView)this.a(com.zenbevio.secure.e.o.i.ac);
      this.titleView = (TextView)this.a(com.zenbevio.secure.e.o.i.ah);
      this.retryButton = (Button)this.a(com.zenbevio.secure.e.o.i.ad);
      this.confirmButton = (Button)this.a(com.zenbevio.secure.e.o.i.ae);
      this.callButton = this.a(com.zenbevio.secure.e.o.i.af);
   }

   // The flags are four binary digits: retry, retry, call center, confirm
   private void showResult(String code) {
      code = this.toBinaryFlags(code);
      this.messageView.setText(this.retMsg);
      // An empty result, or one that is not four digits, leaves all three buttons as laid out. 49
      // is '1'.
      if(!com.zenbevio.secure.f.h.a(code) && code.length() == 4) {
         // Retry shows when either of the first two flags is set and the request has no agree_no,
         // so a request carrying one never offers retry.
         boolean retryVisibility = (code.charAt(0) == 49 || code.charAt(1) == 49) && this.payInfo.getPayRequest().agree_no == null;
         int callCenterVisibility = code.charAt(2) == 49?View.VISIBLE:View.GONE;
         boolean confirmVisibility = code.charAt(3) == 49;
         this.retryButton.setVisibility(retryVisibility?View.VISIBLE:View.GONE);
         this.callButton.setVisibility(callCenterVisibility);
         this.confirmButton.setVisibility(confirmVisibility?View.VISIBLE:View.GONE);
      }
   }

   // Parses all but the last four hex digits and pads the binary form to four digits
   private String toBinaryFlags(String retCodeHex) {
      String resBinaryFlags = "";

      try {
         // Only the part before the last four characters is read as hex. "A1234" gives A, 10,
         // "1010", which shows retry and call. "3ABCD" gives 3, "11", padded to "0011", which
         // shows call and confirm. Codes of four characters or fewer, or a prefix of 16 or more
         // (five or more binary digits), leave the buttons untouched.
         if(retCodeHex.length() > 4) {
            resBinaryFlags = Integer.toBinaryString(Integer.valueOf(retCodeHex.substring(0, retCodeHex.length() - 4), 16).intValue());
            if(resBinaryFlags.length() == 1) {
               resBinaryFlags = "000" + resBinaryFlags;
            } else if(resBinaryFlags.length() == 2) {
               resBinaryFlags = "00" + resBinaryFlags;
            } else if(resBinaryFlags.length() == 3) {
               resBinaryFlags = "0" + resBinaryFlags;
            }
         }
      } catch (NumberFormatException ex) {
         return resBinaryFlags;
      }

      return resBinaryFlags;
   }

   @Override
   public void a() {
   }

   @Override
   public void a(int requestCode, int resultCode, Intent intent) {
   }

   @Override
   public void a(Bundle savedInstanceState) {
      this.a_3.setContentView(new com.zenbevio.secure.e.v(this.a_3));
      Bundle bundle = this.a_3.getIntent().getExtras();
      this.payInfo = com.zenbevio.secure.f.m.a(this.a_3.a_3);
      this.payRequest = this.payInfo.getPayRequest();
      this.payResult = bundle.getParcelable("PAY_RESULT_FAILURE");
      this.retCode = this.a_3.getIntent().getStringExtra("PAY_RESULT_RETCODE");
      this.retMsg = this.a_3.getIntent().getStringExtra("PAY_RESULT_RETMSG");
      // The views must be found before showResult() and bindClicks() use them.
      this.findViews();
      this.showResult(this.retCode);
      this.bindClicks();
   }

   @Override
   public boolean a(int keyCode, KeyEvent event) {
      // Other keys return false so default handling goes on, while
      // back is consumed after payResult is stored on payInfo.
      if(keyCode != KeyEvent.KEYCODE_BACK) {
         return false;
      } else {
         this.payInfo.setPayResult(this.payResult);
         return true;
      }
   }

   @Override
   public void b() {
   }

   @Override
   public void b(Bundle savedInstanceState) {
      View back = this.a(com.zenbevio.secure.e.o.i.a);
      if(back != null) {
         back.setOnClickListener(new ai(this));
      }

      // The retCode check runs after the pay_product one, so when both match, its title and left
      // drawable win.
      if(this.payRequest.pay_product.equals("2")) {
         this.titleView.setText(com.zenbevio.secure.e.o.j.aB);
      }

      if(this.retCode.equals("032008")) {
         this.titleView.setText(com.zenbevio.secure.e.o.j.aC);
         this.titleView.setCompoundDrawablesWithIntrinsicBounds(com.zenbevio.secure.f.h.c(this.a_3, "ll_fail_process"), null, null, null);
      }

      View titleRight = this.a(com.zenbevio.secure.e.o.i.c);
      if(titleRight != null) {
         titleRight.setVisibility(View.GONE);
      }

   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
      this.payInfo.setPayResult(this.payResult);
   }

   @Override
   public void onClick(View v) {
      if(v == this.retryButton) {
         this.e();
      } else if(v == this.confirmButton) {
         this.payInfo.setPayResult(this.payResult);
      } else if(v == this.callButton) {
         // ACTION_DIAL only fills the number into the dialer; the user still places the call.
         this.a(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.payInfo.getBasicInfo().service_phone)));
      }

   }
}
