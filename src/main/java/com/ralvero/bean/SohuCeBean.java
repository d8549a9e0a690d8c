package com.ralvero.bean;

import java.io.Serializable;

/**
 * One article of the user manual (使用手册), an item of ShouCeObjBean.artcleDtos.
 */
public class SohuCeBean implements Serializable {
}
