package com.sunmi.Common;

/**
 * 副屏展示（仅作字段类型）
 */
public class DisplayPresentation {
}
