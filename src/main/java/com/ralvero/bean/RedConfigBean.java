package com.ralvero.bean;

import java.io.Serializable;

/**
 * One entry of the red-packet publishing limits (redpacketConfig), read through RedConfigUtils.
 */
public class RedConfigBean implements Serializable {
}
