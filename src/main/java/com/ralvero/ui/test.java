/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvero.ui;

public class test {
}
