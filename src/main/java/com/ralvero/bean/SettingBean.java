/*
 * Serializable settings object with seven boolean switches and a list of VoiceCallBean entries.
 * Each has a plain accessor pair. A new object has every switch on except sleep, and starts with
 * an empty list, so callers can read it before anything is set.
 */
package com.ralvero.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingBean implements Serializable {
    /**
     * Together with tiWen, niaoShi, tiBei, kuNao and baojing, this starts true.
     */
    private boolean zhenDong = true;

    private boolean tiWen = true;
    private boolean niaoShi = true;
    private boolean tiBei = true;

    private boolean kuNao = true;

    private boolean baojing = true;

    /**
     * The only switch that starts off.
     */
    private boolean sleep = false;
    /**
     * Starts as an empty list rather than null. getDatas hands back this same list, so a caller
     * that adds to it changes this object, and setDatas(null) makes the getter return null.
     */
    private List<VoiceCallBean> datas = new ArrayList<>();

    public List<VoiceCallBean> getDatas() {
        return datas;
    }

    public void setDatas(List<VoiceCallBean> datas) {
        this.datas = datas;
    }

    public boolean isBaojing() {
        return baojing;
    }

    public void setBaojing(boolean baojing) {
        this.baojing = baojing;
    }

    public boolean isZhenDong() {
        return zhenDong;
    }

    public void setZhenDong(boolean zhenDong) {
        this.zhenDong = zhenDong;
    }

    public boolean isTiWen() {
        return tiWen;
    }

    public void setTiWen(boolean tiWen) {
        this.tiWen = tiWen;
    }

    public boolean isNiaoShi() {
        return niaoShi;
    }

    public void setNiaoShi(boolean niaoShi) {
        this.niaoShi = niaoShi;
    }

    public boolean isTiBei() {
        return tiBei;
    }

    public void setTiBei(boolean tiBei) {
        this.tiBei = tiBei;
    }

    public boolean isKuNao() {
        return kuNao;
    }

    public void setKuNao(boolean kuNao) {
        this.kuNao = kuNao;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }
}
