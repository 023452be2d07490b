package com.evnerel.shoppingmall.model.dto;

/**
 * Body of the bound-card list request; the code sets no field of it.
 */
public class BankCardReqBody {

}
