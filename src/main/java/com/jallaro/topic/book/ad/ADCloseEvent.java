package com.jallaro.topic.book.ad;

//激励视频广告关闭的事件
public class ADCloseEvent {
}
