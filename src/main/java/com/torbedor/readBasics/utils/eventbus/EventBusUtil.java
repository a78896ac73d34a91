/*
 * Thin static wrappers over the default EventBus instance, so every caller shares one bus.
 * Register and unregister check the current state first, and post swallows any exception, while
 * postSticky does not.
 */
package com.torbedor.readBasics.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * 是否注册
     */
    private static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * 注册
     */
    public static void register(Object subscriber) {
        // EventBus rejects registering the same subscriber twice, so the check makes repeated
        // calls a no-op.
        if (!isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    /**
     * 注销
     */
    public static void unregister(Object subscriber) {
        if (isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 取消事件分发
     */
    public static void cancelDelivery(Object event) {
        // EventBus allows this only from a subscriber handling that event on the posting thread.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * 检索sticky事件
     */
    public static <T> T getStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    /**
     * 移除Sticky事件
     */
    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 发送消息
     */
    public static void post(Object event) {
        // Any exception from posting is dropped, so callers never see a delivery failure.
        try {
            EventBus.getDefault().post(event);
        }catch (Exception e){
        }
    }

    /**
     * 发布sticky消息
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
