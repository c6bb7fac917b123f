package com.selmeria.entry.entity;

/**
 * Fields are public and unchecked. Any encoding noted per field must be applied by the caller
 * before assignment.
 */
public class RegisterInfoModel {

    public String idCard;           // idCard	string 	身份证号（Base64加密）
    public String phoneId;          // phoneId	string 	手机号（Base64加密）
    public String deviceToken;      // deviceToken	string
    public String appType;          // appType	string
    public String selfId;           // selfId	string 	基础用户ID
    public String name;             // name	string 	姓名
    public String sex;              // sex	string 	性别 男：1 女:2
    public String password;         // password	string 	密码（Base64加密）
    public String orgId;            // orgId	string 	组织架构ID
}
