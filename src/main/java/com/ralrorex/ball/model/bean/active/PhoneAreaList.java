package com.ralrorex.ball.model.bean.active;

import java.util.List;

/**
 * The phone area codes handed to IViewPhoneArea.refreshPhone, e.g. 中国大陆 +86.
 */
public class PhoneAreaList {
    public List<Area> list;

    public static class Area {
        public String name;
        public String code;
    }
}
