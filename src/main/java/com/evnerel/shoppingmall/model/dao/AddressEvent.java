/*
 * Holds one address entry: owner name, mobile, address text, a default flag, an address id and a
 * position. The constructor sets every field, and each field has a getter and setter.
 */
package com.evnerel.shoppingmall.model.dao;

public class AddressEvent {
    private String mobile;
    /**
     * Stored as an int, not a boolean, so the values that mark an entry as default are up to the
     * callers.
     */
    private int adddefault;
    private String addr;
    private String ursername;
    private int addrid;

    /**
     * Not interpreted here; getPosition returns whatever index the creator passed.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public String getUrsername() {
        return ursername;
    }

    public void setUrsername(String ursername) {
        this.ursername = ursername;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAdddefault() {
        return adddefault;
    }

    public void setAdddefault(int isdefault) {
        this.adddefault = isdefault;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Parameters are not in field order: the owner name comes first and mobile second, so swapping
     * two String arguments still compiles.
     */
    public AddressEvent(String ursername, String mobile, int adddefault, String addr, int addrid, int position) {
        this.mobile = mobile;
        this.adddefault = adddefault;
        this.addr = addr;
        this.ursername = ursername;
        this.addrid = addrid;
        this.position = position;
    }
}
