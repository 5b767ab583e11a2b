package com.synerix.android.purchase.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Body of the purchase backend's product list: every product of every app on the account.
 */
@Keep
public class ProductsData {
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    /** One product: its store id and the package of the app that sells it. */
    @Keep
    public static class ProductsBean {
        private String product_id;
        private String app_package_name;

        public String getProduct_id() {
            return product_id;
        }

        public String getApp_package_name() {
            return app_package_name;
        }
    }
}
