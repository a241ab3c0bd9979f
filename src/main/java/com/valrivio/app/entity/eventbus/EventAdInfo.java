/*
 * Bundles ad data with scroll commands in one event object: three boolean flags ask to start
 * scrolling, stop scrolling or exit, next to an optional AdInfoMapVo. Every setter returns this,
 * so a sender can chain calls, e.g. new EventAdInfo().setStartScroll(true).setAdInfoMapVo(vo).
 * Flags default to false, so unset ones read as not requested.
 */
package com.valrivio.app.entity.eventbus;

import com.valrivio.app.entity.message.client.ad.entity.AdInfoMapVo;

public class EventAdInfo {
    private boolean startScroll; //开始滚动
    private boolean stopScroll ; //停止滚动
    private boolean exit ;  //退出
    /**
     * Stays null unless setAdInfoMapVo is called.
     */
    private AdInfoMapVo mAdInfoMapVo ;

    public AdInfoMapVo getAdInfoMapVo() {
        return mAdInfoMapVo;
    }

    public EventAdInfo setAdInfoMapVo(AdInfoMapVo adInfoMapVo) {
        this.mAdInfoMapVo = adInfoMapVo;
        return this ;
    }

    public boolean isStartScroll() {
        return startScroll;
    }

    public EventAdInfo setStartScroll(boolean startScroll) {
        this.startScroll = startScroll;
        return this ;
    }

    public boolean isStopScroll() {
        return stopScroll;
    }

    public EventAdInfo setStopScroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
        return this ;
    }

    public boolean isExit() {
        return exit;
    }

    public EventAdInfo setExit(boolean exit) {
        this.exit = exit;
        return this;
    }


}
