/*
 * Immutable event carrying one row position, fixed at construction and only read afterwards.
 */
package com.cyvivex.fairy.smartbaby.utils;

/**
 * EventBus 消息：历史记录中被点击的位置
 */
public class PositionMessage {
    private int position;

    public PositionMessage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
