/*
 * Holds one feedback message with the device model and OS version strings, all set by the
 * constructor.
 */
package com.torvonex.videoplayer.pro.bean;

import unnamed.KeepBean;

@KeepBean
public class FeedBack {

    public String content;
    public String model;
    public String osVersion;

    public FeedBack(String content ,String model ,String osVersion){
        this.content = content;
        this.model = model;
        this.osVersion = osVersion;
    }
}
