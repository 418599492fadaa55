/*
 * Checks that a reply whose data field holds the nickname JSON, encrypted with the reply's own
 * signature, is parsed into a response whose getDataBean decrypts it. It also checks that once
 * data is blanked, getDataBean hands back the bean it already built rather than a new or empty
 * one.
 */
package com.ralrorex.ball.model.bean.user.reponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.HttpUtil;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpResponseUserBaseTest {

    @Test
    public void getDataBeanParsesDataAndKeepsThePreviousOnEmptyData() {
        long signature = 1700000000L;
        String reply = "{\"code\":0,\"msg\":\"ok\",\"signature\":" + signature + ",\"data\":\""
                + AESEncoder.encrypt(signature, "{\"nickName\":\"小明\"}") + "\"}";
        HttpResponseUserBase response = HttpUtil.parseData(reply, HttpResponseUserBase.class);
        UserBaseInfoBean bean = response.getDataBean();
        assertEquals("小明", bean.getNickName());

        response.data = "";
        assertSame(bean, response.getDataBean());
    }
}
