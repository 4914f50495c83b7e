/*
 * Event carrying a string tag, posted sticky on EventBus by AnimUtil as "1", "2" or "3".
 */
package com.cyvivex.fairy.smartbaby.utils;

/**
 * EventBus 切换消息
 */
public class TransMessage {
    String isTrans;
    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }
    public TransMessage(String isTrans)
    {
        this.isTrans=isTrans;
    }
}
