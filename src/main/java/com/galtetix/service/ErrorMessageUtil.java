/*
 * Fixed table of result codes with their user-facing messages, looked up by code through a linear
 * scan.
 */
package com.galtetix.service;

/**
 * 错误码定义
 */
public enum ErrorMessageUtil {
	//其他
	UNKNOWNERROR(-99,"未知异常"),
	NetWorkError(-1,"网络异常"),
    
    FAIL(0,"失败"),
    SUCCESS(1,"成功"),
    INIT_ERROR(2,"初始化失败"),
    SERVERERROR(500,"服务器异常");
    
    ErrorMessageUtil(int code,String message){
        this.code = code;
        this.message = message;
    }
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
    
    /**
     * Returns the message of the constant whose code matches, or an empty string for an unlisted
     * code; the codes are all distinct, so at most one matches.
     */
    public static String getMessage(int code) {
        for (ErrorMessageUtil codeEnumUtil : ErrorMessageUtil.values()) {
            if(codeEnumUtil.getCode() == code){
                return codeEnumUtil.getMessage();
            }

        }
        return "";
    }
}
