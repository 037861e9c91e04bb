/*
 * A plain Gson target; fields missing from the JSON stay null.
 */
package com.sunmi.Print;

/**
 * 处方信息中的一条药品：名称、使用方法、注意事项。Gson 填充。
 */
public class InfoRecipelPrint {
    public String goodsName;
    public String usageMethod;
    public String consideration;
}
