/*
 * Pairs a name with a boolean flag. Both fields are package-private, so code in the same package
 * can change them without the setters.
 */
package com.evnerel.shoppingmall.model.dao;

public class fourceBean {
    String name;
    boolean fource;

    public fourceBean(String name, boolean fource) {
        this.name = name;
        this.fource = fource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFource() {
        return fource;
    }

    public void setFource(boolean fource) {
        this.fource = fource;
    }
}
