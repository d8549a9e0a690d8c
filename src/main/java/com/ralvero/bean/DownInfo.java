/*
 * Serializable holder of four int values named Downloaded, Progresss, Length and TempProgress,
 * each with a plain getter and setter. Nothing in the class links or checks them against each
 * other.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class DownInfo implements Serializable {

    /**
     * Ints default to 0, so any value not set reads as zero rather than as missing.
     */
    private int Downloaded;
    private int Progresss;
    private int Length;
    private int TempProgress;
    public int getDownloaded() {
        return Downloaded;
    }

    public void setDownloaded(int downloaded) {
        Downloaded = downloaded;
    }

    public int getProgresss() {
        return Progresss;
    }

    public void setProgresss(int progresss) {
        Progresss = progresss;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public int getTempProgress() {
        return TempProgress;
    }

    public void setTempProgress(int tempProgress) {
        TempProgress = tempProgress;
    }
}
