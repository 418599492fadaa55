/*
 * Holds the product reply of a category and turns its data string into nested objects on demand:
 * products, each with a name and price groups, each group holding price strings. getData is the
 * only way in, and the nested classes expose only what parsing filled.
 */
package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Products of a category (/orderApi/product/getProductInfo).
 */
public class CategoryDetailBean extends BaseHttpResponse {

    /**
     * This is the last parsed result. getData returns it unchanged when signature is 0 or data is
     * empty, so it stays null until a signed reply with data has been parsed.
     */
    private DataBean dataBean;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public DataBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Text that opens with { or [ is taken as JSON already. Anything else first goes through
        // AESEncoder.decrypt, with the inherited signature as its first argument.
        String json = data.startsWith("{") || data.startsWith("[")
                ? data : AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(json, DataBean.class);
        return dataBean;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String productName;
            private List<PricesBean> prices;

            public String getProductName() {
                return productName;
            }

            public List<PricesBean> getPrices() {
                return prices;
            }

            public static class PricesBean {
                private List<PriceListBean> priceList;

                public List<PriceListBean> getPriceList() {
                    return priceList;
                }

                public static class PriceListBean {
                    private String price;

                    public String getPrice() {
                        return price;
                    }
                }
            }
        }
    }
}
