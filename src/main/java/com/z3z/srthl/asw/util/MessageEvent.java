/*
 * Carries one int code that tells a receiver which kind of change to apply; the constants 0 to 11
 * are those codes and the constructor stores one of them.
 */
package com.z3z.srthl.asw.util;

public class MessageEvent {
    public final static int UpdateColor = 0;    //修改颜色
    public final static int UpdateTheme = 1;    //修改主题
    public final static int UpdateNameAndTips = 2;//修改名称和提示语
    public final static int UpdateMessageItem = 3;//修改消息项
    public final static int UpdateBackground = 4;  // 修改背景
    public final static int UpdateDecoration = 5;//修改装饰
    public final static int UpdatePro = 6;  //修改是否为pro
    public final static int UpdateFont = 7;   //修改字体
    public final static int UpdateLifetime = 8;  //修改时长
    public final static int UpdateTodayTimer = 9;  //修改今日定时器
    public final static int UpdateCloseTimer = 10;  //关闭定时器
    public final static int DeleteFile = 11; //删除文件
    /**
     * Not range-checked, so any int passed to the constructor is kept as given.
     */
    public int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return this.message;
    }
}
