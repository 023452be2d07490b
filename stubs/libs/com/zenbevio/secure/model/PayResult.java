// Stand-in for the pay SDK's result model (com.zenbevio, not served by any registry): a payment's ret_code and ret_msg, Parcelable to travel to the SDK's pages.
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult implements Parcelable {
    public String ret_code;
    public String ret_msg;

    public PayResult(String retCode, String retMsg) {
        ret_code = retCode;
        ret_msg = retMsg;
    }

    /** The answer PayService's pay hands back to the app. */
    public String toJson() {
        try {
            return new JSONObject().put("ret_code", ret_code).put("ret_msg", ret_msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ret_code);
        dest.writeString(ret_msg);
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in.readString(), in.readString());
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}
