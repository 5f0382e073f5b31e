/*
 * Gson model for one sentence item: begin time, end time, channel id and text. Each is mapped from
 * the snake_case JSON key in its annotation. Absent keys leave the numbers at 0 and text null.
 */
package com.z3z.srthl.asw.bean;

import com.google.gson.annotations.SerializedName;

public class SentencesItem{

    @SerializedName("begin_time")
    public int beginTime;

    @SerializedName("channel_id")
    public int channelId;

    @SerializedName("end_time")
    public int endTime;

    @SerializedName("text")
    public String text;

    public int getBeginTime(){
        return beginTime;
    }

    public int getChannelId(){
        return channelId;
    }

    public int getEndTime(){
        return endTime;
    }

    public String getText(){
        return text;
    }
}
