/*
 * Carries a user id and a list of name and phone-number pairs, all in public fields.
 */
package com.evnerel.shoppingmall.model.dto;

import java.util.List;

public class SubmitAddrbookParam {

    public String userId;
    public List<ContractInfo> list;

    public static class ContractInfo {

        public String name;
        public String phoneNo;
    }
}
