package com.dorderex.eventbus;

/**
 * 我的页面有红包领取的时候更新小红点
 */
public class EventUpdateMeRed {

}
