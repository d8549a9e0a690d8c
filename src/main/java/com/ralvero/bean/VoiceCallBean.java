package com.ralvero.bean;

import java.io.Serializable;

/**
 * Item of SettingBean.datas.
 */
public class VoiceCallBean implements Serializable {
}
