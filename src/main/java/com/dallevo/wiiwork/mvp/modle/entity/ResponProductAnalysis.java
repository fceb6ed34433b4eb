/*
 * Holds product-analysis results: three totals as strings and two lists of the nested SalesBean
 * type, one under sales and one under sales_num. SalesBean is also reused by ResponProductRank, so
 * changing it changes both.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品分析
 */
public class ResponProductAnalysis implements Serializable {
    private String pro_num;
    private String total_sale_num;
    private String total_sales;
    private List<SalesBean> sales;
    /**
     * Same element type as sales; nothing in this class tells the two lists apart except the field
     * name.
     */
    private List<SalesBean> sales_num;

    public String getPro_num() {
        return pro_num;
    }

    public String getTotal_sale_num() {
        return total_sale_num;
    }

    public String getTotal_sales() {
        return total_sales;
    }

    public List<SalesBean> getSales() {
        return sales;
    }

    public List<SalesBean> getSales_num() {
        return sales_num;
    }

    /**
     * 产品销售排行项
     */
    public static class SalesBean implements Serializable {
        private String product;
        private String quantity;
        private String price;

        public String getProduct() {
            return product;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }
    }
}
