package com.jallaro.topic.book.ad;

//插屏广告关闭的事件
public class ADDialogCloseEvent {

}
