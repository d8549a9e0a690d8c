/*
 * Builds an outgoing packet as a 32-byte header followed by a message body. The body is the UTF
 * text passed through CDUtil.encry with the token.
 */
package com.ralvero.utils;

public class DataSRUtil {

    private static DataSRUtil instance;

    private DataSRUtil(){}

    public static DataSRUtil getInstance(){
        if (instance == null) {
            instance = new DataSRUtil();
        }
        return instance;
    }

    public byte[] sendData(String serviceName, int connectionId,
                           byte rspCode, byte msgType, byte[] token, byte[] extInfo, String sendMsg){

        byte[] serviceNameBytes = serviceName.getBytes();
        // The offsets below fix each field's slot: service name at 0 (up to 16 bytes), connection
        // id at 16, length at 20, response code at 22, message type at 23, token at 24 and extInfo
        // at 28. Each input must fit before the next offset.
        byte[] connIdBytes = Utility.int2Byte(connectionId);
        byte[] rspCodeBytes = new byte[]{rspCode};
        byte[] msgTypeBytes = new byte[]{msgType};

        byte[] msgBytes = sendMsg.getBytes();
        CDUtil cdUtil = new CDUtil();
        byte[] msgByteAES = cdUtil.encry(msgBytes,token);

        // The length counts the header too. For example, a 48-byte encrypted body gives 80.
        // Short.parseShort throws NumberFormatException once the total passes 32767.
        int length = 32+msgByteAES.length;
        byte[] lengthBytes = Utility.short2Byte(Short.parseShort(""+length));
        // 32字节的头部后接消息体
        byte[] sendBytes = new byte[32+msgByteAES.length];
        System.arraycopy(serviceNameBytes,0,sendBytes,0,serviceNameBytes.length);
        System.arraycopy(connIdBytes,0,sendBytes,16,connIdBytes.length);
        System.arraycopy(lengthBytes,0,sendBytes,20,lengthBytes.length);
        System.arraycopy(rspCodeBytes,0,sendBytes,22,rspCodeBytes.length);
        System.arraycopy(msgTypeBytes,0,sendBytes,23,msgTypeBytes.length);
        System.arraycopy(token,0,sendBytes,24,token.length);
        System.arraycopy(extInfo,0,sendBytes,28,extInfo.length);
        System.arraycopy(msgByteAES,0,sendBytes,32,msgByteAES.length);

        return sendBytes;
    }


    public void receiveData(){

    }
}
