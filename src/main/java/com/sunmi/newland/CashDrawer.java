package com.sunmi.newland;

/**
 * 钱箱（仅作字段类型）
 */
public class CashDrawer {
}
