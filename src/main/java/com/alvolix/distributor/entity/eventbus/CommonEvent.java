/*
 * Generic sticky event pairing a flag string with a message string.
 */
package com.alvolix.distributor.entity.eventbus;

public class CommonEvent extends BaseEvent {
    private String flag;
    private String messag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessag() {
        return messag;
    }

    public void setMessag(String messag) {
        this.messag = messag;
    }

    /**
     * The only constructor, so both values must be supplied when the event is created.
     */
    public CommonEvent(String flag, String messag) {
        this.flag = flag;
        this.messag = messag;
    }
}
