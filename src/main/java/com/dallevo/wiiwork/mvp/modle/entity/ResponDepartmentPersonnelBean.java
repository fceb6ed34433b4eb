package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 部门人员
 */
public class ResponDepartmentPersonnelBean implements Serializable {
}
