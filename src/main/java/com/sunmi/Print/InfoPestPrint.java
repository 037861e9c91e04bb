/*
 * A plain Gson target. Only plantName defaults to empty; the other fields stay null when absent
 * from the JSON.
 */
package com.sunmi.Print;

/**
 * 处方信息中的病虫害信息。Gson 填充；plantName 为空时不打印这几行。
 */
public class InfoPestPrint {
    public String plantName = "";
    public String growthPhaseName;
    public String pestName;
    public String dosage;
}
