package com.selmeria.entry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A bare instance defaults to needDecrypt true and registerType 1. Boxed needDecrypt can also be
 * set to null, which registerType cannot.
 */
public class RegisterOrg implements Serializable {

    public String enterpriseCode; //  【必填】	string 	政务编码
    public String orgShortName;     //  组织机构简称    string  单位简称（如:哈尔滨教育局）
    public String orgName;          //  组织机构名称    string  单位全称（如:哈尔滨教育局）
    public String username;     //【必填】	string 	运营组织管理员姓名
    public String leaderPhone;      //  【必填】	string 	组织管理员手机号
    public String verifyCode;       //  【必填】	string 	短信验证码
    public String password;         //  【必填】	string 	密码
    public String phoneId;          // phoneId    string  加密手机号
    public String idCard;           // idCard    string  加密身份证号
    public Boolean needDecrypt = true;  //  是否服务端需要解密
    public int registerType = 1;    // 注册保存方式 1:手动新建模式 2 智能识别

    public RegisterOrg.OrgPerfectInformationDTOBean orgPerfectInformationDTO;
    /**
     * This BaseOrgLeaderBean is a separate type from the one nested in
     * OrgPerfectInformationDTOBean. Despite identical fields, instances cannot be assigned across;
     * copy field by field.
     */
    public BaseOrgLeaderBean baseOrgLeader;

    public static class OrgPerfectInformationDTOBean {
        public String orgId;                // 组织机构id 服务端自己生成的
        public String enterpriseCode;       //  政务编码
        public String orgName;              //  单位全称（如:哈尔滨教育局）
        public String orgType;              //  机构类型
        public String businessScope;        //  经营范围
        public String foundDate;            //  成立日期
        /**
         * Held as int, so fractional capital cannot be stored: 12.5 万元 must be rounded first.
         */
        public int registeredCapital;       //  注册资本 万元
        public String businessTermStart;    //  营业期限  营业期限开始时间
        public String businessTermEnd;      //  营业期限  营业期限结束时间
        /**
         * Defaults to false, meaning not long-term, unless set.
         */
        public boolean businessTermEndType; //  营业期限是否长期有效标识 true:长期有效 false：非长期有效
        public String addressProvince;      //  地址所属省
        public String addressProvinceCode;
        public String addressCity;          //  地址所属市
        public String addressCityCode;
        public String addressDistrict;      //  地址所属区
        public String addressDistrictCode;
        public String addressDesc;          //  地址描述
        public String issuancePlace;        //  发照单位
        public String transcriptLicence;    //  执照文件Url
        public String orignalLicence;       //  执照文件原图Url
        public String leaderPhone;          //（组织负责人手机号）
        public String orgShortName;         //  单位简称（如:哈尔滨教育局）
        public String leaderUserName;       //  负责人姓名
        public String leaderUserId;         //  负责人基础用户ID    string  若不为空代表负责人已注册(服务端根据手机号校验后填充)
        public BaseOrgLeaderBean baseOrgLeader;

        public static class BaseOrgLeaderBean {
            public List<BaseOrgLeaderUserListBean> baseOrgLeaderUserList;

            public static class BaseOrgLeaderUserListBean {
                public String name;                 // 组织负责人以外管理成员的名称				string
                public String phoneId;              //  组织管理员手机号，手机号实名制加密       string
                /**
                 * Defaults to 0, which is neither of the two documented values, until assigned.
                 */
                public int type;                    //组织管理员类型 1:管理员 2:被邀请管理员
            }
        }
    }

    public static class BaseOrgLeaderBean {
        public List<BaseOrgLeaderUserListBean> baseOrgLeaderUserList;

        /**
         * Same field set as the nested copy above; adding a field to one leaves the other without
         * it.
         */
        public static class BaseOrgLeaderUserListBean {
            public String name;
            public String phoneId;
            public int type;
        }
    }
}
