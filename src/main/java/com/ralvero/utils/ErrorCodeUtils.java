/*
 * Lazily created singleton: getInstance builds the single instance on its first call and returns
 * that instance afterwards.
 */
package com.ralvero.utils;

public class ErrorCodeUtils {
    private static ErrorCodeUtils instance;
    private ErrorCodeUtils(){

    }

    public static ErrorCodeUtils getInstance(){
        if (instance == null) {
            instance = new ErrorCodeUtils();
        }
        return instance;
    }
    public void showErrorCode(String code){
    }


}
