// Stand-in for the pay SDK's merchant basics (com.zenbevio, not served by any registry): the SDK's service phone, which the stand-in has no source for (null).
package com.zenbevio.secure.model;

public class BasicInfo {
    public String service_phone;
}
