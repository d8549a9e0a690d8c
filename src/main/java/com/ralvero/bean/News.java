/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.ralvero.bean;

public class News {

}
