package com.torlanix.data.model.layout;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * 推薦商品清單回傳 | Recommended sale page list return code of
 * /webapi/SalePage/GetRecommendTelreMex; Data is null when the call failed.
 */
public class RecommendTelreMexReturnCode {

    public String ReturnCode;
    public ArrayList<SalePageShort> Data;
    public String Message;

    public RecommendTelreMexReturnCode() {
    }
}
