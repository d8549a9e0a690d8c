/*
 * Base for models; getId here always returns null unless a subclass overrides it.
 */
package com.ralvero.http;

public class BaseModel {

    public String getId(){
        return null;
    }

}
