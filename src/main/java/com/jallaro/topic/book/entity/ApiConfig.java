/*
 * Holds the server base address and relative endpoint paths as string constants. The paths have no
 * leading slash and baseUrl ends with one, so plain concatenation such as baseUrl + login yields a
 * full address.
 */
package com.jallaro.topic.book.entity;

public class ApiConfig {

    public static final String baseUrl = "https://203.0.113.1/m/";

    //    登录验证
    public static final String login = "api/dologin";
    public static final String register = "api/doRegister";
    //    修改密码
    public static final String modifyPw = "api/updatePsw";
    //    修改VIP
    public static final String modifyVip = "api/updateVip";
    //    注销账号
    public static final String delAccount = "api/delAccount";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";
}
