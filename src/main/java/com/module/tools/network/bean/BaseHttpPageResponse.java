package com.module.tools.network.bean;

import java.io.Serializable;

/**
 * Paging fields shared by the page payloads: the page count and the item count.
 */
public class BaseHttpPageResponse implements Serializable {
    public int pages;
    public int total;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
