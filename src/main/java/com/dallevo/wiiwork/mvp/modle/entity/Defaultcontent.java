/*
 * Shared sharing texts. title is built once from text when the class loads, so assigning text
 * later leaves title unchanged.
 */
package com.dallevo.wiiwork.mvp.modle.entity;

public class Defaultcontent {
    public static String text = "打造企业经营管理的智能运转系统，构建实时在线企业，重构企业全生命周期核心竞争力！";
    public static String smstext = "我正在使用灵犀协同，开启智慧办公模式！邀请你也来免费体验，下载http://s.example/download";
    public static String title = "灵犀协同：" + text;
    public static String url = "http://m.office-app.example/";
    public static String urlShort = "http://s.example/home";
}
