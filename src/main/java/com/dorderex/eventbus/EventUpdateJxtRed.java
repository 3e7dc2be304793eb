package com.dorderex.eventbus;

/**
 * 加薪堂有红包领取的时候更新小红点
 */
public class EventUpdateJxtRed {

}
