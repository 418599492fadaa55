/*
 * Dispatches messages for the e instance held in a. Codes 1 and 4000 call a.i.removeMessages(4)
 * before passing on arg1 with the text, or the Bundle. Code 4 reports UPSEInfoResp.ERROR_TIMEOUT
 * with arg1. Other codes are ignored.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.j;

final class f implements Handler.Callback {
    final e a;

    f(e owner) {
        this.a = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.a.i.removeMessages(4);
                j.b("uppay", "msg error");
                e.access$11400(this.a, message.arg1, (String) message.obj);
                break;
            case 4:
                j.b("uppay", "timeout");
                e.access$11400(this.a, message.arg1, UPSEInfoResp.ERROR_TIMEOUT);
                e.access$13400(this.a);
                break;
            case 4000:
                this.a.i.removeMessages(4);
                e.access$12200(this.a, (Bundle) message.obj);
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler still runs its own
        // handleMessage.
        return false;
    }
}
