/*
 * Gson model for a flash_result object: duration, latency, a completion flag and a list of
 * SentencesItem. Each field is mapped from the JSON key in its annotation. If a key is absent,
 * sentences is null and the numbers stay 0.
 */
package com.z3z.srthl.asw.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashResult {

    @SerializedName("duration")
    public int duration;
    @SerializedName("latency")
    public int latency;
    @SerializedName("completed")
    public boolean completed;
    @SerializedName("sentences")
    public List<SentencesItem> sentences;

    public int getDuration(){
        return duration;
    }

    public int getLatency(){
        return latency;
    }

    public boolean isCompleted(){
        return completed;
    }

    public List<SentencesItem> getSentences(){
        return sentences;
    }

}
