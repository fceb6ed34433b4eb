package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 部门考勤规则
 */
public class ResponDepartmentRuleBean implements Serializable {
}
