/*
 * Page loader bound to the messageList action of the user module, answered as MyMessageListResult.
 */
package com.ixlelor.licai.ui.mymessage;

import com.ixlelor.pageListview.RequestPageLoader;

/**
 * 取消息列表的一页.
 */
public class MyMessageLoader extends RequestPageLoader {

    public MyMessageLoader() {
        super("user", "messageList", MyMessageListResult.class);
    }
}
