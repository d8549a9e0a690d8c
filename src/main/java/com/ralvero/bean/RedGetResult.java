package com.ralvero.bean;

import java.io.Serializable;

/**
 * One grab result of a red packet (an item of RedGetResultBean).
 */
public class RedGetResult implements Serializable {
}
