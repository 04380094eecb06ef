/*
 * One tracking event. The constructor fills event, a formatted client time and a random UUID as
 * logId. checkCorrectness returns the message, or null if any of those three is empty. equals and
 * hashCode compare by logId alone, so two messages count as the same only when their logIds match.
 */
package com.torvonex.tracking.tracker.mx.bean;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import unnamed.TimeFormatter;

public class TrackingMessage {
    public int tmpId;
    public String event;
    public String clientTime;
    public String logId;
    public Map<String, Object> params;

    /**
     * 格式化tracking消息，在初始化时完成相关赋值工作
     **/
    public TrackingMessage(String event) {
        this.event = event;
        this.clientTime = TimeFormatter.format(Calendar.getInstance().getTime());
        // Concatenating with the empty string yields the UUID's standard 36-character text form.
        this.logId = UUID.randomUUID() + "";
    }

    public TrackingMessage checkCorrectness() {
        if (TextUtils.isEmpty(clientTime) || (TextUtils.isEmpty(event)) || (TextUtils.isEmpty(logId))) {
            return null;
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TrackingMessage)) {
            return false;
        }
        return (((TrackingMessage)obj).logId.equals(this.logId));
    }

    @Override
    public int hashCode() {
        return logId.hashCode();
    }
}
