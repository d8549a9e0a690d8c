/*
 * Marker interface with no methods, implemented by model classes to group them under one type.
 */
package com.ralvero.model;

public interface IBaseModel {

}
