/*
 * Maps numeric codes from personal records to display names through fixed lookup tables indexed by
 * code. The single-value getters return the table entry, or "无" when the code is at or past the
 * table's end; a negative code still indexes the array and throws ArrayIndexOutOfBoundsException.
 * getImproperProfessions cross-references disease codes against a table whose rows line up with
 * PROFESSION_NAMES, collecting the professions each disease rules out.
 */
package com.selmeria.common.utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonalInfoUtil {

    private static final String[] NATIONS = {"无", "汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族",
        "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族",
        "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族",
        "羌族", "布朗族", "撒拉族", "毛难族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族",
        "俄罗斯族", "鄂温克族", "崩龙族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族",
        "珞巴族", "基诺族"};

    /**
     * Index 0 here is "其他", yet an out-of-range code still maps to "无".
     */
    private static final String[] RELATION_TYPE_NAMES = {"其他", "父母", "配偶", "子女"};

    private static final String[] DISEASE = {"无", "高血压病", "手术史", "严重外伤史", "肌无力", "肺功能异常",
        "心脏病史", "甲亢", "重(中)度癫痫", "肾功能不全", "肝功能异常", "酗酒史", "吸毒史", "精神类疾病", "色盲"};

    private static final String[] PROFESSION_NAMES = {"无", "工程监理", "业务经营", "投标事务", "合同管理", "工程咨询",
        "招标和采购代理", "造价咨询", "工程设计"};

    private static final String[] JOB_LEVEL = {"无", "国家一级", "国家二级", "国家三级", "国家四级", "国家五级"};

    // 按职业下标排列，每项为不宜从事该职业的疾病编号
    private static final int[][] IMPROPER_PROFESSION_AND_DISEASE_ID = {{}, {4, 6, 7, 8, 9, 10, 11, 12, 13}, {7, 8, 9, 10, 11, 12, 13},
        {1, 6, 7, 8, 11, 12, 13}, {7, 8, 11, 12, 13}, {7, 8, 11, 12, 13}, {1, 6, 7, 8, 11, 12, 13}, {7, 8, 11, 12, 13},
        {7, 8, 11, 12, 13, 14}};

    private static final String[] EDUCATION_TYPE = {"无", "博士", "硕士", "本科", "大专", "中专/技校", "高中", "职高", "初中", "小学"};

    private static final String[] LEARN_TYPE = {"无", "全日制", "非全日制"};

    private static final String[] PROFESSIONAL_TYPE = {"无", "资格证", "执业证"};

    private static final String[] PROFESSIONAL_LEVEL = {"无", "初级(助理级)", "中级", "副高级(高工)", "正高级(教授)"};

    public static String getNationName(int nationId) {
        if (nationId >= NATIONS.length) {
            return "无";
        }
        return NATIONS[nationId];
    }

    public static Set<String> getDiseaseName(int[] diseases) {
        // Null yields an empty set; codes past the table are skipped, and the HashSet drops
        // duplicates and keeps no order.
        if (diseases == null) {
            return new HashSet<>();
        }
        Set<String> diseaseNames = new HashSet<>();
        for (int diseaseId: diseases) {
            if (diseaseId < DISEASE.length) {
                diseaseNames.add(DISEASE[diseaseId]);
            }
        }
        return diseaseNames;
    }

    public static Set<String> getImproperProfessions(List<Integer> diseases) {
        if (diseases == null) {
            return new HashSet<>();
        }
        Set<String> improperProfessions = new HashSet<>();
        // Each element is unboxed, so a null entry throws NullPointerException.
        for (int diseaseId: diseases) {
            // Every profession row is scanned for each disease; e.g. disease 1 appears in rows 3
            // and 6, giving "投标事务" and "招标和采购代理", while disease 14 appears only in row 8, giving
            // "工程设计".
            for (int professionId = 0; professionId < IMPROPER_PROFESSION_AND_DISEASE_ID.length; professionId++) {
                for (int id: IMPROPER_PROFESSION_AND_DISEASE_ID[professionId]) {
                    if (diseaseId == id) {
                        improperProfessions.add(PROFESSION_NAMES[professionId]);
                    }
                }
            }
        }
        return improperProfessions;
    }

    public static String getRelationTypeName(int relation) {
        if (relation >= RELATION_TYPE_NAMES.length) {
            return "无";
        }
        return RELATION_TYPE_NAMES[relation];
    }

    public static String getEducationTypeName(int education) {
        if (education >= EDUCATION_TYPE.length) {
            return "无";
        }
        return EDUCATION_TYPE[education];
    }

    public static String getLearnTypeName(int learn) {
        if (learn >= LEARN_TYPE.length) {
            return "无";
        }
        return LEARN_TYPE[learn];
    }

    public static String getProfessionalTypeName(int type) {
        if (type >= PROFESSIONAL_TYPE.length) {
            return "无";
        }
        return PROFESSIONAL_TYPE[type];
    }

    public static String getProfessionLevelName(int level) {
        if (level >= PROFESSIONAL_LEVEL.length) {
            return "无";
        }
        return PROFESSIONAL_LEVEL[level];
    }

    public static String getJobLevelName(int jobLevel) {
        if (jobLevel >= JOB_LEVEL.length) {
            return "无";
        }
        return JOB_LEVEL[jobLevel];
    }
}
