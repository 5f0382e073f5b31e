/*
 * Gson model for a response with a status code, message, result string and task id, plus a
 * flash_result object parsed into FlashResult. Any key missing from the JSON leaves its field null
 * or 0.
 */
package com.z3z.srthl.asw.bean;

import com.google.gson.annotations.SerializedName;

public class VoiceToTextBean {

    @SerializedName("flash_result")
    public FlashResult flashResult;

    @SerializedName("result")
    public String result;

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("task_id")
    public String taskId;

    public FlashResult getFlashResult(){
        return flashResult;
    }

    public String getResult(){
        return result;
    }

    public int getStatus(){
        return status;
    }

    public String getMessage(){
        return message;
    }

    public String getTaskId(){
        return taskId;
    }

}
