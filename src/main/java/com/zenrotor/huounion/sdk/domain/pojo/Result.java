/*
 * Server response envelope. BaseServerCallback treats only code 200 as success.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * 服务端统一返回
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;
}
