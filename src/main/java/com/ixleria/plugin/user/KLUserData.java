package com.ixleria.plugin.user;

/**
 * 用户中心插件数据实体
 *
 */
public class KLUserData {
}
