package com.app.crypto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式
 *
 */
public class RegexUtil {

    /**
     * 取得第一组匹配值
     *
     * @param string   原字符串
     * @param regStrExp 正则表达式
     * @return 匹配结果
     */
    public static String matcher(String string, String regStrExp) {
        return matcher(string, regStrExp, 1);
    }

    /**
     * 取得预期组匹配值
     *
     * @param string   原字符串
     * @param regStrExp 正则表达式
     * @param group    分组(从0开始)
     * @return 匹配结果
     */
    public static String matcher(String string, String regStrExp, int group) {
        Pattern pattern = Pattern.compile(regStrExp);
        Matcher m = pattern.matcher(string);
        if (m.find()) {
            return m.group(group);
        }
        return null;
    }


}
